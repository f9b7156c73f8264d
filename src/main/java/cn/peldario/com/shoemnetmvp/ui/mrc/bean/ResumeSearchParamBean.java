/*
 * Mutable set of resume-search filters: a keys string, integer region ids, salary, classid, type,
 * edu, exp, sex, report and uptime, an order string and an int sort. A new bean holds 0 in every
 * int except sort, which starts at 1, and null in both strings. Setters store values as given,
 * with no range or null check.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class ResumeSearchParamBean {

    /**
     * Keyword text; null until setKeys is called.
     */
    private String keys;
    private int provinceid;
    private int cityid;
    private int three_cityid;
    private int salary;
    /**
     * classid and type are plain ints with no link between them; changing one leaves the other as
     * it was.
     */
    private int classid;
    private int type;
    private int edu;
    private int exp;
    private int sex;
    private int report;
    private int uptime;
    private String order;
    /**
     * getSort() returns 1 on a fresh bean, so the sort value is non-zero even if no setter ever
     * runs.
     */
    private int sort = 1;

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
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

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEdu() {
        return edu;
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
