/*
 * Backs the invite-to-interview dialog. getInviteInterviewInfo loads the invitee's info and the
 * company's open jobs for a user id, keeping the previous values for any part the response leaves
 * out. The dialog then reads and edits the same info object through getInfo.
 * saveInviteInterviewInfo checks the seven fields in a fixed order and posts them only when all
 * are present.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InviteInterviewBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteInterviewPresenter {

    private Context mContext;

    private InviteInterviewDialog iView;

    /**
     * 企业的招聘职位
     */
    private List<InviteInterviewBean.JoblistBean> list;

    /**
     * Starts as an empty InfoBean and is only ever replaced by a non-null value, so getInfo never
     * returns null.
     */
    private InviteInterviewBean.InfoBean info;

    public InviteInterviewPresenter(InviteInterviewDialog iView,Context mContext){
        this.mContext=mContext;
        this.iView=iView;
        list=new ArrayList<>();
        info=new InviteInterviewBean.InfoBean();
    }


    /**
     * 获取面试邀请信息
     */
    public void getInviteInterviewInfo(int buid){
        ApiHelper.getMrcService().getInviteInterviewInfo(AppConstants.TOKEN,buid)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<InviteInterviewBean>(mContext, false) {

                    @Override
                    protected void _onNext(InviteInterviewBean s) {
                        // A null part of the response leaves the current value in place. For
                        // example, a response with info but no joblist updates the form and keeps
                        // the old job list.
                        if(s.getInfo()!=null){
                            info=s.getInfo();
                        }
                        if(s.getJoblist()!=null){
                            // The list is replaced by the response's own list, not copied into the
                            // existing one, so callers should fetch it again through getlist after
                            // a load.
                            list=s.getJoblist();
                        }
                        iView.getInviteInterviewInfoSuc();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    /**
     * 获取面试岗位列表
     * @return
     */
    public List<InviteInterviewBean.JoblistBean>getlist(){
        return list;
    }

    /**
     * 获取面试岗位
     * @param index
     * @return
     */
    public InviteInterviewBean.JoblistBean getItem(int index){
        // Returns null only when there are no jobs. Otherwise index must be within range or
        // list.get throws.
        if(list.size()>0){
            return list.get(index);
        }
        return null;
    }



    /**
     * 获取面试信息
     * @return
     */
    public InviteInterviewBean.InfoBean getInfo(){
        return info;
    }

    /**
     * 保存邀请面试信息
     */
    public void saveInviteInterviewInfo(){
        // Checks run in a fixed order (uid, content, address, intertime, linkman, linktel, jobid).
        // The first missing field shows its toast and returns, so one message appears per attempt.
        // The string getters must not return null, since isEmpty is called on them.
        HashMap<String,String> data=new HashMap<>();
        if(info.getUid()!=0){
            data.put("uid",String.valueOf(info.getUid()));
        }else{
            ToastUitl.showToastblackImg("面试人UID未传","err");
            return;
        }
        if(!info.getContent().isEmpty()){
            data.put("content",info.getContent());
        }else{
            ToastUitl.showToastblackImg("请先填写面试备注","err");
            return;
        }
        if(!info.getAddress().isEmpty()){
            data.put("address",info.getAddress());
        }else{
            ToastUitl.showToastblackImg("面试地点未填","err");
            return;
        }
        if(!info.getIntertime().isEmpty()){
            data.put("intertime",info.getIntertime());
        }else{
            ToastUitl.showToastblackImg("请先填写面试时间","err");
            return;
        }
        if(!info.getLinkman().isEmpty()){
            data.put("linkman",info.getLinkman());
        }else{
            ToastUitl.showToastblackImg("请先填写面试人","err");
            return;
        }
        if(!info.getLinktel().isEmpty()){
            data.put("linktel",info.getLinktel());
        }else{
            ToastUitl.showToastblackImg("请先填写联系电话","err");
            return;
        }
        if(info.getJobid()!=0){
            data.put("jobid",String.valueOf(info.getJobid()));
        }else{
            ToastUitl.showToastblackImg("请先选择面试岗位","err");
            return;
        }
        // This point is reached only when all seven checks pass, so the map always holds exactly
        // those seven keys. inviteSuccess runs only after the server accepts the request.
        ApiHelper.getMrcService().saveInviteInterviewInfo(data,AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {

                    @Override
                    protected void _onNext(String s) {
                        ToastUitl.showToastblackImg(s,"");
                        iView.inviteSuccess();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

}
