package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of GET refund/addReturn: the goods line to refund and the reasons to choose from.
 */
public class RefundOrderBean {

    private GoodsBean goods;
    private List<ReasonListBean> reason_list;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<ReasonListBean> getReason_list() {
        return reason_list;
    }

    public static class GoodsBean {

        /**
         * The most that can be refunded.
         */
        private double goods_pay_price;
        private int goods_num;

        public double getGoods_pay_price() {
            return goods_pay_price;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }

    public static class ReasonListBean {

        private int reason_id;
        private String reason_info;

        public int getReason_id() {
            return reason_id;
        }

        public String getReason_info() {
            return reason_info;
        }
    }
}
