/*
 * Builds a cascading three-level picker from flat lists of CommonIKN items, either areas from
 * AreaModel or job classes from JobClassModel. getCityParam or getJobClassParam creates the model
 * with this presenter. When getParamSuccess arrives with key "city" or "jobclass", the flat list
 * is grouped by keyid into maps and the keyid-0 group is copied into one. The view then fills two
 * and three by calling getCitysBuPid with a parent id, and reads each level through getCityList
 * and getCityItem.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.ui.mrc.bean.AreaBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.AreaModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.JobClassModel;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAreaPresenter extends Presenter {
    private AreaModel areaModel;
    private JobClassModel jobClassModel;
    private List<AreaBean> list;
    private CommonView.ParamView iView;
    private Context mContext;

    /**
     * Items grouped by their keyid as a string; each group starts with a "不限" entry.
     */
    private Map<String,List<CommonIKN>> maps;
    /**
     * Flat list from whichever model reported last; area data and job class data both pass through
     * it.
     */
    private List<CommonIKN> citys;
    private List<CommonIKN> one;
    private List<CommonIKN> two;
    private List<CommonIKN> three;

    public SelectAreaPresenter(CommonView.ParamView iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        maps = new HashMap<>();
        citys = new ArrayList<>();
        one = new ArrayList<>();
        two = new ArrayList<>();
        three = new ArrayList<>();
    }

    //获取职位类别信息
    public void getJobClassParam() {
        jobClassModel = new JobClassModel(mContext,this);
        jobClassModel.getParamList();
    }

    //请求地区数据
    public void getCityParam(){
        areaModel = new AreaModel(mContext,this);
        areaModel.getParamList();
    }

    @Override
    public void getParamSuccess(String key) {
        if(key.equals("city")) {
            citys = areaModel.getCityList();
            setMaps();
            iView.getParamSuccess();
        }else if(key.equals("jobclass")) {
            citys = jobClassModel.getJobClassList();
            setMaps();
            iView.getParamSuccess();
        }
    }

    @Override
    public void getError(String key,String msg) {

    }

    /**
     * Walking backwards puts each group's items in reverse source order after the leading entry.
     * For items A(keyid 0), B(keyid 0) and C(keyid 5), maps becomes {"0"=[不限, B, A], "5"=[不限, C]}.
     */
    private void setMaps() {
        maps.clear();
        if (citys != null) {
            for (int i = citys.size() - 1; i >= 0 ; i--) {
                String k = citys.get(i).getKeyid() + "";
                if (maps.get(k) != null) {
                    maps.get(k).add(citys.get(i));
                } else {
                    List<CommonIKN> lists = new ArrayList<>();
                    lists.add(new CommonIKN(0,0,0,"不限"));
                    maps.put(k, lists);
                    maps.get(k).add(citys.get(i));
                }
            }
        }
        // Resets level one to the keyid-0 group; two and three keep their previous contents.
        getCitysBuPid("one","0");
    }

    /**
     * Copies the group for pid into a new list, so later regrouping does not alter the chosen
     * level. An unknown pid yields an empty list, and a key other than the three level names
     * changes nothing.
     */
    public void getCitysBuPid(String key,String pid){
        List<CommonIKN> list = new ArrayList<>();
        if (maps.get(pid) != null){
            list.addAll(maps.get(pid));
        }
        if(key == "one"){
            one = list;
        }else if(key == "two"){
            two = list;
        }else if(key == "three"){
            three = list;
        }
    }

    /**
     * Returns null for any key other than the three level names.
     */
    public List<CommonIKN> getCityList(String key){
        List<CommonIKN> data = null;
        if(key == "one") {
            data = getOneList();
        }else if(key == "two") {
            data = getTwoList();
        }else if(key == "three") {
            data = getThreeList();
        }
        return data;
    }

    public CommonIKN getCityItem(String key,int position){
        CommonIKN cityIKN;
        if(key == "one") {
            cityIKN = getOneItem(position);
        }else if(key == "two") {
            cityIKN = getTwoItem(position);
        }else if(key == "three") {
            cityIKN = getThreeItem(position);
        }else {
            cityIKN = null;
        }
        return cityIKN;
    }

    public List<CommonIKN> getOneList(){
        return one;
    }

    /**
     * Returns null while the level is empty; otherwise position must be in range.
     */
    public CommonIKN getOneItem(int position){
        if(one != null  && one.size() > 0){
            return one.get(position);
        }
        return null;
    }

    public List<CommonIKN> getTwoList(){
        return two;
    }

    public CommonIKN getTwoItem(int position){
        if(two != null  && two.size() > 0){
            return two.get(position);
        }
        return null;
    }

    public List<CommonIKN> getThreeList(){
        return three;
    }

    public CommonIKN getThreeItem(int position){
        if(three != null && three.size() > 0){
            return three.get(position);
        }
        return null;
    }



}
