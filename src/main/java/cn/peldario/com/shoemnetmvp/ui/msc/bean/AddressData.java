package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of Common/getAreaAddr: provinces, each with its cities, each with its districts.
 */
public class AddressData {

    private List<AreaBean> province;

    public List<AreaBean> getProvince() {
        return province;
    }

    public static class AreaBean {

        private String area_id;
        private String area_name;
        /**
         * The next level down; null or empty for a district.
         */
        private List<AreaBean> child;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public List<AreaBean> getChild() {
            return child;
        }
    }
}
