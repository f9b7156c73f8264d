package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of refund/viewRefund and refund/viewReturn; nothing reads it yet.
 */
public class RefundDetailBean {
}
