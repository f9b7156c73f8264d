/*
 * Model for the search contract, with no behaviour of its own.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.model;

import cn.peldario.com.shoemnetmvp.ui.mrc.contract.SearchContract;

public class SearchModel implements SearchContract.Model {
    public SearchModel() {
    }
}
