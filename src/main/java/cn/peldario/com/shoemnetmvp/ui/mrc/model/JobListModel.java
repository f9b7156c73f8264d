/*
 * Model for the job list contract, with no behaviour of its own.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.model;

import cn.peldario.com.shoemnetmvp.ui.mrc.contract.JobListContract;

public class JobListModel implements JobListContract.Model {
    public JobListModel() {

    }

}
