/*
 * Fetches option lists for search filters and exposes them as one shared list of CommonIKN entries
 * for a CommonView.ParamView. The type fixed at construction picks the endpoint that getParamList
 * calls, while getHyList calls a separate endpoint and converts its items to CommonIKN. Every
 * successful load replaces the list with a leading "不限" entry whose ids are all 0, followed by the
 * results, and then calls getParamSuccess. Failures show a toast and call getParamError.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ParamListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class SearchParamPresenter {
    private CommonView.ParamView iView;
    private Context mContext;
    private List<CommonIKN> list;
    /**
     * Set once at construction: 206 sends getParamList to getComParam, and any other value sends
     * it to getResumeParam.
     */
    private int type;
    public SearchParamPresenter(CommonView.ParamView iView, Context mContext,int type) {
        this.iView = iView;
        this.mContext = mContext;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * typenum is passed through to whichever endpoint type selects; it has no effect on that
     * routing.
     */
    public void getParamList(int typenum){
        if(type == 206){
            ApiHelper.getMrcService()
                    .getComParam(AppConstants.TOKEN,typenum)
                    .compose(RxHelper.<ParamListBean>flatResponse())
                    .compose(RxSchedulers.<ParamListBean>applySchedulers())
                    .subscribe(new RxObserver<ParamListBean>(mContext, false) {
                        @Override
                        protected void _onNext(ParamListBean bean) {
                            // Clearing first means each response replaces the previous options
                            // instead of extending them. The zero-id entry is always at index 0,
                            // so server items start at index 1.
                            list.clear();
                            list.add(new CommonIKN(0,0,0,"不限"));
                            list.addAll(bean.getParamList());
                            iView.getParamSuccess();
                        }
                        @Override
                        protected void _onError(int code, String msg) {
                            ToastUitl.showToastblackImg(msg,"err");
                            iView.getParamError();
                        }
                    });
        }else {
            ApiHelper.getMrcService()
                    .getResumeParam(AppConstants.TOKEN,typenum)
                    .compose(RxHelper.<ParamListBean>flatResponse())
                    .compose(RxSchedulers.<ParamListBean>applySchedulers())
                    .subscribe(new RxObserver<ParamListBean>(mContext, false) {
                        @Override
                        protected void _onNext(ParamListBean bean) {
                            list.clear();
                            list.add(new CommonIKN(0,0,0,"不限"));
                            list.addAll(bean.getParamList());
                            iView.getParamSuccess();
                        }
                        @Override
                        protected void _onError(int code, String msg) {
                            ToastUitl.showToastblackImg(msg,"err");
                            iView.getParamError();
                        }
                    });
        }
    }

    public void getHyList(){//请求行业数据
        ApiHelper.getMrcService()
                .getHy(AppConstants.TOKEN)
                .compose(RxHelper.<CommonListIT>flatResponse())
                .compose(RxSchedulers.<CommonListIT>applySchedulers())
                .subscribe(new RxObserver<CommonListIT>(mContext, false) {
                    @Override
                    protected void _onNext(CommonListIT bean) {
                        list.clear();
                        list.add(new CommonIKN(0,0,0,"不限"));
                        // Each item keeps only its id and title; the two middle CommonIKN values
                        // are set to 0.
                        for(CommonIT commonIT : bean.getList()){
                            CommonIKN communIKN = new CommonIKN(commonIT.getId(),0,0,commonIT.getTitle());
                            list.add(communIKN);
                        }
                        iView.getParamSuccess();
                    }
                    @Override
                    protected void _onError(int code, String msg) {
                        ToastUitl.showToastblackImg(msg,"err");
                        iView.getParamError();
                    }
                });
    }

    /**
     * Returns the live list that each load clears and refills, so a holder sees the new data once
     * getParamSuccess fires.
     */
    public List<CommonIKN> getListInfo(){
        return list;
    }

    /**
     * Returns null only while the list is empty, which a successful load never leaves it because
     * of the leading entry; otherwise position must be in range.
     */
    public CommonIKN getItem(int position) {
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }
}
