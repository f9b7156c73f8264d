/*
 * Wraps a list of ResumeBean under resumeList; the list is null until setResumeList is called.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ResumeListBean {

    private List<ResumeBean> resumeList;

    public List<ResumeBean> getResumeList() {
        return resumeList;
    }

    public void setResumeList(List<ResumeBean> resumeList) {
        this.resumeList = resumeList;
    }
}
