/*
 * Holds a page of store posts: a list of post records plus a separate list of Integer ids, fgids,
 * with no link between the two enforced here. Each post carries store identity, title, content,
 * time, several int counters and flags, and a nested goods record that stays null until set.
 * Values move only through plain getters and setters, with no parsing, validation or copying.
 * Every list and nested object is therefore shared by reference with the caller that set it.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

public class StoreHomeBean {

    /**
     * Null until setList is called; getList hands back the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<Integer> getFgids() {
        return fgids;
    }

    public void setFgids(List<Integer> fgids) {
        this.fgids = fgids;
    }

    /**
     * Declared after its accessors, which Java allows, and null until setFgids is called. Because
     * it holds Integer rather than int, elements may be null, and unboxing such an element to int
     * throws NullPointerException.
     */
    private List<Integer> fgids;

    public static class ListBean {

        /**
         * Ids in this record are ints, while the nested goods record keeps goods_id and store_id
         * as strings. Matching strace_storeid against store_id therefore needs a conversion, e.g.
         * Integer.parseInt("7") to compare with 7.
         */
        private int strace_id;
        private int strace_storeid;
        private String strace_storename;
        private String strace_storelogo;
        private String strace_title;
        private String strace_content;
        private String strace_time;
        /**
         * These counters and the type and state flags default to 0 when never set, so an unset
         * value cannot be told apart from a real 0.
         */
        private int strace_cool;
        private int strace_spread;
        private int strace_comment;
        private int strace_type;
        /**
         * Null until setStrace_goodsdata is called, and the getter returns the same object, so
         * code reading goods fields must check for null first.
         */
        private StraceGoodsdataBean strace_goodsdata;
        private int strace_state;

        public int getStrace_id() {
            return strace_id;
        }

        public void setStrace_id(int strace_id) {
            this.strace_id = strace_id;
        }

        public int getStrace_storeid() {
            return strace_storeid;
        }

        public void setStrace_storeid(int strace_storeid) {
            this.strace_storeid = strace_storeid;
        }

        public String getStrace_storename() {
            return strace_storename;
        }

        public void setStrace_storename(String strace_storename) {
            this.strace_storename = strace_storename;
        }

        public String getStrace_storelogo() {
            return strace_storelogo;
        }

        public void setStrace_storelogo(String strace_storelogo) {
            this.strace_storelogo = strace_storelogo;
        }

        public String getStrace_title() {
            return strace_title;
        }

        public void setStrace_title(String strace_title) {
            this.strace_title = strace_title;
        }

        public String getStrace_content() {
            return strace_content;
        }

        public void setStrace_content(String strace_content) {
            this.strace_content = strace_content;
        }

        public String getStrace_time() {
            return strace_time;
        }

        public void setStrace_time(String strace_time) {
            this.strace_time = strace_time;
        }

        public int getStrace_cool() {
            return strace_cool;
        }

        public void setStrace_cool(int strace_cool) {
            this.strace_cool = strace_cool;
        }

        public int getStrace_spread() {
            return strace_spread;
        }

        public void setStrace_spread(int strace_spread) {
            this.strace_spread = strace_spread;
        }

        public int getStrace_comment() {
            return strace_comment;
        }

        public void setStrace_comment(int strace_comment) {
            this.strace_comment = strace_comment;
        }

        public int getStrace_type() {
            return strace_type;
        }

        public void setStrace_type(int strace_type) {
            this.strace_type = strace_type;
        }

        public StraceGoodsdataBean getStrace_goodsdata() {
            return strace_goodsdata;
        }

        public void setStrace_goodsdata(StraceGoodsdataBean strace_goodsdata) {
            this.strace_goodsdata = strace_goodsdata;
        }

        public int getStrace_state() {
            return strace_state;
        }

        public void setStrace_state(int strace_state) {
            this.strace_state = strace_state;
        }

        /**
         * All six fields are strings, including the ids, price and freight. Numeric use needs
         * parsing, e.g. Double.parseDouble on goods_price, and nothing here checks the format.
         */
        public static class StraceGoodsdataBean {

            private String goods_id;
            private String store_id;
            private String goods_name;
            private String goods_image;
            private String goods_price;
            private String goods_freight;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_freight() {
                return goods_freight;
            }

            public void setGoods_freight(String goods_freight) {
                this.goods_freight = goods_freight;
            }
        }
    }
}
