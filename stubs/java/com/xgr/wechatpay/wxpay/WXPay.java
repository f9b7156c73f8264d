// Stand-in for EasyPay's WeChat Pay channel (com.xgr.wechatpay): no WeChat SDK here, so the order is never paid.
package com.xgr.wechatpay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {
    private static WXPay instance;

    public static synchronized WXPay getInstance(Context context, String appId) {
        if (instance == null) instance = new WXPay();
        return instance;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        callback.failed();
    }
}
