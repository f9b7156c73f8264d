/*
 * Backs the add/edit resume screen. getParam starts four independent loads. Job classes, cities
 * and user-class parameters come through model objects that report back via getParamSuccess with
 * the flags "jobclass", "city" and "user", and the industry list comes from a direct network call
 * that fills hyList. The view edits the shared resumeDetail bean, and addResume turns it into a
 * form map that either creates a new resume or saves an existing one. getArea and getJobClass
 * filter the loaded lists by keyid, so they return empty results until the matching load has
 * finished.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;
import android.util.Log;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.AddMyResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetMemberInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeExpectBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.AreaModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.JobClassModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.ResumeParamModel;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResumePresenter extends Presenter {
    private AddMyResumeActivity iView;
    private Context mContext;
    private ResumeExpectBean resumeDetail;
    /**
     * User-class items grouped under the seven keyid strings that setUserClassMaps accepts.
     */
    private Map<String, List<CommonIKN>> maps;
    private List<CommonIKN> userclass;
    /**
     * Industry items; starts empty and getHyList only appends to it.
     */
    private List<CommonIKN> hyList = new ArrayList<>();
    private List<CommonIKN> jobclass= new ArrayList<>();;
    private JobClassModel jobClassModel;
    private List<CommonIKN> citys = new ArrayList<>();;
    private AreaModel areaModel;
    private ResumeParamModel resumeParamModel;
    /**
     * 添加简历
     * @param iView
     * @param mContext
     */

    public MyResumePresenter(AddMyResumeActivity iView, Context mContext) {
        // maps and userclass start empty, so lookups made before the "user" result return null or
        // "" instead of throwing.
        this.iView = iView;
        this.mContext = mContext;
        resumeDetail = new ResumeExpectBean();
        maps = new HashMap<>();
        userclass = new ArrayList<>();
    }

    public void getParam(){
        // The four loads are not chained, so the view cannot assume which one finishes first.
        getUserClassList();
        getHyList();
        getCityParam();
        getjobclassList();
    }

    private void getjobclassList() {
        jobClassModel = new JobClassModel(mContext,this);
        jobClassModel.getParamList();
    }

    private void getCityParam() {
        areaModel = new AreaModel(mContext,this);
        areaModel.getParamList();
    }

    private void getUserClassList() {
        resumeParamModel = new ResumeParamModel(mContext,this);
        resumeParamModel.getParamList();
    }

    @Override
    public void getParamSuccess(String s) {
        // Only the "user" result notifies the view; the job class and city lists are stored
        // silently and read later by getJobClass and getArea.
        if(s.equals("jobclass")){
            jobclass = jobClassModel.getJobClassList();

        }else if( s.equals("city")){
            citys = areaModel.getCityList();
        }else if ( s.equals("user")){
            userclass.clear();
            userclass = resumeParamModel.getResumeList();
            setUserClassMaps();
            iView.getUserClassSuc();
        }
    }
    private void getHyList(){
        ApiHelper.getMrcService()
                .getHy(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<CommonListIT>(mContext,false) {

                    @Override
                    protected void _onNext(CommonListIT listIKN) {
                        if( listIKN.getList() != null){
                            for(CommonIT i:listIKN.getList()){
                                // Each industry entry keeps the source id and title, and the two
                                // middle constructor arguments are given as 0.
                                CommonIKN commonIKN = new CommonIKN(i.getId(),0,0,i.getTitle());
                                hyList.add(commonIKN);
                            }
                        }
                        // Called even when the server sent no list, so on success the view always
                        // hears back.
                        iView.getHysuc();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    @Override
    public void getError(String s, String message) {

    }
    private void setUserClassMaps(){
        maps.clear();
        if (userclass != null) {
            for (int i = 0; i < userclass.size(); i++) {
                // Only keyids 1, 3, 4, 29, 44, 56 and 113 are grouped; items with other keyids are
                // left out of maps but stay in userclass for getParamValue. For example, keyids 3,
                // 7, 3 give {"3": [first, third]}.
                if(userclass.get(i).getKeyid() == 1){
                    realSetUserClassMaps(i,"1");
                }else if(userclass.get(i).getKeyid() == 3){
                    realSetUserClassMaps(i,"3");
                }else if(userclass.get(i).getKeyid() == 4){
                    realSetUserClassMaps(i,"4");
                }else if(userclass.get(i).getKeyid() == 29){
                    realSetUserClassMaps(i,"29");
                }else if(userclass.get(i).getKeyid() == 44){
                    realSetUserClassMaps(i,"44");
                }else if(userclass.get(i).getKeyid() == 56){
                    realSetUserClassMaps(i,"56");
                }else if(userclass.get(i).getKeyid() == 113){
                    realSetUserClassMaps(i,"113");
                }
            }
        }
    }

    /**
     * Appends item i of userclass to the group named by ids, creating the group list on first use.
     */
    private void realSetUserClassMaps(int i, String ids) {
        if(maps.get(ids) == null){
            List<CommonIKN> values = new ArrayList<>();
            values.add(userclass.get(i));
            maps.put(ids,values);
        }else{
            List<CommonIKN> values = maps.get(ids);
            values.add(userclass.get(i));
        }
    }

    /**
     * Searches the full ungrouped list by id, and the first match wins; "" when nothing is loaded
     * or nothing matches.
     */
    public String getParamValue(int id) {
        if(userclass == null){
            return "";
        }
        for (CommonIKN i:userclass){
            if(i.getId() == id){
                return i.getName();
            }
        }
        return "";
    }

    /**
     * Null for a key outside the seven groups, or before the "user" result has arrived.
     */
    public List<CommonIKN> getCategoryItemList(String key){
        return maps.get(key);
    }

    public List<CommonIKN> getHyItemList(){
        return hyList;
    }

    public ResumeExpectBean getResumeDetail() {
        return resumeDetail;
    }

    /**
     * Single choice inside one group: the item with the matching id is selected and all others are
     * cleared; an unknown key changes nothing.
     */
    public void setResumeItemSelect(String key,int id){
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
    /**
     * The same single choice, applied over the whole industry list.
     */
    public void setHyItemSelect(int id){
        if (hyList != null) {
            for (int i = 0; i < hyList.size(); i++) {
                if (hyList.get(i).getId() == id) {
                    hyList.get(i).setSelected(true);

                } else {
                    hyList.get(i).setSelected(false);
                }
            }
        }
    }
    /**
     * action selects the request: 200 creates a resume from the map, 201 saves over the existing
     * resume with resumeDetail's id, and any other value builds the map but sends nothing.
     */
    public void addResume( int action) {
        Map<String,String> map = new HashMap<>();
        // Reference fields are sent only when non-null; job_classid is skipped only when its
        // string is empty, and each value passed through String.valueOf is skipped only when that
        // text is empty.
        if(resumeDetail.getName() != null){
            map.put("name",resumeDetail.getName());
        }
        if(! resumeDetail.getJob_classid().isEmpty()){
            map.put("job_classid",resumeDetail.getJob_classid());
        }
        if(! String.valueOf(resumeDetail.getSalary()).isEmpty()){
            map.put("salary",String.valueOf(resumeDetail.getSalary()));
        }
        if(! String.valueOf(resumeDetail.getHy()).isEmpty()){
            map.put("hy",String.valueOf(resumeDetail.getHy()));
        }
        if(! String.valueOf(resumeDetail.getProvinceid()).isEmpty()){
            map.put("provinceid",String.valueOf(resumeDetail.getProvinceid()));
        }
        if(! String.valueOf(resumeDetail.getCityid()).isEmpty()){
            map.put("cityid",String.valueOf(resumeDetail.getCityid()));
        }
        if(! String.valueOf(resumeDetail.getThree_cityid()).isEmpty()){
            map.put("three_cityid",String.valueOf(resumeDetail.getThree_cityid()));
        }
        if(! String.valueOf(resumeDetail.getType()).isEmpty()){
            map.put("type",String.valueOf(resumeDetail.getType()));
        }
        if(! String.valueOf(resumeDetail.getReport()).isEmpty()){
            map.put("report",String.valueOf(resumeDetail.getReport()));
        }
        if(! String.valueOf(resumeDetail.getJobstatus()).isEmpty()){
            map.put("jobstatus",String.valueOf(resumeDetail.getJobstatus()));
        }
        if(resumeDetail.getUname() != null){
            map.put("uname",resumeDetail.getUname());
        }
        if(! String.valueOf(resumeDetail.getSex()).isEmpty()){
            map.put("sex",String.valueOf(resumeDetail.getSex()));
        }
        if(resumeDetail.getBirthday() != null){
            map.put("birthday",resumeDetail.getBirthday());
        }
        if(! String.valueOf(resumeDetail.getEdu()).isEmpty()){
            map.put("edu",String.valueOf(resumeDetail.getEdu()));
        }
        if(! String.valueOf(resumeDetail.getDefaults()).isEmpty()){
            map.put("defaults",String.valueOf(resumeDetail.getDefaults()));
        }
        if(! String.valueOf(resumeDetail.getExp()).isEmpty()){
            map.put("exp",String.valueOf(resumeDetail.getExp()));
        }
        if(resumeDetail.getRealphoto() != null){
            map.put("photo",resumeDetail.getRealphoto());
        }

        if( action == 200){
            Log.e("succ",String.valueOf(map.size()));
            ApiHelper.getMrcService()
                    .addExpect(map,AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext,false) {
                        @Override
                        protected void _onNext(String s) {
                            ToastUitl.showToastblackImg(s,"");
                            iView.success();
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showToastblackImg(message,"err");
                        }
                    });

        }else if( action == 201){
            // An id of 0 means there is no existing resume to save to, so an error toast is shown
            // and no request is made.
            if(resumeDetail.getId() != 0){
                ApiHelper.getMrcService()
                        .saveExpectInfo(map,resumeDetail.getId(),AppConstants.TOKEN)
                        .compose(RxHelper.flatResponse())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new RxObserver<String>(mContext,false) {
                            @Override
                            protected void _onNext(String s) {
                                ToastUitl.showToastblackImg(s,"");
                                iView.success();
                            }

                            @Override
                            protected void _onError(int code, String message) {
                                ToastUitl.showToastblackImg(message,"err");
                            }
                        });
            }else {
                ToastUitl.showToastblackImg("参数错误","err");
            }

        }
    }

    /**
     * Runs synchronously on the already-loaded citys list. keyid is parsed as an int, so
     * non-numeric text throws NumberFormatException. Every city with that keyid is collected,
     * scanning from the end, so results come out in reverse load order: for cities a, b, c with
     * keyids 2, 5, 2 and keyid "2", the callback gets [c, a].
     */
    public void getArea(String keyid,final RequestDataCallback<CommonListIKN> action){
        CommonListIKN area = new CommonListIKN();
        List<CommonIKN> data = new ArrayList<>();
        int key = Integer.parseInt(keyid);
        for(int i = citys.size() -1; i >= 0 ; i--){
            if(key == citys.get(i).getKeyid()){
                data.add(citys.get(i));
            }
        }
        area.setList(data);
        action.dataCallback(area);
    }

    /**
     * The same filter and reverse order over the job class list; the result is empty until the
     * "jobclass" result has arrived.
     */
    public void getJobClass(String keyid,final RequestDataCallback<CommonListIKN> action){
        CommonListIKN area = new CommonListIKN();
        List<CommonIKN> data = new ArrayList<>();
        int key = Integer.parseInt(keyid);
        for(int i = jobclass.size() -1; i >= 0 ; i--){
            if(key == jobclass.get(i).getKeyid()){
                data.add(jobclass.get(i));
            }
        }
        area.setList(data);
        action.dataCallback(area);
    }

    /**
     * Passes the profile straight to the view without storing it in this presenter.
     */
    public void getMemberInfo() {
        ApiHelper.getMrcService().getMemberInfo(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<GetMemberInfoBean>(mContext,false) {

                    @Override
                    protected void _onNext(GetMemberInfoBean memberInfoBean) {
                        iView.getMemberInfoSuc(memberInfoBean);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }
}
