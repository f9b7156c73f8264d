/*
 * Requests the recruitment data and the banner images for the recruitment screen and pushes each
 * result to the view. The model, view, context and mRxManage come from
 * RecruitmentContract.Presenter. Each subscription's Disposable is handed to mRxManage as soon as
 * it subscribes. Errors from both requests are ignored, so on failure the view receives nothing.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.BannerBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RecruitmentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.RecruitmentContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecruitmentPresenter extends RecruitmentContract.Presenter {

    @Override
    public void GetRecruitmentRequest(String url) {
        // The model's observable is subscribed as returned, with no response flattening or
        // scheduler step added here.
        mModel.getRecruitmentData(url)
                .subscribe(new RxObserver<RecruitmentBean>(mContext,false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxObserver's own onSubscribe runs first, before the Disposable is
                        // recorded.
                        super.onSubscribe(d);
                        mRxManage.add(d);
                    }

                    @Override
                    protected void _onNext(RecruitmentBean recruitmentBean) {
                        mView.showRecruitmentData(recruitmentBean);
                    }

                    @Override
                    protected void _onError(int code, String message) {

                    }
                });
    }

    /**
     * Like the request above, this subscription is registered with mRxManage.
     */
    public void GetBannerInfo(String position){
        ApiHelper.getMrcService()
                .getBanner(position)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<ArrayList<BannerBean>>(mContext, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mRxManage.add(d);
                    }

                    @Override
                    protected void _onNext(ArrayList<BannerBean> picUrls) {
                        // Keeps only each banner's image string, in the order the server sent
                        // them, since the view takes a list of strings.
                        ArrayList<String> images = new ArrayList<>();
                        for (BannerBean bean: picUrls){
                            images.add(bean.getImage());
                        }
                        mView.getBannerSuc(images);
                    }

                    @Override
                    protected void _onError(int code, String message) {

                    }
                });
    }
}
