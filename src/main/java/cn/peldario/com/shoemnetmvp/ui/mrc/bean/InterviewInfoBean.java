/*
 * Record of one interview entry with no setters: an int uid, eight strings and a boolean expect
 * flag.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class InterviewInfoBean {

    private int uid;
    private String uname;
    private String fname;
    private String jobname;
    private String linkman;
    private String linktel;
    /**
     * intertime is kept as text, not as a parsed time.
     */
    private String intertime;
    private String address;
    private String content;
    private boolean expect;

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getFname() {
        return fname;
    }

    public String getJobname() {
        return jobname;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinktel() {
        return linktel;
    }

    public String getIntertime() {
        return intertime;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public boolean isExpect() {
        return expect;
    }
}
