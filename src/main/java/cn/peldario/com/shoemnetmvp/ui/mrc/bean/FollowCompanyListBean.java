/*
 * Wraps a list of ListBean entries, each a small record of an sc_uid, a name, two int counts, a
 * logo and three tag strings. The outer list is null until setList runs, and setList keeps the
 * exact list reference it receives, so later edits to that list show through getList.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class FollowCompanyListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so instances need no surrounding FollowCompanyListBean. Its identifier
     * field is sc_uid, not the id or uid used by CompanyBean, so code mapping between the two must
     * pick the field explicitly.
     */
    public static class ListBean {

        private int sc_uid;
        private String name;
        private int ant_num;
        /**
         * ant_num and jobnum are plain ints that default to 0, with no range enforced.
         */
        private int jobnum;
        private String logo;
        private String prtag;
        private String muntag;
        private String addrtag;

        public int getSc_uid() {
            return sc_uid;
        }

        public void setSc_uid(int sc_uid) {
            this.sc_uid = sc_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAnt_num() {
            return ant_num;
        }

        public void setAnt_num(int ant_num) {
            this.ant_num = ant_num;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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
