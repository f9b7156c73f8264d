/*
 * Wraps a list of CommonIT elements under one property; the list stays null until setList runs.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class CommonListIT {

    private List<CommonIT> list;

    public List<CommonIT> getList() {
        return list;
    }

    public void setList(List<CommonIT> list) {
        this.list = list;
    }
}
