/*
 * Presenter holding view T, model E, a context set by the base screens, and its own RxManager;
 * setVM fills the view and model.
 */
package cn.peldario.com.shoemnetmvp.core.base;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(T view, E model) {
        this.mView = view;
        this.mModel = model;
    }
}
