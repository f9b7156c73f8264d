/*
 * Models the goods detail answer as two parts, the goods detail and its store. The detail joins
 * the goods info, its gallery images and a list of variants; the info also carries the spec
 * definitions, the current value of each spec and attribute pairs. Picking one value per spec,
 * sorting their ids as strings and joining them with "|" gives a key to compare against each
 * variant's sign, which leads to that variant's price and storage. Every type here has getters
 * only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of goods/detail: the goods with its images, specs and variants, and its store.
 */
public class GoodsDetail {

    /**
     * No defaults are set; detail and store stay null unless the response carries them.
     */
    private DetailBean detail;
    private StoreBean store;

    public DetailBean getDetail() {
        return detail;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class DetailBean {

        private GoodsInfoBean goods_info;
        /**
         * Gallery entries, each holding only a URL, separate from the single main image in
         * goods_info.
         */
        private List<GoodsImageBean> goods_image;
        /**
         * Variants keyed by sign; see SpecListBean for how a sign is built.
         */
        private List<SpecListBean> spec_list;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<GoodsImageBean> getGoods_image() {
            return goods_image;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public static class GoodsInfoBean {

            private int goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * HTML of the image-and-text tab.
             */
            private String goods_body;
            private String store_name;
            /**
             * Three prices arrive as text, so comparisons or sums need parsing; none of them is
             * derived from another in this class.
             */
            private String goods_price;
            private String real_price;
            private String goods_marketprice;
            /**
             * Percent, e.g. 13.
             */
            private int tax_rate;
            private int goods_salenum;
            /**
             * Freight is text, while storage and the flags below are primitive ints, so a missing
             * key reads as 0 and cannot be told apart from a real 0.
             */
            private String goods_freight;
            private int goods_storage;
            private int is_own_shop;
            /**
             * Non-zero when the member has collected the goods.
             */
            private int goods_collect;
            /**
             * "groupbuy" for a group-buy promotion, with its title and remark.
             */
            private String promotion_type;
            private String title;
            private String remark;
            /**
             * The current value of each spec, in the order of specs.
             */
            private List<SpecBean> goods_spec;
            /**
             * Spec definitions, each a name with the values it offers; index i here belongs with
             * index i of goods_spec.
             */
            private List<SpecsBean> specs;
            /**
             * Attribute pairs, each a name and a text value.
             */
            private List<GoodsAttr> goods_attr;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_body() {
                return goods_body;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getReal_price() {
                return real_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            /**
             * Returns a whole-number percent, so a rate of 13 applied to 200.00 gives 26.00.
             */
            public int getTax_rate() {
                return tax_rate;
            }

            public int getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_freight() {
                return goods_freight;
            }

            public int getGoods_storage() {
                return goods_storage;
            }

            public int getIs_own_shop() {
                return is_own_shop;
            }

            /**
             * Test against 0 rather than 1, since any non-zero value means collected.
             */
            public int getGoods_collect() {
                return goods_collect;
            }

            /**
             * Compare with "groupbuy".equals(...) so a null type reads as no promotion instead of
             * throwing.
             */
            public String getPromotion_type() {
                return promotion_type;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public List<SpecBean> getGoods_spec() {
                return goods_spec;
            }

            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public List<GoodsAttr> getGoods_attr() {
                return goods_attr;
            }

            /**
             * A spec (e.g. colour) with its values.
             */
            public static class SpecsBean {

                private String name;
                /**
                 * Each child is one selectable value of this spec; goods_spec holds the one
                 * currently chosen.
                 */
                private List<SpecBean> child;

                public String getName() {
                    return name;
                }

                public List<SpecBean> getChild() {
                    return child;
                }
            }

            public static class GoodsAttr {

                private String name;
                private String v;

                public String getName() {
                    return name;
                }

                public String getV() {
                    return v;
                }
            }
        }

        public static class GoodsImageBean {

            private String goods_url;

            public String getGoods_url() {
                return goods_url;
            }
        }

        /**
         * A variant: sign is its value ids sorted as strings and joined by "|".
         */
        public static class SpecListBean {

            /**
             * Example: chosen value ids 12 and 3 sort as strings to "12" before "3", so the sign
             * is "12|3", not the "3|12" a numeric sort would give.
             */
            private String sign;
            private String price;
            /**
             * Price is text while storage is an int that reads as 0 when its key is missing.
             */
            private int storage;
            private int gid;

            public String getSign() {
                return sign;
            }

            public String getPrice() {
                return price;
            }

            public int getStorage() {
                return storage;
            }

            public int getGid() {
                return gid;
            }
        }
    }

    public static class StoreBean {

        private int store_id;
        private String store_name;
        private String area_info;
        private String store_avatar;
        /**
         * Store ratings are floats; a missing one reads as 0.0.
         */
        private float store_desccredit;
        private float store_servicecredit;
        private float store_deliverycredit;

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public float getStore_desccredit() {
            return store_desccredit;
        }

        public float getStore_servicecredit() {
            return store_servicecredit;
        }

        public float getStore_deliverycredit() {
            return store_deliverycredit;
        }
    }
}
