/*
 * Wraps the jobList array of a response as a list of JobBean entries.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class JobListBean {

    private List<JobBean> jobList;

    public List<JobBean> getJobList() {
        return jobList;
    }
}
