/*
 * Holds one refund or return record: serial, store and goods display text, the quantity and
 * amount, the time added, and two state codes, one from the seller and one for the refund as a
 * whole.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One refund or return (refund/salesRefund, refund/salesReturn).
 */
public class RefundBean {

    private String refund_sn;
    private String store_name;
    private String goods_name;
    private String goods_image;
    private int goods_num;
    private String refund_amount;
    /**
     * Unix seconds.
     */
    private long add_time;
    /**
     * 2 = agreed, 3 = refused, otherwise waiting.
     */
    private int seller_state;
    /**
     * 2 = waiting for the platform, 3 = done, otherwise in progress.
     */
    private int refund_state;

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    /**
     * Multiply by 1000 for java.util.Date, which counts milliseconds; 1,500 seconds becomes
     * 1,500,000 ms.
     */
    public long getAdd_time() {
        return add_time;
    }

    /**
     * A missing key reads as 0, which falls in the waiting case.
     */
    public int getSeller_state() {
        return seller_state;
    }

    /**
     * Likewise, 0 here falls in the in-progress case.
     */
    public int getRefund_state() {
        return refund_state;
    }
}
