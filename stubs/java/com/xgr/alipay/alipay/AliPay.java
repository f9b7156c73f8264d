// Stand-in for EasyPay's Alipay channel (com.xgr.alipay): no Alipay SDK here, so the order is never paid.
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback callback) {
        callback.failed();
    }
}
