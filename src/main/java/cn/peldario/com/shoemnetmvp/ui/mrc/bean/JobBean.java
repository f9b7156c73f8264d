/*
 * Holds one job listing as read from a response: an int id, the job name, company name and logo,
 * address tag, salary text, experience tag and last-update text. It has no setters or constructor,
 * so values arrive only through reflection-based parsing.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class JobBean {

    private int id;
    private String name;
    private String com_name;
    private String logo;
    private String addrtag;
    private String job_salary;
    private String exptag;
    private String lastupdate;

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

    public String getJob_salary() {
        return job_salary;
    }

    public String getexptag() {
        return exptag;
    }

    public String getlastupdate() {
        return lastupdate;
    }
}
