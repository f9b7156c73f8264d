/*
 * Subclasses WXPayEntryBaseActivity and only supplies the WeChat app id string.
 */
package cn.peldario.com.shoemnetmvp.wxapi;

import com.xgr.wechatpay.activity.WXPayEntryBaseActivity;

public class WXPayEntryActivity  extends WXPayEntryBaseActivity {
    @Override
    public String getWXAppId() {
        // 此处返回申请得到的appId
        return "YOUR_WECHAT_APP_ID";
    }
}
