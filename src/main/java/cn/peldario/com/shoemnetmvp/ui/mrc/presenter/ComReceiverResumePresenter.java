/*
 * Manages a paged list of received resumes and the actions on its rows. getDataList fetches one
 * page at a time: page 1 replaces the cached list, later pages add to it, and an empty page tells
 * the view there is no more data. denyInterview and delinvite find a row by position, call the
 * service, and on success update the cached row or remove it before asking the view to refresh.
 * Every view update passes whether the list is now empty.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComReceiverResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ReceiverResumeBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ComReceiverResumePresenter {

    private Context mContext;


    private ComReceiverResumeActivity iView;
    /**
     * 简历列表
     */
    private List<ReceiverResumeBean.ListBean> list;

    public ComReceiverResumePresenter(ComReceiverResumeActivity iView, Context mContext){
        this.mContext=mContext;
        this.iView=iView;
        list=new ArrayList<>();
    }

    /**
     * index is the page number. Only page 1 clears the cache, so earlier pages stay until a fresh
     * first page arrives.
     */
    public void getDataList(final int index) {
        ApiHelper.getMrcService().getReceiverResumeList(AppConstants.TOKEN,index)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ReceiverResumeBean>(mContext, false) {

                    @Override
                    protected void _onNext(ReceiverResumeBean s) {
                        // The response's list must not be null, since size() is called on it.
                        if(s.getList().size()>0){
                            // The clear happens only when the new page has rows, so an empty first
                            // page leaves the old rows visible.
                            if(index==1){
                                list.clear();
                            }
                            list.addAll(s.getList());
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        }else{
                            // An empty page calls noMoreData instead of finishLoadMore.
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                        iView.finishLoadMore();
                    }
                });
    }

    /**
     * 拒绝面试
     * @param item
     */
    public void denyInterview(final int item){
        // The item must point at an existing row, since getItem returns null on an empty list and
        // getId would then throw.
        final ReceiverResumeBean.ListBean resume=getItem(item);
        ApiHelper.getMrcService().comeditInvite(AppConstants.TOKEN,resume.getId(),4)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {

                    @Override
                    protected void _onNext(String s) {
                        // On success the row's is_browse is set locally to 4, the same status sent
                        // to the server, so the view can redraw without reloading.
                        resume.setIs_browse(4);
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    /**
     * 执行删除逻辑
     * @param item
     */
    public void delinvite(final int item){
        // item is the row position at call time, and the row found there is removed once the server
        // confirms.
        final ReceiverResumeBean.ListBean resume=getItem(item);
        ApiHelper.getMrcService().deluJob(AppConstants.TOKEN,resume.getId())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {

                    @Override
                    protected void _onNext(String s) {
                        // Removal is by object, not by position, so it still removes the right row
                        // if rows before it changed while the request was in flight. If the row is
                        // already gone, nothing is removed.
                        list.remove(resume);
                        ToastUitl.showToastblackImg(s,"");
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    public List<ReceiverResumeBean.ListBean>getListInfo(){
        return list;
    }

    /**
     * 获取简历详细信息
     * @param index
     * @return
     */
    public ReceiverResumeBean.ListBean getItem(int index){
        // Returns null only when the list is empty. Otherwise index must be within range or
        // list.get throws.
        if(list.size()>0){
            return list.get(index);
        }
        return null;
    }

    /**
     * 设置邀请面试信息
     * @param item
     */
    public void setYqms(CommonIKN item){
        // Both of these only forward to the activity; they hold no state.
        iView.setYqms(item);
    }

    /**
     * 跳转简历页面
     * @param item
     */
    public void skipResume(int item){
        iView.skipResume(item);
    }
}
