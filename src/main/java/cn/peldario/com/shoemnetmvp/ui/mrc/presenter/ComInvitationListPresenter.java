/*
 * Loads the company's invitation records page by page from the MRC service and keeps them in one
 * list that the activity reads through getListInfo and getItem. Each request sends
 * AppConstants.TOKEN, unwraps the reply with RxHelper.flatResponse and runs through
 * RxSchedulers.applySchedulers before the RxObserver callbacks update the list and call back into
 * ComInvitationListActivity. A non-empty page 1 replaces the list and later pages append to it. A
 * deletion removes an entry only after the server replies successfully.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComInvitationListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComInvitationListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ComInvitationListPresenter {
    private Context mContext;
    /**
     * One list instance for the presenter's lifetime; getListInfo hands out this same object, so
     * the clear, addAll and remove calls here are what the view sees.
     */
    private List<ComInvitationListBean.ListBean> list;
    private ComInvitationListActivity iView;


    public ComInvitationListPresenter(ComInvitationListActivity iView, Context mContext) {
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
                .getComInvite(AppConstants.TOKEN, page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ComInvitationListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComInvitationListBean bean) {
                        // A page with no entries leaves the list as it was, whatever the page
                        // number, and reports noMoreData; only a non-empty page 1 clears the old
                        // rows first.
                        if (bean.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            // After a non-empty page is added, isEmpty is always false here; true
                            // can only reach the view through the else branch.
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
                        // Errors leave the list untouched and still call finishLoadMore, as a
                        // successful page does.
                        iView.finishLoadMore();
                    }
                });
    }

    /**
     * 删除列表
     */
    public void delComInvite(int mPosition) {
        // The position must index the current list, otherwise ArrayList throws
        // IndexOutOfBoundsException before any request is made.
        final ComInvitationListBean.ListBean item = list.get(mPosition);

        ApiHelper.getMrcService()
                .delComInvite(AppConstants.TOKEN, item.getId())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // Removes the item read at request time, and only after the server
                        // confirms; on error the list is unchanged.
                        list.remove(item);
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int errCode,String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });
    }


    public List<ComInvitationListBean.ListBean> getListInfo() {
        return list;
    }

    public ComInvitationListBean.ListBean getItem(int position) {
        // Returns null only for an empty list; on a non-empty list an out-of-range position throws
        // instead.
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    public void itemSkipInterview(int position){
        iView.itemSkipInterview(position);
    }
}
