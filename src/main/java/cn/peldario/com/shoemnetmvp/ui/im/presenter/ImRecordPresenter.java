/*
 * Loads the logged-in user's resumes and the company's jobs into two lists that the dialog can
 * pick from, then asks the server to open a conversation for the chosen job and resume. The result
 * is stored locally before the dialog is told. Each request finishes by calling back into the
 * dialog. The dialog then reads from the same lists through the getters, so a getter call is only
 * meaningful after the matching success callback.
 */
package cn.peldario.com.shoemnetmvp.ui.im.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.db.ImformModel;
import cn.peldario.com.shoemnetmvp.ui.im.dialog.ImSetRecordDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the "立即沟通" dialog: loads the user's resumes (job seeker) or jobs (company) to pick
 * from, then opens the conversation for the chosen job and resume.
 */
public class ImRecordPresenter {

    /**
     * Receives every success callback; errors skip it and show a toast instead.
     */
    private ImSetRecordDialog iView;
    private Context mContext;
    /**
     * Filled in place and never replaced, so callers holding the list returned by getListInfo see
     * each refresh without asking again.
     */
    private List<ResumeBean> list;
    private List<ComJobBean> jobList;

    public ImRecordPresenter(ImSetRecordDialog iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
        jobList = new ArrayList<>();
    }

    public void getMyResume() {
        // Requests page 1 with a page size of 100, so at most the first 100 resumes are loaded.
        ApiHelper.getMrcService().getMyResumeList(AppConstants.TOKEN, 1, 100)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<ResumeListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ResumeListBean bean) {
                        // Clears before adding, so a second call replaces the previous results
                        // instead of appending duplicates.
                        list.clear();
                        // A null resume list from the server leaves the list empty, and the dialog
                        // is still notified.
                        if (bean.getResumeList() != null) {
                            list.addAll(bean.getResumeList());
                        }
                        iView.getMyResumeSuccess();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On error the previous list contents stay as they were and
                        // getMyResumeSuccess is not called.
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    public void getMyJob() {
        // Only page 1 of the company's jobs is requested; later pages are never fetched here.
        ApiHelper.getMrcService().getComJobList(AppConstants.TOKEN, 1)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<ComJobListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComJobListBean bean) {
                        // Same replace-then-notify pattern as the resume list; a null job list
                        // leaves jobList empty.
                        jobList.clear();
                        if (bean.getList() != null) {
                            jobList.addAll(bean.getList());
                        }
                        iView.getMyJobSuccess();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * Opens (or finds) the conversation between the job's company and the resume's owner and keeps
     * it in the local conversation list.
     */
    public void applyjob(int jobId, int resId) {
        ApiHelper.getMrcService().setImform(AppConstants.TOKEN, jobId, resId)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<DUserBean>(mContext, true) {
                    @Override
                    protected void _onNext(DUserBean bean) {
                        // Saves the returned conversation locally before notifying the dialog, so
                        // the local record exists by the time the dialog reacts to it.
                        new ImformModel(mContext).saveImformLjgt(bean);
                        iView.applyJobSuccess(bean);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    public List<ResumeBean> getListInfo() {
        return list;
    }

    /**
     * Returns null only when the list is empty. Otherwise position must be a valid index; one
     * outside the list makes list.get throw.
     */
    public ResumeBean getItem(int position) {
        return list.size() > 0 ? list.get(position) : null;
    }

    public List<ComJobBean> getJobListInfo() {
        return jobList;
    }

    /**
     * Same rule as getItem: null when the list is empty, and an exception for an out-of-range
     * position when it is not.
     */
    public ComJobBean getJobItem(int position) {
        return jobList.size() > 0 ? jobList.get(position) : null;
    }
}
