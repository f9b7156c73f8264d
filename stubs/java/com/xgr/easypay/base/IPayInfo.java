// Stand-in for EasyPay's IPayInfo (com.xgr.easypay, not served by Maven Central): the order a payment channel takes.
package com.xgr.easypay.base;

public interface IPayInfo {
}
