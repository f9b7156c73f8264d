/*
 * Holds a list of comment entries. Each entry is a mutable record with a text, an author name, an
 * avatar string, a time string, and several int ids, a state and a floor. Callers fill an entry
 * through the four-string constructor and then the setters, and read it back through the getters.
 * No method here validates, copies or orders the values, so the list and its entries are shared by
 * reference with whoever set them.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

public class CommentListBean {

    /**
     * Null until setList is called; getList returns the same list object, so changes made through
     * it show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String scomm_content;
        private String scomm_membername;
        private String scomm_memberavatar;
        private String scomm_time;
        private int strace_id;

        /**
         * Sets only the four strings; scomm_id, strace_id, scomm_memberid, scomm_state and floor
         * stay 0 until their setters run. Because this is the only constructor declared, Java
         * gives ListBean no no-argument constructor.
         */
        public ListBean(String scomm_content, String scomm_membername, String scomm_memberavatar, String scomm_time) {
            this.scomm_content = scomm_content;
            this.scomm_membername = scomm_membername;
            this.scomm_memberavatar = scomm_memberavatar;
            this.scomm_time = scomm_time;

        }

        public int getScomm_id() {
            return scomm_id;
        }

        public void setScomm_id(int scomm_id) {
            this.scomm_id = scomm_id;
        }

        public int getStrace_id() {
            return strace_id;
        }

        public void setStrace_id(int strace_id) {
            this.strace_id = strace_id;
        }

        /**
         * Declared after the methods that use it, which Java allows. These ints, like floor at the
         * bottom, default to 0, so an unset value reads the same as a real 0.
         */
        private int scomm_id;
        private int scomm_memberid;
        private int scomm_state;

        public String getScomm_content() {
            return scomm_content;
        }

        public void setScomm_content(String scomm_content) {
            this.scomm_content = scomm_content;
        }

        public int getScomm_memberid() {
            return scomm_memberid;
        }

        public void setScomm_memberid(int scomm_memberid) {
            this.scomm_memberid = scomm_memberid;
        }

        public String getScomm_membername() {
            return scomm_membername;
        }

        public void setScomm_membername(String scomm_membername) {
            this.scomm_membername = scomm_membername;
        }

        public String getScomm_memberavatar() {
            return scomm_memberavatar;
        }

        public void setScomm_memberavatar(String scomm_memberavatar) {
            this.scomm_memberavatar = scomm_memberavatar;
        }

        public String getScomm_time() {
            return scomm_time;
        }

        public void setScomm_time(String scomm_time) {
            this.scomm_time = scomm_time;
        }

        public int getScomm_state() {
            return scomm_state;
        }

        public void setScomm_state(int scomm_state) {
            this.scomm_state = scomm_state;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        private int floor;
    }
}
