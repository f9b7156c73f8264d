/*
 * Wraps a list of CompanyBean records under the comList property and declares a static nested
 * ComListBean2 with the same fields as CompanyBean. The wrapper only stores and returns its list
 * reference. setComList keeps the caller's list object, so later changes to that list show through
 * getComList.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ComListBean {

    /**
     * Null until setComList is called. A missing list and an empty list are different states for
     * any code that reads it.
     */
    private List<CompanyBean> comList;

    public List<CompanyBean> getComList() {
        return comList;
    }

    public void setComList(List<CompanyBean> comList) {
        this.comList = comList;
    }

    /**
     * Static, so it can be created without a ComListBean instance. It repeats CompanyBean's fields
     * but is a distinct type, so neither can be assigned to the other and comList cannot hold it.
     */
    public static class ComListBean2 {

        /**
         * As in CompanyBean, every numeric property is an int that reads 0 when unset, while the
         * tag strings read null.
         */
        private int id;
        private int uid;
        private String name;
        private int hy;
        private int pr;
        private int mun;
        private int provinceid;
        private int cityid;
        private int three_cityid;
        private String logo;
        /**
         * The tag strings are stored apart from the int fields beside them. Setting one never
         * updates the other.
         */
        private String hytag;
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
}
