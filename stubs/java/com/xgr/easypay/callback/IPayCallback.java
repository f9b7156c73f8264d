// Stand-in for EasyPay's IPayCallback (com.xgr.easypay, not served by Maven Central).
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed();

    void cancel();
}
