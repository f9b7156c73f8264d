/*
 * Runs the shopping-index requests for the view: the index data, further goods pages and the
 * banner. Each method subscribes to the matching model observable with an RxObserver and hands the
 * disposable to mRxManage as soon as the subscription starts. On success it passes the result to
 * mView and then calls hideLoading. On error it shows the message through showErrorTip, and it
 * does not call hideLoading. Only the index request passes true to RxObserver; the other two pass
 * false.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.presenter;

import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ScBannerBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;
import cn.peldario.com.shoemnetmvp.ui.msc.contract.ShoppingIndexContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShoppingIndexPresenter extends ShoppingIndexContract.Presenter {
    @Override
    public void getShoppingIndexDataRequest(String token) {
        mModel.getShoppingIndexData(token).subscribe(new RxObserver<ShoppingIndexBean>(mContext, true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The parent class handles the disposable first, and then it is kept in mRxManage
                // with the presenter's other subscriptions.
                super.onSubscribe(disposable);
                mRxManage.add(disposable);
            }

            @Override
            protected void _onNext(ShoppingIndexBean shoppingIndexBean) {
                mView.showShoppingIndexData(shoppingIndexBean);
                mView.hideLoading();
            }

            @Override
            protected void _onError(int code, String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void loadMoreRequest(int page) {
        // The caller tracks the page number; this method just forwards it and gives the returned
        // list to mView.loadMore.
        mModel.getMoreGoods(page).subscribe(new RxObserver<List<GoodsBean>>(mContext, false) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mRxManage.add(disposable);
            }

            @Override
            protected void _onNext(List<GoodsBean> list) {
                mView.loadMore(list);
                mView.hideLoading();
            }

            @Override
            protected void _onError(int code, String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void loadBanner() {
        mModel.getBanner().subscribe(new RxObserver<List<ScBannerBean>>(mContext,false) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mRxManage.add(disposable);
            }

            @Override
            protected void _onNext(List<ScBannerBean> scBannerBeans) {
                mView.showBanner(scBannerBeans);
                mView.hideLoading();
            }

            @Override
            protected void _onError(int code, String message) {
                mView.showErrorTip(message);
            }
        });
    }

}
