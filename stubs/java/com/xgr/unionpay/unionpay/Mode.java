// Stand-in for EasyPay's UnionPay environment (com.xgr.unionpay, not served by Maven Central).
package com.xgr.unionpay.unionpay;

public enum Mode {
    TEST
}
