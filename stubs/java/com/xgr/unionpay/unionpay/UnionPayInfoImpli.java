// Stand-in for EasyPay's UnionPay order (com.xgr.unionpay, not served by Maven Central).
package com.xgr.unionpay.unionpay;

import com.xgr.easypay.base.IPayInfo;

public class UnionPayInfoImpli implements IPayInfo {
    private String tn;
    private Mode mode;

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
