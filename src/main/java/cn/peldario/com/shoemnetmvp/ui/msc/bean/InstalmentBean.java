/*
 * Carries the instalment application answer: the shared pay serial, the online amount as text and
 * the orders it covers with their payment state. It and its nested order type implement
 * Serializable, so the whole object can go through Java serialization as long as the list instance
 * it holds is serializable too.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of order/instalments_apply: the orders to pay by instalments and their total.
 */
public class InstalmentBean implements Serializable {

    private String pay_sn;
    private String pay_amount_online;
    private List<OrderListBean> order_list;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPay_amount_online() {
        return pay_amount_online;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean implements Serializable {

        private String order_sn;
        private String payment_state;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPayment_state() {
            return payment_state;
        }
    }
}
