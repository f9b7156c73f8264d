/*
 * Manages the paged list of the user's job applications for MyApplyJobListActivity and removes
 * applications on request. getApplyJobList loads one page with the token and merges it into the
 * list. delApplyJob sends a delete for the item at a position; on success it drops that item
 * locally and refreshes the view through changeResumeList. clickItemCencel and itemSkipJob only
 * pass a position back to the view.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyApplyJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ApplyJobListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyApplyJobListPresenter {

    private MyApplyJobListActivity iView;
    private Context mContext;
    /**
     * Only getApplyJobList's success callback adds to this list, and only delApplyJob's success
     * callback removes from it. getListInfo returns the same instance.
     */
    private List<ApplyJobListBean.ListBean> list;

    public MyApplyJobListPresenter(MyApplyJobListActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Any page other than 1 appends. A non-empty page and an error both call finishLoadMore, while
     * an empty page calls noMoreData and then changeResumeList.
     */
    public void getApplyJobList(final int page){
        ApiHelper.getMrcService()
                .getApplyJobList(AppConstants.TOKEN,page)
                .compose(RxHelper.<ApplyJobListBean>flatResponse())
                .compose(RxSchedulers.<ApplyJobListBean>applySchedulers())
                .subscribe(new RxObserver<ApplyJobListBean>(mContext,false) {
                    @Override
                    protected void _onNext(ApplyJobListBean bean) {

                        // Page 1 clears the list only when the response has items. An empty first
                        // response leaves the earlier items in place and just signals noMoreData.
                        if (bean.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            // Items were just added, so the argument here is always false.
                            iView.changeResumeList(list.isEmpty());
                            iView.finishLoadMore();
                        } else {
                            iView.noMoreData();
                            iView.changeResumeList(list.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                        iView.finishLoadMore();
                    }
                });
    }

    /**
     * posion must index a loaded item, because the item's id is read before the request is built.
     */
    public void delApplyJob(final int posion){
        final ApplyJobListBean.ListBean item = getItem(posion);
        ApiHelper.getMrcService()
                .delApplyJob(AppConstants.TOKEN,item.getId())
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // Removes the item captured when the request started. On error the list is
                        // left as is.
                        list.remove(item);
                        // The success string is shown with an empty tag, whereas the error toast
                        // uses "err".
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeResumeList(list.isEmpty());
                    }



                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an out-of-range i makes List.get
     * throw.
     */
    public ApplyJobListBean.ListBean getItem(int i){
        if(list.size() > 0){
            return list.get(i);
        }else {
            return null;
        }
    }

    public List<ApplyJobListBean.ListBean> getListInfo() {
        return list;
    }

    /**
     * Forwards the position to the view's cancelApply. No request is made and the list is not
     * touched here.
     */
    public void clickItemCencel(int i) {
        iView.cancelApply(i);
    }

    public void itemSkipJob(int i) {
        iView.itemSkipJob(i);
    }
}
