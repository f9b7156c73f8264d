/*
 * Groups three lists, ClassList of CommonIKN, rec_job of JobBean and mqzp of CompanyBean, each
 * null until set. Getters return the stored list object itself, so changes made through it alter
 * this bean.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

/**
 * 人才库
 */

public class TalentBean {
    /**
     * The field name starts with a capital letter while its accessors are getClassList and
     * setClassList.
     */
    private List<CommonIKN> ClassList;
    private List<JobBean> rec_job;
    private List<CompanyBean> mqzp;

    public List<CommonIKN> getClassList() {
        return ClassList;
    }

    public void setClassList(List<CommonIKN> classList) {
        ClassList = classList;
    }

    public List<JobBean> getRec_job() {
        return rec_job;
    }

    public void setRec_job(List<JobBean> rec_job) {
        this.rec_job = rec_job;
    }

    public List<CompanyBean> getMqzp() {
        return mqzp;
    }

    public void setMqzp(List<CompanyBean> mqzp) {
        this.mqzp = mqzp;
    }

    /**
     * Static nested id and name pair that can be created without a TalentBean; id defaults to 0
     * and name to null.
     */
    public static class ClassListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
