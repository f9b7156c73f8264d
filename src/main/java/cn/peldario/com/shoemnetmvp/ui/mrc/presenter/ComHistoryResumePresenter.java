/*
 * Backs the company's viewed-résumé history screen. It pages history entries into a held list and
 * deletes one entry or all of them on the server. After each list change it calls changeDataList
 * with whether the list is now empty. Paging also drives finishLoadMore and noMoreData. setYqms
 * and itemSkipResume only pass through to the activity.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComHistoryResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComHistoryResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ComHistoryResumePresenter {

    private ComHistoryResumeActivity iView;
    private Context mContext;
    /**
     * Shared with the activity through getListInfo; each change made here is followed by
     * changeDataList.
     */
    private List<ComHistoryResumeBean.ListBean> list;

    public ComHistoryResumePresenter(ComHistoryResumeActivity iView, Context mContext) {
        this.mContext = mContext;
        this.iView = iView;
        list=new ArrayList<>();
    }

    /**
     * Page 1 replaces the list and later pages append. An empty page keeps the current list and
     * signals noMoreData.
     */
    public void getDataList(final int page){
        ApiHelper.getMrcService().getLookResumeList(AppConstants.TOKEN,page)
                .compose(RxHelper.<ComHistoryResumeBean>flatResponse())
                .compose(RxSchedulers.<ComHistoryResumeBean>applySchedulers())
                .subscribe(new RxObserver<ComHistoryResumeBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComHistoryResumeBean bean) {
                        // Page 2 with 10 items after 20 held grows the list to 30; the same page
                        // as page 1 would leave 10. finishLoadMore is then called.
                        if(bean.getList().size()>0){
                            if(page==1){
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        }else {
                            // noMoreData is called before changeDataList, and finishLoadMore is
                            // not called on this branch.
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                        // The list is left as it was; finishLoadMore still ends the pending
                        // load-more.
                        iView.finishLoadMore();
                    }

                });
    }

    public void delHistory(final int position){

        // The position is read once, before the request. On an empty list getItem gives null and
        // getUid throws, so callers must pass an existing row. The server gets the uid as a
        // string.
        final ComHistoryResumeBean.ListBean item = getItem(position);
        ApiHelper.getMrcService().delLookResume(AppConstants.TOKEN, item.getUid()+"")
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String message) {
                        // The entry is removed by reference only after server success, so the list
                        // and server stay in step.
                        list.remove(item);
                        ToastUitl.showToastblackImg(message, "");
                        iView.changeDataList(list.isEmpty());
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }

                });
    }
    public void delAllHistory(){
        // With an empty list no request is sent; on success the whole list is cleared, not just
        // one page.
        if(list.size()>0) {
            ApiHelper.getMrcService().delLookResume(AppConstants.TOKEN, "all")
                    .compose(RxHelper.<String>flatResponse())
                    .compose(RxSchedulers.<String>applySchedulers())
                    .subscribe(new RxObserver<String>(mContext, false) {
                        @Override
                        protected void _onNext(String message) {
                            list.clear();
                            ToastUitl.showToastblackImg(message, "");
                            iView.changeDataList(list.isEmpty());
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showToastblackImg(message, "err");
                        }

                    });
        }
    }

    public List<ComHistoryResumeBean.ListBean> getListInfo() {
        return list;
    }

    /**
     * Null only for an empty list; a position past the end of a non-empty list throws.
     */
    public ComHistoryResumeBean.ListBean getItem(int position) {
        if(list.size()>0){
            return list.get(position);
        }
        return null;
    }
    /**
     * Passes the item straight to the activity without changing the list.
     */
    public void setYqms(CommonIKN info) {
        iView.setYqms(info);
    }
    /**
     * Passes the position to the activity, which reads the row itself.
     */
    public void itemSkipResume(int position) {
        iView.itemSkipResume(position);
    }
}
