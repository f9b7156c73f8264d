/*
 * Parsed cart response whose lines carry both cart_id and goods_id, price as text, quantity and
 * store name. Only goods_num and checked change after parsing, through their setters.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of cart/clist: the goods in the cart, one entry per cart line.
 */
public class CartBean {

    /**
     * May arrive null; ShoppingCartActivity checks before copying it.
     */
    private List<CartGoodsBean> cart_list;

    public List<CartGoodsBean> getCart_list() {
        return cart_list;
    }

    public static class CartGoodsBean {

        /**
         * cart_id names the line for delete and checkout, while the quantity update sends
         * goods_id.
         */
        private int cart_id;
        private int goods_id;
        private String goods_name;
        /**
         * Kept as text; the cart total parses it with Double.valueOf, so it must hold a number.
         */
        private String goods_price;
        private int goods_num;
        private String goods_image_url;
        private String store_name;
        /**
         * Client-side: ticked for checkout.
         */
        private boolean checked;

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

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getStore_name() {
            return store_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
