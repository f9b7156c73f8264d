/*
 * Manages the jobs a company has posted. It loads them page by page, deletes a job, switches a job
 * between open and closed, and forwards edit and detail actions to ComPublishJobListActivity. Each
 * server call carries AppConstants.TOKEN and passes through RxHelper.flatResponse and
 * RxSchedulers.applySchedulers. The delete and status calls also send the job id and change the
 * list or the job object only in the success callback. getListInfo returns this same list
 * instance, so in-place edits such as a status change show up after changeDataList.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ComPublishJobListPresenter {

    private Context mContext;
    /**
     * Jobs in page order; a page 1 with rows replaces the list, and later pages append to it.
     */
    private List<ComJobBean> list;
    private ComPublishJobListActivity iView;

    public ComPublishJobListPresenter(ComPublishJobListActivity iView, Context mContext) {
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
                .getComJobList(AppConstants.TOKEN, page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ComJobListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComJobListBean bean) {
                        // An empty page never clears the list, even for page 1, so earlier rows
                        // stay and only noMoreData is signalled.
                        if (bean.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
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
                        // Failure keeps the current rows, and finishLoadMore is still called.
                        iView.finishLoadMore();
                    }
                });
    }

    public List<ComJobBean> getListInfo() {
        return list;
    }

    public ComJobBean getItem(int position) {
        // Returns null only when no jobs are loaded; a bad index on a non-empty list throws
        // IndexOutOfBoundsException.
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    public void editJobInfo(int position){
        // Forwards the position unchanged to the activity.
        iView.editJobInfo(position);
    }

    /**
     * 删除职位
     */
    public void delJob(int position){
        // Resolves the job through getItem at call time, so the id sent and the object removed
        // later are the same instance even if the list changes in the meantime.
        ComJobBean item = getItem(position);
        ApiHelper.getMrcService()
                .delJobInfo(AppConstants.TOKEN,item.getId())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // Removes the job that was sent to the server, after the server confirms.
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

    public void skipJobDetail(int position){
        iView.skipJobDetail(position);
    }

    /**
     * Sends "close" when status is "close" and "open" for any other value, null included, because
     * the comparison is written as a constant-first equals.
     */
    public void checkStatus(int position,String status){
        ComJobBean item = getItem(position);
        String otherStatus;
        if (!"close".equals(status)){
            otherStatus = "open";
        }else{
            otherStatus = "close";
        }
        //切换职位状态
        ApiHelper.getMrcService()
                .ComCheckState(AppConstants.TOKEN,item.getId(),otherStatus)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // The local flag is flipped from its own current value, not from the
                        // status that was sent: 1 becomes 0, and 0 or any other number becomes 1.
                        if (item.getStatus() == 1){
                            item.setStatus(0);
                        }else{
                            item.setStatus(1);
                        }
                        ToastUitl.showToastblackImg(s,"");
                        // The list size is unchanged; changeDataList is called so the view
                        // reflects the edited job.
                        iView.changeDataList(list.isEmpty());
                    }

                    @Override
                    protected void _onError(int errCode,String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                    }
                });

    }

}
