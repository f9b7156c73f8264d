/*
 * Loads pages of resumes for ResumeListActivity, filtered by a mutable search-parameter object
 * that callers edit through getSearchParam before they call getDataList. Each request turns the
 * filter values that differ from their defaults into a query map and sends it with
 * AppConstants.TOKEN and the page number. On success the results are added to one accumulated
 * list, which getListInfo and getItem expose. The activity is then told whether the list is empty
 * and whether loading should stop or has run out of data.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ResumeListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeSearchParamBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeListPresenter {
    private ResumeListActivity iView;
    private Context mContext;
    /**
     * Accumulated results across pages: a page 1 response replaces it and later pages append to
     * it. getListInfo hands out this same instance.
     */
    private List<ResumeBean> list;
    /**
     * Shared filter state that callers change through getSearchParam; the next getDataList call
     * reads it.
     */
    private ResumeSearchParamBean searchParam;
    public ResumeListPresenter(ResumeListActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
        searchParam = new ResumeSearchParamBean();
    }

    /**
     * Only values that differ from their defaults are sent: null strings, zero ids and a sort of 1
     * are left out. For keys "abc", cityid 12, sort 1 and every other field zero, the map is
     * {keys=abc, cityid=12}.
     */
    public void getDataList(final int page) {
        Map<String, String> map = new HashMap<>();
        if(searchParam.getKeys() != null)                       map.put("keys",String.valueOf(searchParam.getKeys()));
        if(searchParam.getProvinceid() != 0)                       map.put("provinceid",String.valueOf(searchParam.getProvinceid()));
        if(searchParam.getCityid() != 0)                       map.put("cityid",String.valueOf(searchParam.getCityid()));
        if(searchParam.getThree_cityid() != 0)                       map.put("three_cityid",String.valueOf(searchParam.getThree_cityid()));
        if(searchParam.getSalary() != 0)                       map.put("salary",String.valueOf(searchParam.getSalary()));
        if(searchParam.getClassid() != 0)                       map.put("classid",String.valueOf(searchParam.getClassid()));
        if(searchParam.getType() != 0)                       map.put("type",String.valueOf(searchParam.getType()));
        if(searchParam.getEdu() != 0)                       map.put("edu",String.valueOf(searchParam.getEdu()));
        if(searchParam.getExp() != 0)                       map.put("exp",String.valueOf(searchParam.getExp()));
        if(searchParam.getSex() != 0)                       map.put("sex",String.valueOf(searchParam.getSex()));
        if(searchParam.getReport() != 0)                       map.put("report",String.valueOf(searchParam.getReport()));
        if(searchParam.getUptime() != 0)                       map.put("uptime",String.valueOf(searchParam.getUptime()));
        if(searchParam.getOrder() != null)                       map.put("order",String.valueOf(searchParam.getOrder()));
        if(searchParam.getSort() != 1)                       map.put("sort",String.valueOf(searchParam.getSort()));
        ApiHelper.getMrcService()
                .getResumeList(map, AppConstants.TOKEN, page)
                .compose(RxHelper.<ResumeListBean>flatResponse())
                .compose(RxSchedulers.<ResumeListBean>applySchedulers())
                .subscribe(new RxObserver<ResumeListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ResumeListBean bean) {
                        // A first-page load starts over, so a new search does not keep rows from
                        // the previous one.
                        if(page == 1)list.clear();
                        // A null resume list ends paging: noMoreData is sent instead of
                        // finishLoadMore, and the empty flag still reflects any rows already
                        // loaded.
                        if(bean.getResumeList() != null) {
                            list.addAll(bean.getResumeList());
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        }else {
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }
                    }
                    @Override
                    protected void _onError(int code, String msg) {
                        // A failure leaves the list untouched; finishLoadMore only ends the
                        // loading state.
                        ToastUitl.showToastblackImg(msg,"err");
                        iView.finishLoadMore();
                    }
                });
    }

    public ResumeSearchParamBean getSearchParam(){
        return searchParam;
    }

    public List<ResumeBean> getListInfo(){
        return list;
    }

    /**
     * Returns null only when the list is empty; otherwise position must be in range or List.get
     * throws.
     */
    public ResumeBean getItem(int position) {
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }
}
