/*
 * Loads the companies the user follows for MyFollowCompanyActivity and lets the user unfollow
 * them. getDataList pages results into one list: page 1 clears only when the response is
 * non-empty, later pages append, and an empty response calls noMoreData. cancelFollow calls
 * checkatn with the company's sc_uid and the value 2; on success it removes the entry and tells
 * the view whether the list is empty. skipCompany only passes a position back to the view.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFollowCompanyActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FollowCompanyListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyFollowCompanyPresenter {

    private Context mContext;
    private MyFollowCompanyActivity iView;
    /**
     * Grown only by getDataList's success callback and shrunk only by cancelFollow's success
     * callback.
     */
    private List<FollowCompanyListBean.ListBean> list;

    public MyFollowCompanyPresenter(MyFollowCompanyActivity iView,Context mContext){
        this.mContext = mContext;
        this.iView = iView;
        list = new ArrayList<>();
    }

    /**
     * On error, msg is shown and code is ignored, load-more is ended, and the list stays as it
     * was.
     */
    public void getDataList(final int page){
        ApiHelper.getMrcService()
                .getFollowCompanyList(AppConstants.TOKEN,page)
                .compose(RxHelper.<FollowCompanyListBean>flatResponse())
                .compose(RxSchedulers.<FollowCompanyListBean>applySchedulers())
                .subscribe(new RxObserver<FollowCompanyListBean>(mContext,false) {
                    @Override
                    protected void _onNext(FollowCompanyListBean bean) {
                        if(bean.getList().size() > 0){
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        }else {
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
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
     * position must index a loaded company, because sc_uid is read from it before the request is
     * built. The value 2 is passed to checkatn as given.
     */
    public void cancelFollow(final int position) {
        final FollowCompanyListBean.ListBean item = getItem(position);
        ApiHelper.getMrcService()
                .checkatn(AppConstants.TOKEN,item.getSc_uid(),2)
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        // Removes the company captured at request time.
                        list.remove(item);
                        ToastUitl.showToastblackImg(s, "");
                        // Passes true only when this removal leaves no followed companies in the
                        // list.
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg, "err");
                    }
                });
    }


    public List<FollowCompanyListBean.ListBean> getListInfo(){
        return list;
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an out-of-range i makes List.get
     * throw.
     */
    public FollowCompanyListBean.ListBean getItem(int i){
        if(list.size() > 0){
            return list.get(i);
        }else {
            return null;
        }
    }

    /**
     * Forwards the position to the view without a request.
     */
    public void skipCompany(int i) {
        iView.skipCompany(i);
    }
}
