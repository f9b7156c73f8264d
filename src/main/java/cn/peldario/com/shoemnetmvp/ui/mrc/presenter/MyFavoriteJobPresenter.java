/*
 * Keeps the user's favorite jobs for MyFavoriteJobActivity. getDataList loads pages into one list,
 * and delFavorite removes a favorite on the server and then locally. Page 1 replaces the list only
 * when it brings items, and other pages append. An empty page calls noMoreData but keeps what is
 * already loaded. A delete sends the entry's job_id, then the view is refreshed through
 * changeDataList with whether the list is now empty.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyFavoriteJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FavoriteJobBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteJobPresenter {
    private MyFavoriteJobActivity iView;
    private Context mContext;
    /**
     * Shared by loading, deleting and the two read methods. getListInfo returns this same
     * instance.
     */
    private List<FavoriteJobBean.ListBean> list;


    public MyFavoriteJobPresenter(MyFavoriteJobActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
    }


    public void getDataList(final int page){
        ApiHelper.getMrcService()
                .getFavJobList(AppConstants.TOKEN,page)
                .compose(RxHelper.<FavoriteJobBean>flatResponse())
                .compose(RxSchedulers.<FavoriteJobBean>applySchedulers())
                .subscribe(new RxObserver<FavoriteJobBean>(mContext,false) {
                    @Override
                    protected void _onNext(FavoriteJobBean bean) {

                        // The page number matters only inside this branch, so an empty page 1 does
                        // not clear the list. On error the list is left untouched; only the toast
                        // is shown and load-more is ended.
                        if (bean.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            // Items were just added, so the argument here is always false.
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        } else {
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


    public List<FavoriteJobBean.ListBean> getListInfo(){
        return list;
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an out-of-range i makes List.get
     * throw.
     */
    public FavoriteJobBean.ListBean getItem(int i){
        if(list.size() > 0){
            return list.get(i);
        }else {
            return null;
        }
    }

    /**
     * Does nothing when the list is empty; otherwise i must be a valid index. For example, with
     * three favorites, delFavorite(1) sends the second entry's job_id and, on success, removes
     * that entry and calls changeDataList(false).
     */
    public void delFavorite(final int i){
        if(list.size()>0){
            final FavoriteJobBean.ListBean item = list.get(i);
            ApiHelper.getMrcService()
                    .delfav(AppConstants.TOKEN, item.getJob_id())
                    .compose(RxHelper.<String>flatResponse())
                    .compose(RxSchedulers.<String>applySchedulers())
                    .subscribe(new RxObserver<String>(mContext,false) {
                        @Override
                        protected void _onNext(String s) {
                            // Removes the entry captured at request time. An error leaves the
                            // list untouched.
                            list.remove(item);
                            ToastUitl.showToastblackImg(s,"");
                            iView.changeDataList(list.isEmpty());
                        }

                        @Override
                        protected void _onError(int code, String msg) {
                            ToastUitl.showToastblackImg(msg,"err");
                        }
                    });
        }


    }

    /**
     * Forwards the position to the view. The list and the server are not touched.
     */
    public void itemSkipFavorite(int i) {
        iView.itemSkipFavorite(i);
    }
}
