/*
 * Loads the signed-in member's profile, then the resume parameter list, and saves edits back to
 * the server. getMemberInfo stores the returned bean in member and hands it to the view. Only
 * after that does it start the parameter load through ResumeParamModel, whose result comes back
 * through getParamSuccess with the flag "user". setResumeClassMaps groups that list by keyid into
 * maps, which the lookup and selection methods read. saveMemberInfo posts whatever the view has
 * written into the shared member bean.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyMemberInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetMemberInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.ResumeParamModel;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMemberInfoPresenter extends Presenter {
    private MyMemberInfoActivity iView;
    private Context mContext;
    private List<CommonIKN> param;
    /**
     * Starts as an empty bean so getMember never returns null before the server answers; a
     * successful load replaces it wholesale.
     */
    private GetMemberInfoBean member;
    /**
     * Parameter items grouped under their keyid as text, rebuilt on each "user" result.
     */
    private Map<String,List<CommonIKN>> maps;
    private ResumeParamModel resumeParamModel;
    public MyMemberInfoPresenter(MyMemberInfoActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        maps = new HashMap<>();
        param = new ArrayList<>();
        member = new GetMemberInfoBean();
    }
    public void getMemberInfo(){
        ApiHelper.getMrcService().getMemberInfo(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<GetMemberInfoBean>(mContext,false) {

                    @Override
                    protected void _onNext(GetMemberInfoBean memberInfoBean) {
                        member = memberInfoBean;
                        iView.getMemberInfoSuc(member);
                        // Parameters are requested only after the profile arrives, so the view
                        // already has the member when getParamSuc fires.
                        getClassParam();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });

    }
    private void getClassParam() {
        resumeParamModel = new ResumeParamModel(mContext,this);
        resumeParamModel.getParamList();
    }
    @Override
    public void getParamSuccess(String flag) {
        // Other flags are ignored; a null flag would throw here.
        if ( flag.equals("user")){
            param.clear();
            param = resumeParamModel.getResumeList();
            setResumeClassMaps();
        }

    }
    private void setResumeClassMaps(){
        // Cleared first so a repeated result does not append duplicates to existing groups.
        maps.clear();
        if (param != null) {
            for (int i = 0; i < param.size(); i++) {
                // Items with keyid 0 are left out of every group. For items with keyids 3, 3, 5, 0
                // the result is {"3": [first, second], "5": [third]}.
                if (!(param.get(i).getKeyid() == 0)) {
                    String keyid = param.get(i).getKeyid() + "";
                    if (maps.get(keyid) == null) {
                        List<CommonIKN> values = new ArrayList<>();
                        values.add(param.get(i));
                        maps.put(keyid, values);
                    } else {
                        List<CommonIKN> values = maps.get(keyid);
                        values.add(param.get(i));
                    }
                }
            }
        }
        // Called even when param is null, which leaves the view with no groups.
        iView.getParamSuc();
    }
    /**
     * Returns null for a key that has no group.
     */
    public List<CommonIKN> getParamItemList(String key) {
        return maps.get(key);
    }

    public GetMemberInfoBean getMember() {
        return member;
    }

    @Override
    public void getError(String type, String message) {

    }

    /**
     * Linear search of the ungrouped list: the first item with this id wins, and "" stands for no
     * list or no match.
     */
    public String getParamValue(int id){
        if(param == null){
            return "";
        }
        for (CommonIKN i:param){
            if(i.getId() == id){
                return i.getName();
            }
        }
        return "";
    }

    public void saveMemberInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("name",member.getName());
        // Numeric fields are turned into text with +"", while the photo entry below is added only
        // when one is set, so an unset photo is left out of the request.
        map.put("sex",member.getSex()+"");
        map.put("birthday",member.getBirthday());
        map.put("edu",member.getEdu()+"");
        map.put("exp",member.getExp()+"");
        map.put("email",member.getEmail());
        map.put("living",member.getLiving());
        map.put("address",member.getAddress());
        map.put("status",member.getStatus()+"");
        if(member.getResume_photo() != null){
            map.put("photo",member.getResume_photo());
        }


        ApiHelper.getMrcService()
                .saveMemberInfo(map,AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String msg) {
                        ToastUitl.showToastblackImg(msg,"suc");
                        iView.success();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"WARN");
                    }
                });

    }

    /**
     * Single choice within one group: the item whose id matches is marked and every other item in
     * that group is cleared, so an unknown id clears them all; a missing key changes nothing.
     */
    public void setComItemSelect(String key, int id) {
        if (maps.get(key) != null) {
            for (int i = 0; i < maps.get(key).size(); i++) {
                if (maps.get(key).get(i).getId() == id) {
                    maps.get(key).get(i).setSelected(true);
                } else {
                    maps.get(key).get(i).setSelected(false);
                }
            }
        }
    }
}
