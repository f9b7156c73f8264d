/*
 * Fetches job search results one page at a time for JobListActivity and merges them into a single
 * list. A caller adjusts the filter from getSearchParam, then calls getDataList with a page
 * number. The request carries that page and the token, and _onNext either replaces the list (page
 * 1) or appends to it before calling the view. getListInfo and getItem read the list that the
 * callbacks change.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.JobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobSearchParamBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the job search results accumulated across pages, plus the search filter that getDataList
 * turns into query parameters. The same filter object is reused for every request.
 */
public class JobListPresenter {

    /**
     * Receives changeDataList, finishLoadMore and noMoreData from the request callbacks. mContext
     * is handed to each RxObserver.
     */
    private JobListActivity iView;
    private Context mContext;

    private List<JobBean> list;
    private JobSearchParamBean searchParam;

    public JobListPresenter(JobListActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
        searchParam = new JobSearchParamBean();
    }

    /**
     * Numeric filter fields go into the map only when non-zero, and keys and order only when
     * non-null, so 0 and null mean no filter. For example, if cityid is 5, keys and order are
     * null, sort is 1 and every other number is 0, the map is {cityid=5}. The page number is not
     * part of the map.
     */
    public void  getDataList(final int page){
        Map<String, String> map = new HashMap<>();
        if(searchParam.getKeys() != null) {
            map.put("keys", String.valueOf(searchParam.getKeys()));
        }
        if(searchParam.getJob1() != 0) {
            map.put("job1", String.valueOf(searchParam.getJob1()));
        }
        if(searchParam.getJob_son() != 0) {
            map.put("job_son", String.valueOf(searchParam.getJob_son()));
        }
        if(searchParam.getJob_post() != 0) {
            map.put("job_post", String.valueOf(searchParam.getJob_post()));
        }
        if(searchParam.getProvinceid() != 0) {
            map.put("provinceid", String.valueOf(searchParam.getProvinceid()));
        }
        if(searchParam.getCityid() != 0) {
            map.put("cityid", String.valueOf(searchParam.getCityid()));
        }
        if(searchParam.getThree_cityid() != 0) {
            map.put("three_cityid", String.valueOf(searchParam.getThree_cityid()));
        }
        if(searchParam.getSalary() != 0) {
            map.put("salary", String.valueOf(searchParam.getSalary()));
        }
        if(searchParam.getHy() != 0) {
            map.put("hy", String.valueOf(searchParam.getHy()));
        }
        if(searchParam.getEdu() != 0) {
            map.put("edu", String.valueOf(searchParam.getEdu()));
        }
        if(searchParam.getExp() != 0) {
            map.put("exp", String.valueOf(searchParam.getExp()));
        }
        if(searchParam.getSex() != 0) {
            map.put("sex", String.valueOf(searchParam.getSex()));
        }
        if(searchParam.getReport() != 0) {
            map.put("report", String.valueOf(searchParam.getReport()));
        }
        if(searchParam.getUptime() != 0) {
            map.put("uptime", String.valueOf(searchParam.getUptime()));
        }
        if(searchParam.getOrder() != null) {
            map.put("order", String.valueOf(searchParam.getOrder()));
        }
        // For sort, 1 is the value that is left out, not 0. Sort 1 is omitted, sort 2 sends sort=2
        // and sort 0 sends sort=0.
        if(searchParam.getSort() != 1) {
            map.put("sort", String.valueOf(searchParam.getSort()));
        }
        // The call passes through RxHelper.flatResponse and RxSchedulers.applySchedulers before it
        // reaches the observer. In this class, _onNext below is the only code that changes the
        // list.
        ApiHelper.getMrcService()
                .getJobList(map,AppConstants.TOKEN,page)
                .compose(RxHelper.<JobListBean>flatResponse())
                .compose(RxSchedulers.<JobListBean>applySchedulers())
                .subscribe(new RxObserver<JobListBean>(mContext,false) {
                    @Override
                    protected void _onNext(JobListBean bean) {
                        // The list is cleared before the size check. A page-1 response with no
                        // jobs therefore empties the list, and the view then receives
                        // changeDataList(true).
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty page ends paging through noMoreData, and items loaded earlier
                        // stay in the list. On error a toast is shown, the load-more indicator
                        // ends and the list is unchanged.
                        if (bean.getJobList().size() > 0) {
                            list.addAll(bean.getJobList());
                            // Items were just added, so the argument here is always false.
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        } else {
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                        iView.finishLoadMore();
                    }
                });
    }

    /**
     * Returns the live filter object, so later edits to it affect the next getDataList call.
     */
    public JobSearchParamBean getSearchParam() {
        return searchParam;
    }


    /**
     * Returns the list instance that the callbacks clear and append to.
     */
    public List<JobBean> getListInfo(){
        return list;
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an out-of-range i makes List.get
     * throw IndexOutOfBoundsException.
     */
    public JobBean getItem(int i){
        if(list.size() > 0){
            return list.get(i);
        }else {
            return null;
        }
    }
}
