/*
 * Holds a list of job rows with no setters, each carrying an int job_id and six strings.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class FavoriteJobBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The id is named job_id here, while ApplyJobListBean and InterviewNoticeListBean rows use
         * id.
         */
        private int job_id;
        private String job_name;
        private String com_name;
        private String logo;
        private String addrtag;
        private String salarytag;
        private String lastupdate;

        public int getJob_id() {
            return job_id;
        }

        public String getJob_name() {
            return job_name;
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

        public String getSalarytag() {
            return salarytag;
        }

        public String getLastupdate() {
            return lastupdate;
        }
    }
}
