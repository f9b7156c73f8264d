/*
 * Wraps the paramList array of a response as a list of CommonIKN items.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class ParamListBean {

    private List<CommonIKN> paramList;

    public List<CommonIKN> getParamList() {
        return paramList;
    }
}
