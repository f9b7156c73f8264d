// Stand-in for EasyPay's WeChat result activity (com.xgr.wechatpay): no WeChat app answers here, so it just closes.
package com.xgr.wechatpay.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class WXPayEntryBaseActivity extends Activity {
    public abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
