/*
 * Holds a list of ListBean entries read from a response, each with id and uid, uname, photo, sex
 * and experience tags, age, address tag, job_name, body text and two flags. Only is_browse and
 * yqstate have setters, so they are the only values the client can change after parsing.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ReceiverResumeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One list entry; apart from the two flags, every field is read-only and comes from parsing.
     */
    public static class ListBean {

        private int id;
        private int uid;
        private String uname;
        private String photo;
        private String sextag;
        private int age;
        private String exptag;
        private String addrtag;
        private String job_name;
        private String body;
        /**
         * An int, not a boolean; setIs_browse stores any value it is given, with no check on its
         * range.
         */
        private int is_browse;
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

        public String getExptag() {
            return exptag;
        }

        public String getAddrtag() {
            return addrtag;
        }

        public String getJob_name() {
            return job_name;
        }

        public String getBody() {
            return body;
        }

        public int getIs_browse() {
            return is_browse;
        }

        public void setIs_browse(int is_browse) {
            this.is_browse = is_browse;
        }

        public boolean isYqstate() {
            return yqstate;
        }

        public void setYqstate(boolean yqstate) {
            this.yqstate = yqstate;
        }
    }
}
