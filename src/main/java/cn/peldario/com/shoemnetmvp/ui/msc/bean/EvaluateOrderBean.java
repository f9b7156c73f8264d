/*
 * Splits the order to evaluate into three parts: the order summary with only its serial number,
 * the store with only its name, and the list of goods lines. Each nested type exposes getters
 * only, so values go from the response to readers unchanged.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of GET evaluate/add: the order to evaluate, its store and its goods.
 */
public class EvaluateOrderBean {

    /**
     * None of the three parts has a default, so each stays null unless the response carries it.
     */
    private OrderInfoBean order_info;
    private StoreInfoBean store_info;
    private List<OrderGoodsBean> order_goods;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public static class OrderInfoBean {

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }

    public static class StoreInfoBean {

        private String store_name;

        public String getStore_name() {
            return store_name;
        }
    }

    public static class OrderGoodsBean {

        private int goods_id;
        private String goods_name;
        /**
         * Price stays a string while id and quantity are ints, so any total needs the price parsed
         * first; a missing int key reads as 0.
         */
        private String goods_price;
        private int goods_num;
        private String goods_image_url;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }
    }
}
