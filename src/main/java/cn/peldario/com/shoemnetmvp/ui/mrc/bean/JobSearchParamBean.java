/*
 * Mutable set of job-search filters: a keys string, integer ids for job classes and region,
 * salary, hy, edu, exp, sex, report and uptime, an order string and an int sort. A new bean holds
 * 0 in every int except sort, which starts at 1, and null in both strings. Each setter stores its
 * value as given, with no range or null check, so unknown or negative ids pass through unchanged.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class JobSearchParamBean {

    /**
     * Keyword text; stays null until setKeys is called, so readers must allow for null.
     */
    private String keys;
    /**
     * job1, job_son and job_post are independent ints; setting one does not clear or check the
     * others.
     */
    private int job1;
    private int job_son;
    private int job_post;
    private int provinceid;
    private int cityid;
    private int three_cityid;
    private int salary;
    private int hy;
    private int edu;
    private int exp;
    private int sex;
    private int report;
    private int uptime;
    private String order;
    /**
     * The only field with a non-zero start: getSort() returns 1 on a fresh bean, while order stays
     * null until it is set.
     */
    private int sort = 1;

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public int getJob1() {
        return job1;
    }

    public void setJob1(int job1) {
        this.job1 = job1;
    }

    public int getJob_son() {
        return job_son;
    }

    public void setJob_son(int job_son) {
        this.job_son = job_son;
    }

    public int getJob_post() {
        return job_post;
    }

    public void setJob_post(int job_post) {
        this.job_post = job_post;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getThree_cityid() {
        return three_cityid;
    }

    public void setThree_cityid(int three_cityid) {
        this.three_cityid = three_cityid;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
