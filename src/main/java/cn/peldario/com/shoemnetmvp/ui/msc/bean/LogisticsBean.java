package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of Morder/getexpress: the trace of a parcel, newest first.
 */
public class LogisticsBean {

    private List<ArrBean> arr;

    public List<ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {

        private String context;
        /**
         * Time of the step as text.
         */
        private String his;

        public String getContext() {
            return context;
        }

        public String getHis() {
            return his;
        }
    }
}
