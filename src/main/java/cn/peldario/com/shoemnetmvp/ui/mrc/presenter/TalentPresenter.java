/*
 * Loads talent page data and banner images for the view held by TalentContract.Presenter.
 * GetTalentRequest subscribes to the observable from mModel and passes the result to
 * showTalentData. GetBannerInfo calls the banner endpoint directly and reduces the banners to
 * their image strings. Both methods register their subscription with mRxManage.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.BannerBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.TalentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.TalentContract;
import cn.peldario.com.shoemnetmvp.utils.Common.Common;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TalentPresenter extends TalentContract.Presenter {

    @Override
    public void GetTalentRequest(String userToken) {
        // No scheduler transformers are applied here, so threading depends on the observable
        // mModel returns.
        mModel.getTalentData(userToken)
                .subscribe(new RxObserver<TalentBean>(mContext, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the subscription to mRxManage, the same holder GetBannerInfo uses.
                        mRxManage.add(d);
                    }

                    @Override
                    protected void _onNext(TalentBean bean) {
                        mView.showTalentData(bean);
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Error code 8 calls Common.SetOffLine(); other errors are dropped without
                        // telling the view.
                        if(code == 8){
                            Common.SetOffLine();
                        }
                    }
                });
    }

    public void GetBannerInfo(String type) {
        ApiHelper.getMrcService()
                .getBanner(type)
                .compose(RxHelper.<ArrayList<BannerBean>>flatResponse())
                .compose(RxSchedulers.<ArrayList<BannerBean>>applySchedulers())
                .subscribe(new RxObserver<ArrayList<BannerBean>>(mContext, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mRxManage.add(d);
                    }

                    @Override
                    protected void _onNext(ArrayList<BannerBean> bean) {
                        // Keeps the banner order and passes only each image string; an empty
                        // response yields an empty list.
                        ArrayList<String> strings = new ArrayList<>();
                        for(BannerBean bannerBean : bean){
                            strings.add(bannerBean.getImage());
                        }
                        mView.getBannerSuc(strings);
                    }
                    // Banner errors are ignored, so the view gets no callback when the request
                    // fails.
                    @Override
                    protected void _onError(int code, String msg) {
                    }
                });
    }
}
