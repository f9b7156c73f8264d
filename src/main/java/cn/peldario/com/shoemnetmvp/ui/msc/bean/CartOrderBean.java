/*
 * Order data passed whole between screens through putSerializable, with goods grouped by store as
 * a list of lists. Its nested CartGoodsBean is a separate type from CartBean.CartGoodsBean: it is
 * Serializable, adds tax_rate and store_id, and has no checked flag. All fields are read-only once
 * parsed.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of order/confirm: the goods to order, one inner list per store.
 */
public class CartOrderBean implements Serializable {

    /**
     * "1" when the ids below are cart ids, "0" when they are goods ids.
     */
    private String ifcart;
    private String freight_hash;
    private List<List<CartGoodsBean>> store_cart_list;

    public String getIfcart() {
        return ifcart;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public List<List<CartGoodsBean>> getStore_cart_list() {
        return store_cart_list;
    }

    /**
     * Must stay Serializable along with every field, because the whole bean goes into a Bundle
     * through putSerializable.
     */
    public static class CartGoodsBean implements Serializable {

        private int cart_id;
        private int goods_id;
        private String goods_name;
        private String goods_price;
        /**
         * An int count, while the price beside it is text.
         */
        private int goods_num;
        private String goods_image_url;
        /**
         * A multiplier: 1.13 is 13 % tax.
         */
        private double tax_rate;
        private int store_id;
        private String store_name;

        public int getCart_id() {
            return cart_id;
        }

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

        public double getTax_rate() {
            return tax_rate;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
