/*
 * Wraps a list of CommonIKN elements under one property; the list stays null until setList runs.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class CommonListIKN {

    private List<CommonIKN> list;

    public List<CommonIKN> getList() {
        return list;
    }

    public void setList(List<CommonIKN> list) {
        this.list = list;
    }
}
