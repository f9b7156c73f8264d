/*
 * Loads and saves the company profile edit screen. getComEditInfo fetches the stored profile and
 * shows it. It then starts three loads: company categories from ComParamModel, industries from the
 * network, and areas from AreaModel. The two local models report through getParamSuccess with type
 * "com" or "city", which stores their lists and tells the activity to build its pickers;
 * industries report via getHysuc. The activity then uses the lookups and selection setters and
 * calls saveComInfo, which posts the fields of the held ComEditBean.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;
import android.util.Log;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComCompanyInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.base.RequestDataCallback;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComEditBean;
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

public class ComCompanyInfoPresenter extends Presenter {


    private Context mContext;
    private ComCompanyInfoActivity iView;
    private ComParamModel comParamModel;
    /**
     * Flat category list from the model; setComClassMaps groups it into maps by keyid.
     */
    private List<CommonIKN> comclass;
    private JobClassModel jobClassModel;
    /**
     * Categories grouped by keyid written as a string, e.g. two items with keyid 5 both sit in the
     * list under "5".
     */
    private Map<String, List<CommonIKN>> maps;
    private AreaModel areaModel;
    /**
     * Area entries taken from AreaModel; getArea and getCityName search this list.
     */
    private List<CommonIKN> citys;
    private List<CommonIKN> hyList;//行业列表
    /**
     * Set only when getComEditInfo succeeds; saveComInfo reads it, so that load must have finished
     * before a save.
     */
    private ComEditBean ComInfo;//公司信息

    public ComCompanyInfoPresenter(ComCompanyInfoActivity iView, Context mContext) {
        this.mContext = mContext;
        this.iView = iView;
        maps = new HashMap<>();
        citys=new ArrayList<>();
        comclass=new ArrayList<>();
        hyList=new ArrayList<>();
    }

    public void getComEditInfo(){
        ApiHelper.getMrcService().getComEditInfo(AppConstants.TOKEN)
                .compose(RxHelper.<ComEditBean>flatResponse())
                .compose(RxSchedulers.<ComEditBean>applySchedulers())
                .subscribe(new RxObserver<ComEditBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComEditBean bean) {
                        // Stored before the follow-up loads start, so saves and lookups use the
                        // same object that was passed to setContent.
                        ComInfo =bean;
                        iView.setContent(bean);
                        // The three loads have no ordering between them; each ends in its own
                        // callback to the activity.
                        getComClassList();
                        getHyList();
                        getCityParam();
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }

                });
    }


    /**
     * A new AreaModel gets this presenter as its callback target; its list is read back in the
     * "city" branch of getParamSuccess.
     */
    private void getCityParam() {
        areaModel = new AreaModel(mContext, this);
        areaModel.getParamList();
    }

    private void getHyList(){
        ApiHelper.getMrcService().getHy(AppConstants.TOKEN)
                .compose(RxHelper.<CommonListIT>flatResponse())
                .compose(RxSchedulers.<CommonListIT>applySchedulers())
                .subscribe(new RxObserver<CommonListIT>(mContext, false) {
                    @Override
                    protected void _onNext(CommonListIT list) {
                        // Each server item becomes a CommonIKN with its id and title and both
                        // middle numbers 0; getHysuc is called even when the list is null.
                        if(list.getList()!=null){
                            CommonIKN info ;
                            for (CommonIT item : list.getList()) {
                                info=new CommonIKN(item.getId(),0,0,item.getTitle());
                                hyList.add(info);
                            }
                        }
                        iView.getHysuc();
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * A fresh ComParamModel gets this presenter as its callback target; its list is read back in
     * the "com" branch of getParamSuccess.
     */
    private void getComClassList(){
        comParamModel =new ComParamModel(mContext,this);
        comParamModel.getParamList();
    }



    @Override
    public void getParamSuccess(String type) {
        if(type.equals("city")){
            citys = areaModel.getCityList();
            Log.e("city", "" + citys.size());
            iView.initEditCityParam();
        }else if (type.equals("com")) {
            // This clears the previous list object, which the next line then replaces with the
            // model's list.
            comclass.clear();
            comclass = comParamModel.getComList();
            Log.e("jobClassModel", "" + comclass.size());
            setComClassMaps();
            iView.initEditComParam();
        }
        Log.e("zzzz", type);
    }
    private void setComClassMaps() {
        maps.clear();
        if(comclass!=null){
            List<CommonIKN> list;
            String key;
            for (int i = 0; i < comclass.size(); i++) {
                // Items with keyid 0 are skipped and appear under no key; e.g. ids 10 and 11 with
                // keyid 3 end up together under "3", in list order.
                if(comclass.get(i).getKeyid()!=0){
                    key=comclass.get(i).getKeyid()+"";
                    if (maps.get(key) == null) {
                        list=new ArrayList<>();
                        list.add(comclass.get(i));
                        maps.put(key, list);
                    } else {
                        maps.get(key).add(comclass.get(i));
                    }
                }
            }
        }
    }

    /**
     * Returns null for a key with no entries, including "0".
     */
    public List<CommonIKN> getCategoryItemList(String key) {
        return maps.get(key);
    }
    public List<CommonIKN> getHyItemList() {
        return hyList;
    }

    public ComEditBean getComInfo() {
        return ComInfo;
    }

    /**
     * Each item whose id matches is marked and every other flag is cleared, so an id that matches
     * nothing leaves all unselected.
     */
    public void setHyItemSelect(int id) {
        if(hyList!=null){
            for (int i = 0; i < hyList.size(); i++) {
                if(hyList.get(i).getId()==id){
                    hyList.get(i).setSelected(true);
                }else{
                    hyList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Only the list under this key changes, and other keys keep their flags; a key with no list is
     * ignored.
     */
    public void setComItemSelect(String key,int id) {
        if(maps.get(key)!=null){
            for (int i = 0; i < maps.get(key).size(); i++) {
                if(maps.get(key).get(i).getId()==id){
                    maps.get(key).get(i).setSelected(true);
                }else{
                    maps.get(key).get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * keyid must parse as an int, or Integer.parseInt throws. Walking from the end reverses the
     * order: areas A, B and C with keyid 2 come back as C, B, A. The callback runs before this
     * method returns.
     */
    public void getArea(String keyid,  RequestDataCallback<CommonListIKN> callback){
        CommonListIKN ikn = new CommonListIKN();
        List<CommonIKN> list=new ArrayList<>();
        int key = Integer.parseInt(keyid);
        for (int i = citys.size()-1; i >= 0; i--) {
            if(key==citys.get(i).getKeyid()){
                list.add(citys.get(i));
            }
        }
        ikn.setList(list);
        callback.dataCallback(ikn);
    }

    /**
     * Errors reported by the two local models end here with no action.
     */
    @Override
    public void getError(String code, String message) {
    }

    /**
     * Linear search by id; returns "" when the list is null or no item matches, and the first
     * match otherwise.
     */
    public String getComClassValue(int id) {
        if(comclass==null)return "";
        for (CommonIKN info : comclass) {
            if (info.getId()==id) {
                return info.getName();
            }
        }
        return "";
    }
    /**
     * Same search over the industry list, returning the title stored as the item name.
     */
    public String getHyTitle(int id) {
        if(hyList==null)return "";
        for (CommonIKN info : hyList) {
            if (info.getId()==id) {
                return info.getName();
            }
        }
        return "";
    }

    /**
     * Same search over the area list loaded from AreaModel.
     */
    public String getCityName(int id) {
        if(citys==null)return "";
        for (CommonIKN info : citys) {
            if (info.getId()==id) {
                return info.getName();
            }
        }
        return "";
    }


    /**
     * Only a chosen industry (hy not 0) lets the form map be built; otherwise a toast asks for one
     * and nothing is sent. Values pass through String.valueOf, so a null text field goes out as
     * "null".
     */
    public void saveComInfo(){
        HashMap<String, String> map = new HashMap<>();
        if(ComInfo.getHy()!=0){
            map.put("hy",String.valueOf(ComInfo.getHy()));
            map.put("pr",String.valueOf(ComInfo.getPr()));
            map.put("mun",String.valueOf(ComInfo.getMun()));
            map.put("provinceid",String.valueOf(ComInfo.getProvinceid()));
            map.put("cityid",String.valueOf(ComInfo.getCityid()));
            map.put("three_cityid",String.valueOf(ComInfo.getThree_cityid()));
            map.put("address",String.valueOf(ComInfo.getAddress()));
            map.put("linkman",String.valueOf(ComInfo.getLinkman()));
            map.put("linkmail",String.valueOf(ComInfo.getLinkmail()));
            map.put("linkphone",String.valueOf(ComInfo.getLinkphone()));
            map.put("content",String.valueOf(ComInfo.getContent()));
        }else {
            ToastUitl.showToastblackImg("请先选择所属行业", "err");
            return;
        }
        // On success only the server message is toasted; the activity is not notified.
        ApiHelper.getMrcService().saveComInfo(map,AppConstants.TOKEN)
                .compose(RxHelper.<String>flatResponse())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String message) {
                        ToastUitl.showToastblackImg(message, "");
                    }
                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }


}
