/*
 * Holds a list of rows with two int ids, display strings and an int is_browse. is_browse is the
 * only field with a setter, so it is the only row value callers can change after a row is filled.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class InterviewNoticeListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int mid;
        private String name;
        private String com_name;
        private String logo;
        private String salarytag;
        private String intertime;
        private String lastupdate;
        private int is_browse;

        public int getId() {
            return id;
        }

        public int getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getSalarytag() {
            return salarytag;
        }

        public String getIntertime() {
            return intertime;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public int getIs_browse() {
            return is_browse;
        }

        /**
         * The only setter in the row; it changes is_browse on this object alone.
         */
        public void setIs_browse(int is_browse) {
            this.is_browse = is_browse;
        }
    }
}
