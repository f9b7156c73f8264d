package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of Morder/trace_detail: the courier of an order and its tracking number.
 */
public class LogisticsData {

    private String e_code;
    private String e_name;
    private String shipping_code;

    public String getE_code() {
        return e_code;
    }

    public String getE_name() {
        return e_name;
    }

    public String getShipping_code() {
        return shipping_code;
    }
}
