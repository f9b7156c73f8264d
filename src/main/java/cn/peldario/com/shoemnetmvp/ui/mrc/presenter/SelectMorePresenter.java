/*
 * Supplies a "more" filter panel: a fixed list of filter headings plus the options for each
 * heading, grouped from parameter data. getClassList records the type, asks ResumeParamModel for
 * "RESUME" or ComParamModel for anything else, and appends the headings. When the model reports
 * back through getParamSuccess with key "user" or "com", its list is grouped by keyid into maps.
 * setMoreList then copies one group into moreDetail for the view, and the getters read headings,
 * groups and details by key and position.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.SelectMore;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.ComParamModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.ResumeParamModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMorePresenter extends Presenter{
    private Context mContext;
    private CommonView.ParamView iView;
    private List<CommonIKN> moreDetail;
    private List<SelectMore> selectMores;
    private ComParamModel comParamModel;
    private ResumeParamModel resumeParamModel;
    private List<CommonIKN> paramclass;
    private String type;
    /**
     * Options grouped by the keyid string of each item; items with keyid 0 are left out and no
     * placeholder entry is added.
     */
    private Map<String,List<CommonIKN>> maps;
    public SelectMorePresenter(CommonView.ParamView iView, Context mContext) {
        this.mContext = mContext;
        this.iView = iView;
        moreDetail =  new ArrayList<>();
        selectMores = new ArrayList<>();
        paramclass = new ArrayList<>();
        maps = new HashMap<>();
    }

    //请求字段
    public void getClassList(String type){
        // type is stored first because initData reads it to choose the headings.
        this.type = type;
        if(type.equals("RESUME")){
            getUserClassList();
        }else {
            getComClassList();
        }
        // Runs right after the request starts, so the headings exist before the data arrives. Each
        // call appends to selectMores rather than replacing it.
        initData();
    }
    //获取求职类别字段信息
    private void getUserClassList() {
        resumeParamModel = new ResumeParamModel(mContext,this);
        resumeParamModel.getParamList();
    }

    //获取企业类别字段信息
    private void getComClassList() {
        comParamModel = new ComParamModel(mContext,this);
        comParamModel.getParamList();
    }

    @Override
    public void getParamSuccess(String key) {
        if(key.equals("user")) {
            paramclass.clear();
            // After the clear, paramclass is replaced by the model's list, so the grouping reads
            // the newly loaded items.
            paramclass = resumeParamModel.getResumeList();
            setComClassMaps();
            iView.getParamSuccess();
        }else if(key.equals("com")) {
            paramclass.clear();
            paramclass = comParamModel.getComList();
            setComClassMaps();
            iView.getParamSuccess();
        }
    }

    @Override
    public void getError(String key,String msg) {

    }

    /**
     * Iterating backwards reverses source order within each group. Items X(keyid 4), Y(keyid 4)
     * and Z(keyid 0) give {"4"=[Y, X]}, and Z is dropped.
     */
    private void setComClassMaps() {
        maps.clear();
        if(paramclass != null) {
            for (int i = paramclass.size() - 1; i >= 0 ; i--) {
                if(paramclass.get(i).getKeyid() != 0){
                    String k = paramclass.get(i).getKeyid() + "";
                    if (maps.get(k) == null) {
                        List<CommonIKN> lists = new ArrayList<>();
                        lists.add(paramclass.get(i));
                        maps.put(k, lists);
                    } else {
                        maps.get(k).add(paramclass.get(i));
                    }
                }
            }
        }
    }

    /**
     * The heading ids are the keys later passed to getParamList and setMoreList. The "-1" heading
     * is added for every type; type-specific headings follow only for "JOB" or "RESUME".
     */
    private void initData() {
        selectMores.add(new SelectMore("-1","更新时间","不限"));
        if(type == "JOB"){
            selectMores.add(new SelectMore("37","性别要求","不限"));
            selectMores.add(new SelectMore("36","到岗时间","不限"));
            selectMores.add(new SelectMore("19","公司行业","不限"));
            selectMores.add(new SelectMore("10","工作经验","不限"));
            selectMores.add(new SelectMore("38","学历要求","不限"));
        }else if(type == "RESUME"){
            selectMores.add(new SelectMore("1","性别要求","不限"));
            selectMores.add(new SelectMore("44","到岗时间","不限"));
            selectMores.add(new SelectMore("56","工作性质","不限"));
            selectMores.add(new SelectMore("4","工作经验","不限"));
        }
    }

    /**
     * Returns null when no group exists for key.
     */
    public List<CommonIKN> getParamList(String key){
        return maps.get(key);
    }

    public CommonIKN getParamItem(String key,int position){
        if(maps.get(key).size() > 0){
            return maps.get(key).get(position);
        }
        return null;
    }

    /**
     * An unknown key leaves moreDetail as it was, but paramChangeSuccess is still called.
     */
    public void setMoreList(String key) {
        if (maps.get(key) != null){
            List<CommonIKN> list = new ArrayList<>();
            list.addAll(maps.get(key));
            moreDetail = list;
        }
        iView.paramChangeSuccess();
    }

    public List<CommonIKN>getMoreDetailList(){
        return moreDetail;
    }

    /**
     * Checked only at the upper end: returns null when position is past the last item.
     */
    public CommonIKN getMoreDetailItem(int position){
        if(moreDetail.size() > position){
            return moreDetail.get(position);
        }
        return null;
    }

    /**
     * Reads straight from maps, not from moreDetail; key must have a group.
     */
    public CommonIKN getMoreDetailItem(String key,int position){
        if(maps.get(key).size() > 0){
            return maps.get(key).get(position);
        }
        return null;
    }

    public List<SelectMore>getMoreList(){
        return selectMores;
    }

    public SelectMore getMoreItem(int position){
        if (position < selectMores.size()){
            return selectMores.get(position);
        }
        return null;
    }

}
