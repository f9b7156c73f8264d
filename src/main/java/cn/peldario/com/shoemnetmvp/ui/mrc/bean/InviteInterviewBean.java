/*
 * Pairs one editable InfoBean with a list of JoblistBean choices. InfoBean has a getter and a
 * setter for each field, so a caller can fill it, change fields such as jobid and read it back.
 * JoblistBean is read-only, and its toString returns the name, so anything that shows objects
 * through toString, such as ArrayAdapter, displays the job name.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class InviteInterviewBean {

    private InfoBean info;
    private List<JoblistBean> joblist;

    public InfoBean getInfo() {
        return info;
    }

    public List<JoblistBean> getJoblist() {
        return joblist;
    }

    public static class InfoBean {

        private int uid;
        private String content;
        private String address;
        private String intertime;
        private String linkman;
        private String linktel;
        /**
         * jobid is an int like JoblistBean's id, so a chosen entry's getId value can be stored
         * here through setJobid.
         */
        private int jobid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntertime() {
            return intertime;
        }

        public void setIntertime(String intertime) {
            this.intertime = intertime;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinktel() {
            return linktel;
        }

        public void setLinktel(String linktel) {
            this.linktel = linktel;
        }

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
        }
    }

    public static class JoblistBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns name unchanged, so an entry with no name gives null instead of any text.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
