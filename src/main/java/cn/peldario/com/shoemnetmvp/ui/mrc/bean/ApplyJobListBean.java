/*
 * Holds a list of job rows, each with an int id, display strings, a body string and an int status.
 * The status is the only row field with a setter, so it is the only value callers can change once
 * a row is filled.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ApplyJobListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String com_name;
        private String logo;
        private String addrtag;
        private String salarytag;
        private String lastupdate;
        /**
         * is_browse is a String here, while ComInvitationListBean and InterviewNoticeListBean rows
         * hold it as an int.
         */
        private String is_browse;
        private int ustatus;
        private String body;

        public int getId() {
            return id;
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

        public String getAddrtag() {
            return addrtag;
        }

        public String getSalarytag() {
            return salarytag;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public String getIs_browse() {
            return is_browse;
        }

        public int getUstatus() {
            return ustatus;
        }

        /**
         * The only setter in the row; it lets the status be updated in place.
         */
        public void setUstatus(int ustatus) {
            this.ustatus = ustatus;
        }

        public String getBody() {
            return body;
        }
    }
}
