/*
 * Backs the cancel-application dialog. It fills a fixed local list of six cancellation reasons and
 * exposes them by position. It then sends the chosen reason with an application id to the server.
 * The reason list needs no request, so getCancelApplyReasonListSuccess is called at once within
 * the same call.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.CancelApplyDialog;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class CancelApplyPresenter {

    private List<String> list;
    private CancelApplyDialog iView;
    private Context mContext;

    public CancelApplyPresenter(CancelApplyDialog iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list=new ArrayList<>();
    }

    public void getCancelApplyReasonList(){
        // Clearing first keeps the six reasons from repeating if the dialog asks for them again.
        list.clear();
        list.add("已经找到了工作");
        list.add("想休息一段时间");
        list.add("生病了");
        list.add("看错信息了");
        list.add("很长时间没查看");
        list.add("其他原因");
        iView.getCancelApplyReasonListSuccess();
    }

    public List<String> getListInfo() {
        return list;
    }

    /**
     * Null only while the list is empty, i.e. before getCancelApplyReasonList has run; an
     * out-of-range position still throws.
     */
    public String getItem(int position) {
        if(list.size()>0){
            return list.get(position);
        }
        return null;
    }


    public void cancelJobApply(int id,String reason){

        // The reason text is sent as given with the id; success toasts and calls
        // cancelJobApplySuccess, failure only toasts.
        ApiHelper.getMrcService().cancelApplyJob(AppConstants.TOKEN, id, reason)
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String message) {
                        ToastUitl.showToastblackImg(message, "");
                        iView.cancelJobApplySuccess();
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }

                });
    }
}
