/*
 * Holds one page of collected goods as a list of entries, each giving the goods id, name, image,
 * price text and collect count through getters only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of Favorites/flist: one page of collected goods.
 */
public class CollectionBean {

    /**
     * No default is assigned, so this stays null unless the response sets it; check before
     * iterating.
     */
    private List<ColBean> list;

    public List<ColBean> getList() {
        return list;
    }

    public static class ColBean {

        private int goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * Price is kept as text, so any arithmetic needs it parsed first.
         */
        private String goods_price;
        /**
         * How many members collected the goods.
         */
        private int goods_collect;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_collect() {
            return goods_collect;
        }
    }
}
