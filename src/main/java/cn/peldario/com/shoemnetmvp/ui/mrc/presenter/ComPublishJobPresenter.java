/*
 * Loads the option lists for a job posting form, answers the form's lookups from them, and submits
 * the job. getParam starts four loads. Company categories, cities and job classes each go through
 * a model built with this presenter, and getParamSuccess copies each model's list in, keyed by
 * "com", "city" or "jobclass". Industries are fetched from the service here and converted in
 * place. Once cached, the lists serve child lists by parent id, names by id and single-choice
 * selection flags, while saveJob turns the shared ComJobBean into form fields and posts either an
 * edit or a new job.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;
import android.util.Log;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComPublishJobActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.AreaModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.ComParamModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.JobClassModel;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComPublishJobPresenter extends Presenter{

    private Context mContext;

    private ComPublishJobActivity iView;

    private JobClassModel jobClassModel;

    private AreaModel areaModel;

    private ComParamModel comParamModel;

    /**
     * The one job bean for this screen; getJobDetail hands out this same instance, so edits made
     * through it are what saveJob later reads.
     */
    private ComJobBean jobDetail;

    /**
     * 城市列表
     */
    private List<CommonIKN> citys;

    /**
     * 职位分类
     */
    private List<CommonIKN> jobclass;

    /**
     * 公司分类(用于显示分类第一层数据)
     */
    private List<CommonIKN> comclass;

    /**
     * 公司分类(用于显示分类第二、三层数据)
     */
    private Map<String, List<CommonIKN>>maps;

    /**
     * 行业列表
     */
    private List<CommonIKN>hyList;

    /**
     * Every list starts empty rather than null, so lookups made before any load finishes return an
     * empty result or "" instead of failing.
     */
    public ComPublishJobPresenter(ComPublishJobActivity iView,Context mContext){
        this.mContext=mContext;
        this.iView=iView;
        jobDetail=new ComJobBean();
        citys=new ArrayList<>();
        jobclass=new ArrayList<>();
        maps=new HashMap<>();
        comclass=new ArrayList<>();
        hyList=new ArrayList<>();
    }

    /**
     * 获取系统参数
     */
    public void getParam(){
        // Each helper builds a new model, so calling getParam again replaces the models that
        // getParamSuccess reads from.
        getComClassList();
        getHyList();
        getCityParam();
        getJobClassList();
    }

    private void getJobClassList() {
        // The model is given this presenter; getParamSuccess later reads its list under the
        // "jobclass" key.
        jobClassModel = new JobClassModel(mContext, this);
        jobClassModel.getParamList();
    }

    private void getCityParam() {
        areaModel = new AreaModel(mContext, this);
        areaModel.getParamList();
    }


    /**
     * 获取行业列表
     */
    private void getHyList(){
        // Industries have no model, so each CommonIT is turned into a CommonIKN here, keeping its
        // id and title and passing 0 for the two middle constructor arguments.
        ApiHelper.getMrcService().getHy(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<CommonListIT>(mContext, false) {

                    @Override
                    protected void _onNext(CommonListIT s) {
                        // A null list skips the conversion, but getHysuc is still called, so the
                        // view is told the load finished either way.
                        if(s.getList()!=null){
                            for (CommonIT hy :s.getList()) {
                                CommonIKN commonIKN=new CommonIKN(hy.getId(),0,0,hy.getTitle());
                                hyList.add(commonIKN);
                            }
                        }
                        Log.e("hy","sssss");
                        iView.getHysuc();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On failure only a toast is shown and getHysuc is not called.
                        ToastUitl.showToastblackImg(message,"err");
                    }
                });
    }

    /**
     * 获取公司分类参数
     */
    private void getComClassList(){
        comParamModel=new ComParamModel(mContext,this);
        comParamModel.getParamList();
    }


    @Override
    public void getParamSuccess(String cls) {
        // cls must not be null, since equals is called on it; a value other than the three keys is
        // ignored.
        if(cls.equals("jobclass")){
            jobclass=jobClassModel.getJobClassList();
            iView.initEditClassParam();
        }else if(cls.equals("city")){
            citys=areaModel.getCityList();
            iView.initEditCityParam();
        }else if(cls.equals("com")){
            comclass.clear();
            // The map is rebuilt right after the new list is taken and before the view is told, so
            // initEditComClassParam sees child groups that match comclass.
            comclass=comParamModel.getComList();
            setComClassMaps();
            iView.initEditComClassParam();
        }
    }

    /**
     * Groups comclass by parent keyid, skipping top-level items (keyid 0). Example: {id 5, keyid
     * 0}, {id 7, keyid 5}, {id 8, keyid 5} gives maps {"5": [7, 8]}, and item 5 itself goes into
     * no group.
     */
    private void setComClassMaps() {
        maps.clear();
        if(comclass!=null){
            for(int i=0;i<comclass.size();i++){
                if(comclass.get(i).getKeyid()!=0){
                    // Keys are stored as strings, which is why getCategoryItemList and
                    // setResumeItemSelect take the parent id as a String.
                    String key=comclass.get(i).getKeyid()+"";
                    if(maps.get(key)==null){
                        List<CommonIKN>list=new ArrayList<>();
                        list.add(comclass.get(i));
                        maps.put(key,list);
                    }else{
                        maps.get(key).add(comclass.get(i));
                    }
                }
            }
        }
    }

    /**
     * 获取分类Item选项
     * @param pid
     * @return
     */
    public List<CommonIKN> getCategoryItemList(String pid){
        // Returns null for a parent with no children, and otherwise the map's own list, so changes
        // made to the result show up in later lookups.
        return maps.get(pid);
    }

    /**
     * 获取简历行业Item选项
     * @return
     */
    public List<CommonIKN> getHyItemList(){
        return hyList;
    }

    /**
     * 设置分类选中项
     * @param keyid
     * @param id
     */
    public void setResumeItemSelect(String keyid,int id){
        // Keeps the choice single within one group: every item whose id matches is marked selected
        // and all the others are cleared. Other groups are left as they are.
        if(maps.get(keyid)!=null){
            for(int i=0;i<maps.get(keyid).size();i++){
                if(maps.get(keyid).get(i).getId()==id){
                    maps.get(keyid).get(i).setSelected(true);
                }else{
                    maps.get(keyid).get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * 设置行业选中项
     * @param id
     */
    public void setHyItemSelect(int id){
        // Same single-choice rule as the category groups, applied to the whole industry list.
        if(hyList!=null){
            for(int i=0;i<hyList.size();i++){
                if(hyList.get(i).getId()==id){
                    hyList.get(i).setSelected(true);
                }else{
                    hyList.get(i).setSelected(false);
                }
            }
        }
    }

    public ComJobBean getJobDetail() {
        return jobDetail;
    }

    /**
     * 获取地区
     * @param fatherId
     */
    public void getArea(String fatherId, RequestDataCallback<CommonListIKN >callback){
        CommonListIKN list=new CommonListIKN();
        List<CommonIKN>temp=new ArrayList<>();
        // fatherId must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int aid=Integer.parseInt(fatherId);
        // Walks backwards, so the children come out in reverse of their stored order. Example:
        // citys [A(keyid 3), B(keyid 3)] with fatherId "3" yields [B, A]. The callback runs at
        // once on the caller's thread.
        for(int i=citys.size()-1;i>=0;i--){
            if(aid==citys.get(i).getKeyid()){
                temp.add(citys.get(i));
            }
        }
        list.setList(temp);
        callback.dataCallback(list);
    }

    /**
     * 获取职位分类
     * @param fatherId
     */
    public void getJobClass(String fatherId,RequestDataCallback<CommonListIKN >callback){
        CommonListIKN list=new CommonListIKN();
        List<CommonIKN>temp=new ArrayList<>();
        int aid=Integer.parseInt(fatherId);
        // Same backward filter as getArea, here over job classes.
        for(int i=jobclass.size()-1;i>=0;i--){
            if(aid==jobclass.get(i).getKeyid()){
                temp.add(jobclass.get(i));
            }
        }
        list.setList(temp);
        callback.dataCallback(list);
    }

    /**
     * 获取公司分类值
     * @param keyid
     * @return
     */
    public String getComClassValue(int keyid){
        // Matches on the item's id, not its keyid, and returns "" when nothing matches.
        if(comclass==null)return "";
        for (CommonIKN data:comclass) {
            if(data.getId()==keyid){
                return data.getName();
            }
        }
        return "";
    }

    /**
     * 获取行业标题
     * @param keyid
     * @return
     */
    public String getHyTitle(int keyid){
        if(hyList==null)return "";
        for (CommonIKN data:hyList) {
            if(data.getId()==keyid){
                return data.getName();
            }
        }
        return "";
    }

    /**
     * 获取城市
     * @param keyid
     * @return
     */
    public String getCityName(int keyid){
        // citys is replaced by whatever the area model returns, so it is checked for null before
        // the search.
        if(citys==null)return "";
        for (CommonIKN data:citys) {
            if(data.getId()==keyid){
                return data.getName();
            }
        }
        return "";
    }

    /**
     * 获取职位分类
     * @param keyid
     * @return
     */
    public String getJobClassName(int keyid){
        if(jobclass!=null){
            for (CommonIKN data:jobclass) {
                if(data.getId()==keyid){
                    return data.getName();
                }
            }
        }

        return "";
    }

    /**
     * 保存职位信息
     */
    public void saveJob(int type){
        // Optional fields are sent only when set (non-empty strings, non-zero ids), so zero or
        // blank values are left out of the request and not sent as empties.
        HashMap<String,String> data=new HashMap<>();
        // getName and getDescription must not return null, since isEmpty is called on them.
        if(!jobDetail.getName().isEmpty()){
            data.put("name",jobDetail.getName());
        }
        if(!jobDetail.getDescription().isEmpty()){
            data.put("description",jobDetail.getDescription());
        }
        // Job category is required: without it a toast is shown and nothing is sent. It is checked
        // before the work location, so its message wins when both are missing.
        if(jobDetail.getJob1()!=0){
            data.put("job1",String.valueOf(jobDetail.getJob1()));
        }else{
            ToastUitl.showToastblackImg("请先选择职位类别","err");
            return;
        }
        if(jobDetail.getJob1_son()!=0){
            data.put("job1_son",String.valueOf(jobDetail.getJob1_son()));
        }
        if(jobDetail.getJob_post()!=0){
            data.put("job_post",String.valueOf(jobDetail.getJob_post()));
        }
        if(jobDetail.getProvinceid()!=0){
            data.put("provinceid",String.valueOf(jobDetail.getProvinceid()));
        }
        if(jobDetail.getCityid()!=0){
            data.put("cityid",String.valueOf(jobDetail.getCityid()));
        }
        // The third-level city is the required location field. Province and city stay optional.
        if(jobDetail.getThree_cityid()!=0){
            data.put("three_cityid",String.valueOf(jobDetail.getThree_cityid()));
        }else{
            ToastUitl.showToastblackImg("请先选择工作地点","err");
            return;
        }
        if(jobDetail.getDays()!=0){
            data.put("days",String.valueOf(jobDetail.getDays()));
        }
        if(jobDetail.getSalary()!=0){
            data.put("salary",String.valueOf(jobDetail.getSalary()));
        }
        if(jobDetail.getHy()!=0){
            data.put("hy",String.valueOf(jobDetail.getHy()));
        }
        if(jobDetail.getType()!=0){
            data.put("type",String.valueOf(jobDetail.getType()));
        }
        // Type 204 takes the edit path, which needs a non-zero job id. With id 0 no request is
        // sent and no message is shown. Any other type adds a new job.
        if(type==204){//修改
            if(jobDetail.getId()!=0){
                ApiHelper.getMrcService().comEditJob(data,jobDetail.getId(),AppConstants.TOKEN)
                        .compose(RxHelper.flatResponse())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new RxObserver<String>(mContext, false) {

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
            }
        }else{//新增
            // Both paths use the same handling: the server's message is shown as a toast, and
            // iView.success() runs only when the call succeeds.
            ApiHelper.getMrcService().comAddJob(data,AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<String>(mContext, false) {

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
        }




    }


    /**
     * Failures reported under a model key get no handling here, so the matching init method on the
     * view is not called for them.
     */
    @Override
    public void getError(String cls, String e) {

    }
}
