/*
 * Holds a list of rows with no setters, each with an int id, display strings, an int age and an
 * int is_browse, so rows keep the values they were filled with.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ComInvitationListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String uname;
        private String photo;
        private String sextag;
        private int age;
        private String exptag;
        private String job_yx;
        private String intertime;
        private String lastupdate;
        /**
         * An int here, unlike the String is_browse in ApplyJobListBean rows.
         */
        private int is_browse;

        public int getId() {
            return id;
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

        public String getExptag() {
            return exptag;
        }

        public String getJob_yx() {
            return job_yx;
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
    }
}
