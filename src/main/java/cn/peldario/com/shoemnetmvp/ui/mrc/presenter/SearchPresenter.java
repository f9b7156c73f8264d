/*
 * Empty presenter; all its behaviour comes from SearchContract.Presenter.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import cn.peldario.com.shoemnetmvp.ui.mrc.contract.SearchContract;

public class SearchPresenter extends SearchContract.Presenter {

}
