// Stand-in for EasyPay's UnionPay channel (com.xgr.unionpay): no UnionPay SDK here, so the order is never paid.
package com.xgr.unionpay.unionpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class UnionPay implements IPayStrategy<UnionPayInfoImpli> {
    @Override
    public void pay(Activity activity, UnionPayInfoImpli payInfo, IPayCallback callback) {
        callback.failed();
    }
}
