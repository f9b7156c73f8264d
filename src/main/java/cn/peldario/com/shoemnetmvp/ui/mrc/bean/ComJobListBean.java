/*
 * Wraps a list of ComJobBean records under one property; the list stays null until setList runs.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ComJobListBean {

    private List<ComJobBean> list;

    public List<ComJobBean> getList() {
        return list;
    }

    public void setList(List<ComJobBean> list) {
        this.list = list;
    }
}
