/*
 * Handles interview notices for MyInterviewNoticeActivity. getDataList pages notices into one
 * list, editInvite answers a notice, and delinvite deletes one. editInvite and delinvite send the
 * notice's id together with the token, reading the notice from the list before the request goes
 * out. An answered notice is updated in place, while a deleted one is removed. Both then call
 * changeDataList with whether the list is empty.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InterviewNoticeListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyInterviewNoticePresenter {
    private MyInterviewNoticeActivity iView;
    private Context mContext;
    /**
     * getListInfo returns this same instance, and the success callbacks of all three requests
     * change it.
     */
    private List<InterviewNoticeListBean.ListBean> list;

    public MyInterviewNoticePresenter(MyInterviewNoticeActivity iView, Context mContext) {
        this.mContext = mContext;
        this.iView = iView;
        list = new ArrayList<>();
    }

    /**
     * Page 1 clears the list only when the response has items, so an empty first page keeps the
     * old notices; any other page appends. An empty response calls noMoreData and then
     * changeDataList. An error shows msg and ends load-more.
     */
    public void getDataList(final int page){
        ApiHelper.getMrcService()
                .getInterviewList(AppConstants.TOKEN,page)
                .compose(RxHelper.<InterviewNoticeListBean>flatResponse())
                .compose(RxSchedulers.<InterviewNoticeListBean>applySchedulers())
                .subscribe(new RxObserver<InterviewNoticeListBean>(mContext,false) {
                    @Override
                    protected void _onNext(InterviewNoticeListBean bean) {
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
     * 接受，拒绝
     * @param i
     * @param type
     */
    public void editInvite(final int i, final String type){

        // i must index a loaded notice. getItem returns null only when the list is empty.
        final  InterviewNoticeListBean.ListBean item = getItem(i);

        ApiHelper.getMrcService()
                .editInvite(AppConstants.TOKEN,item.getId(),type)
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // The server receives type as given, but locally any value other than
                        // "accept" is stored as 4.
                        // The notice stays in the list and only is_browse changes. The view is
                        // then refreshed.
                        item.setIs_browse("accept".equals(type) ? 3:4);
                        // The success string is shown with an empty tag, whereas error toasts use
                        // "err".
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });

    }




    public List<InterviewNoticeListBean.ListBean> getListInfo(){
        return list;
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an out-of-range i makes List.get
     * throw IndexOutOfBoundsException.
     */
    public InterviewNoticeListBean.ListBean getItem(int i){
        if(list.size() > 0){
            return list.get(i);
        }else {
            return null;
        }
    }

    public void delinvite(final int position){
        // position must index a loaded notice, because its id is read before the request is built.
        final  InterviewNoticeListBean.ListBean item = getItem(position);
        ApiHelper.getMrcService()
                .delinvite(AppConstants.TOKEN,item.getId())
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // Removes the notice captured at request time. An error leaves the list
                        // unchanged.
                        list.remove(item);
                        ToastUitl.showToastblackImg(s,"");
                        // Passes true only when the list is empty after this removal.
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });

    }

    /**
     * Forwards the position to the view. No request is made and the list is not changed.
     */
    public void itemSkipInterview(int i) {
        iView.itemSkipInterview(i);
    }
}
