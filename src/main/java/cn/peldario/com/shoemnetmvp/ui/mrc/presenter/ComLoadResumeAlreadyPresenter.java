/*
 * Manages the company's list of already-downloaded resumes. It loads pages from the MRC service,
 * keeps them in a list shared with ComLoadResumeAlreadyActivity, and deletes entries by their eid.
 * Every call sends AppConstants.TOKEN and passes through RxHelper.flatResponse and
 * RxSchedulers.applySchedulers before the observers touch the list. setYqms and itemSkipJob do no
 * work of their own and only forward to the activity.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComLoadResumeAlreadyActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComDownResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ComLoadResumeAlreadyPresenter {

    private ComLoadResumeAlreadyActivity iView;
    private Context mContext;
    /**
     * Loaded rows in page order; clear, addAll and remove act on this one instance, which
     * getListInfo returns directly.
     */
    private List<ComDownResumeListBean.ListBean> list;

    public ComLoadResumeAlreadyPresenter(ComLoadResumeAlreadyActivity iView, Context mContext) {
        this.mContext = mContext;
        this.iView = iView;
        list = new ArrayList<>();

    }

    /**
     * 请求列表
     *
     * @param page
     */
    public void getDataList(int page) {
        ApiHelper.getMrcService()
                .getComDownResume(AppConstants.TOKEN,page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ComDownResumeListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComDownResumeListBean bean) {
                        // An empty page never clears the list, even for page 1, so earlier rows
                        // stay and only noMoreData is signalled.
                        if (bean.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            // isEmpty is always false here, since a non-empty page was just added.
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        } else {
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int errCode,String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                        // An error keeps the loaded rows and calls finishLoadMore, not noMoreData,
                        // so the view is not told that the data has ended.
                        iView.finishLoadMore();
                    }
                });
    }

    public void delDownResume(int position){
        // Reads the row before the request and deletes it by eid, not by id. The position must be
        // a valid index, or ArrayList throws before any network call is made.
        ComDownResumeListBean.ListBean item = list.get(position);
        ApiHelper.getMrcService()
                .delDownResume(AppConstants.TOKEN, item.getEid())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // The deleted item is removed only after the server confirms; on error the
                        // list stays as it was.
                        list.remove(item);
                        ToastUitl.showToastblackImg(s,"");
                        // The view gets true once the last row has been deleted.
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int errCode,String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });
    }

    public List<ComDownResumeListBean.ListBean> getListInfo() {
        return list;
    }

    public ComDownResumeListBean.ListBean getItem(int position) {
        // Null only when the list is empty; any other invalid position throws.
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    public void setYqms(CommonIKN bean){
        // Passes the bean through unchanged; the activity decides what to do with it.
        iView.setYqms(bean);
    }

    public void itemSkipJob(int position){
        iView.itemSkipJob(position);
    }

}
