/*
 * Mutable holder for two phone-number strings plus a job id and a resume id, read and written only
 * through its getters and setters; the ids stay 0 and the strings null until set.
 */
package cn.peldario.com.shoemnetmvp.ui.im.bean;

public class MsgContentBean {
    private String cphone;// 电话号
    private String uphone;// 电话号
    private int jobid;// 职位id
    private int resid;// 简历id

    public String getCphone() {
        return cphone;
    }

    public void setCphone(String cphone) {
        this.cphone = cphone;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public int getJobid() {
        return jobid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }
}
