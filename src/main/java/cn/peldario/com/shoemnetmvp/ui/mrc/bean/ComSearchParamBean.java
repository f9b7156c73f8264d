/*
 * Mutable set of search parameters: a key string plus six int ids, each with a getter and a
 * setter. Unset ints stay 0 and keys stays null, so an unset id looks the same as an explicit 0.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class ComSearchParamBean {

    private String keys;
    private int provinceid;
    private int cityid;
    private int three_cityid;
    private int hy;
    private int pr;
    private int mun;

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
}
