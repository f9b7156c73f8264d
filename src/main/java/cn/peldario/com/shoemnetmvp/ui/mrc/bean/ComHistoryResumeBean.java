/*
 * Holds the rows that ComHistoryResumeAdapter draws through its presenter. The adapter reads each
 * row's photo, name, tag strings, age, last-update text and uid, and uses the yqstate flag to
 * choose which invite view to show. yqstate is the only field with a setter.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ComHistoryResumeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * id is never read by the adapter; uid is the value it packs into the invite request.
         */
        private int id;
        private int uid;
        private String uname;
        private String photo;
        private String sextag;
        private int age;
        private String edutag;
        private String exptag;
        private String salarytag;
        private String job_yx;
        private String lastupdate;
        /**
         * When true, the adapter shows mrc_invite_on and hides mrc_invite; when false, it does the
         * reverse.
         */
        private boolean yqstate;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSextag() {
            return sextag;
        }

        public int getAge() {
            return age;
        }

        public String getEdutag() {
            return edutag;
        }

        public String getExptag() {
            return exptag;
        }

        public String getSalarytag() {
            return salarytag;
        }

        public String getJob_yx() {
            return job_yx;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public boolean isYqstate() {
            return yqstate;
        }

        /**
         * Flipping the flag in place, then redrawing, moves the row from one invite view to the
         * other.
         */
        public void setYqstate(boolean yqstate) {
            this.yqstate = yqstate;
        }
    }
}
