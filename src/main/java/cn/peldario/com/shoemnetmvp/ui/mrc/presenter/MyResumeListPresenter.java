/*
 * Keeps the paged list of the member's resumes that the list screen shows. getMyResume fetches one
 * page, either replaces (page 1) or extends list, and then tells the view whether the list is now
 * empty. deleteResume removes an entry only after the server confirms. The view reads entries
 * through getItem and getListInfo, the latter returning the live list field itself.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyResumeListPresenter {
    private MyResumeListActivity iView;
    private Context mContext;
    private List<ResumeBean> list;
    public MyResumeListPresenter(MyResumeListActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
    }
    public void getMyResume(final int page){
        ApiHelper.getMrcService()
                .getMyResumeList(AppConstants.TOKEN,page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ResumeListBean>(mContext,false) {
                    @Override
                    protected void _onNext(ResumeListBean resumeListBean) {
                        if( resumeListBean.getResumeList() != null){
                            // Page 1 means a refresh, so earlier pages are dropped before the new
                            // entries are added.
                            if(page == 1){
                                list.clear();
                            }
                            list.addAll(resumeListBean.getResumeList());
                            iView.changeResumeList(list.isEmpty());
                            iView.finishLoadMore();
                        }else{
                            iView.noMoreData();
                            iView.changeResumeList(list.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                        // Ends the load-more state on failure too, so the view can ask for the
                        // page again.
                        iView.finishLoadMore();
                    }
                });
    }
    /**
     * Deletes on the server first, then removes the item that was at this position when the
     * delete was requested.
     */
    public void deleteResume(final int position){
        final ResumeBean resumeBean = getItem(position);
        ApiHelper.getMrcService()
                .delExpect(AppConstants.TOKEN,resumeBean.getId())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // remove(Object) finds the captured bean by equals rather than by index.
                        list.remove(resumeBean);
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeResumeList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }
    public ResumeBean getItem(int position) {
        // Out-of-range positions return null; a negative position still reaches list.get and
        // throws.
        if(list.size() > position){
            return list.get(position);
        }else{
            return null;
        }
    }

    public List<ResumeBean> getListInfo() {
        return list;
    }

    public void itemClick(int position) {
        iView.itemClick(position);
    }
}
