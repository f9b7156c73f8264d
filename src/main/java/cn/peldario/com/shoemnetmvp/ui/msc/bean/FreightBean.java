package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of order/change_addr: the freight of each store for the chosen address.
 */
public class FreightBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private double freight;

        public double getFreight() {
            return freight;
        }
    }
}
