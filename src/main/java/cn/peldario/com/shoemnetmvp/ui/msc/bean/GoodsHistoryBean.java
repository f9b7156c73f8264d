/*
 * Groups browse history by day: each entry holds a date string and the goods viewed that day, each
 * with its browse record id and display fields.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * One day of browse history (browse/glist) with the goods seen that day.
 */
public class GoodsHistoryBean {

    private String date;
    private List<ChildBean> child;

    public String getDate() {
        return date;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {

        /**
         * browse_id names the history record and is kept apart from goods_id, which names the
         * goods itself.
         */
        private int browse_id;
        private int goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_price;

        public int getBrowse_id() {
            return browse_id;
        }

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
    }
}
