/*
 * Holds one company summary: numeric ids and counts as ints, plus a name, a logo and several tag
 * strings, each behind a plain getter and setter. Nothing is computed or checked. A getter returns
 * whatever the last setter stored, or 0 for ints and null for strings.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class CompanyBean {

    /**
     * id and uid are separate ints; setting one leaves the other unchanged.
     */
    private int id;
    private int uid;
    private String name;
    private int hy;
    private int pr;
    private int mun;
    /**
     * provinceid, cityid and three_cityid are three independent ints. Nothing enforces that they
     * agree with each other or with addrtag.
     */
    private int provinceid;
    private int cityid;
    private int three_cityid;
    /**
     * The logo is kept as a String reference, null until setLogo runs.
     */
    private String logo;
    private String hytag;
    /**
     * An int count with no bound check. A negative value passed to setJobnum is stored as given.
     */
    private int jobnum;
    private String prtag;
    private String muntag;
    private String addrtag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public int getMun() {
        return mun;
    }

    public void setMun(int mun) {
        this.mun = mun;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHytag() {
        return hytag;
    }

    public void setHytag(String hytag) {
        this.hytag = hytag;
    }

    public int getJobnum() {
        return jobnum;
    }

    public void setJobnum(int jobnum) {
        this.jobnum = jobnum;
    }

    public String getPrtag() {
        return prtag;
    }

    public void setPrtag(String prtag) {
        this.prtag = prtag;
    }

    public String getMuntag() {
        return muntag;
    }

    public void setMuntag(String muntag) {
        this.muntag = muntag;
    }

    public String getAddrtag() {
        return addrtag;
    }

    public void setAddrtag(String addrtag) {
        this.addrtag = addrtag;
    }
}
