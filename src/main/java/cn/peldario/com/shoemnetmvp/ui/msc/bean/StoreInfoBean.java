/*
 * Holds the store/storeInfo answer as read-only data. The outer object pairs one StoreBean with a
 * follow flag. The nested StoreBean carries the store's id, names, description, avatar, phone,
 * area and three float ratings. Only getters exist, so every value comes from whatever fills the
 * fields.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of store/storeInfo: the store, and whether the member follows it.
 */
public class StoreInfoBean {

    private StoreBean store;
    /**
     * True when the member follows the store; as an unfilled primitive boolean it reads false.
     */
    private boolean isAttention;

    public StoreBean getStore() {
        return store;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public static class StoreBean {

        /**
         * Primitive id, so it reads 0 when never filled.
         */
        private int store_id;
        private String store_name;
        private String store_company_name;
        private String store_description;
        private String store_avatar;
        private String store_phone;
        private String area_info;
        /**
         * Ratings; 0 when the store has none yet.
         */
        private float store_desccredit;
        /**
         * The service and delivery ratings sit beside store_desccredit; as primitive floats they
         * read 0.0 when unset, the same value as a store with no ratings yet.
         */
        private float store_servicecredit;
        private float store_deliverycredit;

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_company_name() {
            return store_company_name;
        }

        public String getStore_description() {
            return store_description;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getArea_info() {
            return area_info;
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
