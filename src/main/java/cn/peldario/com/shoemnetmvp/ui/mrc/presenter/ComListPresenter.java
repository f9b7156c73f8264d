/*
 * Fetches a filtered company list page by page and keeps the rows in one list shared with
 * ComListActivity. getDataList turns the current ComSearchParamBean into a query map and sends it
 * with AppConstants.TOKEN and the page number. The observer then clears the list on page 1,
 * appends the returned companies and tells the view whether the list is empty and whether more
 * pages exist. The search bean is mutable and is read only when a request is built, so a page-1
 * request after a filter change replaces the old rows with the new result.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComSearchParamBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CompanyBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Company list driven by searchParam; filter changes made through getSearchParam take effect on
 * the next getDataList call.
 */
public class ComListPresenter {

    private ComListActivity iView;
    private Context mContext;
    private List<CompanyBean> list;
    private ComSearchParamBean searchParam;


    public ComListPresenter(ComListActivity iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        list = new ArrayList<>();
        searchParam = new ComSearchParamBean();
    }


    /**
     * 请求列表
     *
     * @param page
     */
    public void getDataList(int page) {
        // A new map is built for each request, so a filter reset to zero or null is simply absent
        // from the next query. Numeric fields treat 0 as unset: provinceid 0 with cityid 12 sends
        // only cityid=12.
        Map<String, String> map = new HashMap<>();
        // keys is sent whenever it is non-null, while the numeric fields below are sent only when
        // non-zero.
        if (searchParam.getKeys() != null) {
            map.put("keys", String.valueOf(searchParam.getKeys()));
        }
        if (searchParam.getProvinceid() != 0) {
            map.put("provinceid", String.valueOf(searchParam.getProvinceid()));
        }
        if (searchParam.getCityid() != 0) {
            map.put("cityid", String.valueOf(searchParam.getCityid()));
        }
        if (searchParam.getThree_cityid() != 0) {
            map.put("three_cityid", String.valueOf(searchParam.getThree_cityid()));
        }
        if (searchParam.getHy() != 0) {
            map.put("hy", String.valueOf(searchParam.getHy()));
        }
        if (searchParam.getPr() != 0) {
            map.put("pr", String.valueOf(searchParam.getPr()));
        }
        if (searchParam.getMun() != 0) {
            map.put("mun", String.valueOf(searchParam.getMun()));
        }
        ApiHelper.getMrcService()
                .getComList(map,AppConstants.TOKEN, page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ComListBean>(mContext, false) {
                    @Override
                    protected void _onNext(ComListBean bean) {
                        // Unlike the other list presenters, page 1 clears the list before the
                        // result is checked. A page-1 reply with a null company list therefore
                        // leaves the list empty, and changeDataList receives true.
                        if (page == 1) {
                            list.clear();
                        }
                        // End of data is a null company list; an empty but non-null list takes
                        // this branch and calls finishLoadMore instead of noMoreData.
                        if (bean.getComList() != null) {
                            list.addAll(bean.getComList());
                            iView.changeDataList(list.isEmpty());
                            iView.finishLoadMore();
                        } else {
                            iView.noMoreData();
                            iView.changeDataList(list.isEmpty());
                        }

                    }

                    @Override
                    protected void _onError(int errCode,String msg) {
                        ToastUitl.showToastblackImg(msg, "err");
                        // A failed request keeps the rows already loaded.
                        iView.finishLoadMore();
                    }
                });
    }

    public ComSearchParamBean getSearchParam(){
        return searchParam;
    }

    public List<CompanyBean> getListInfo() {
        return list;
    }

    public CompanyBean getItem(int position) {
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }
}
