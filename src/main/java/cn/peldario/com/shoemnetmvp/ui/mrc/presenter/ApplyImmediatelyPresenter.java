/*
 * Drives the apply-to-job dialog. It loads the user's résumés into a held list and submits an
 * application for a job with a chosen résumé. Both requests send the stored token. On failure they
 * show an error toast, and on success they report back to the dialog. The dialog reads the résumés
 * through getListInfo and getItem once getMyResumeSuccess has fired.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.ApplyImmediatelyDialog;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ApplyImmediatelyPresenter {

    /**
     * Refilled on each successful résumé load; getListInfo hands out this same instance, not a
     * copy.
     */
    private List<ResumeBean> list;
    private ApplyImmediatelyDialog iView;
    private Context mContext;

    public ApplyImmediatelyPresenter(ApplyImmediatelyDialog iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list=new ArrayList<>();
    }

    /**
     * Success toasts the server message and calls applyJobSuccess; failure only shows the error
     * toast and the dialog is not called.
     */
    public void applyjob(int job_id, int resume_id) {
        ApiHelper.getMrcService().saveSQjob(AppConstants.TOKEN, job_id, resume_id)
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String message) {
                        ToastUitl.showToastblackImg(message, "");
                        iView.applyJobSuccess();
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }

                });
    }

    public void getMyResume(){

        // The arguments 1 and 100 are fixed, so every call asks for the same slice of the résumé
        // list.
        ApiHelper.getMrcService().getMyResumeList(AppConstants.TOKEN, 1, 100)
                .compose(RxHelper.<ResumeListBean>flatResponse())
                .compose(RxSchedulers.<ResumeListBean>applySchedulers())
                .subscribe(new RxObserver<ResumeListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ResumeListBean bean) {
                        // Clearing first makes a repeated load replace the list instead of
                        // duplicating it; a null résumé list leaves it empty but still reports
                        // success.
                        list.clear();
                        if(bean.getResumeList()!=null) {
                            list.addAll(bean.getResumeList());
                        }
                        iView.getMyResumeSuccess();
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
     * Returns null only for an empty list; on a non-empty list a bad position throws, e.g.
     * position 3 with two résumés.
     */
    public ResumeBean getItem(int position) {
        if(list.size()>0){
            return list.get(position);
        }
        return null;
    }
}
