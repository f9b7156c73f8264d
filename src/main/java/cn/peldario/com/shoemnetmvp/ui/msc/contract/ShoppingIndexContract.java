/*
 * Declares the contract for a shopping home screen. Banner lists, a keyed index object and paged
 * goods lists come from Model Observables. The Presenter's request methods are meant to deliver
 * them to the matching View callbacks, which take the same data types.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;
import cn.peldario.com.shoemnetmvp.core.base.BaseView;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ScBannerBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;

import io.reactivex.Observable;

import java.util.List;

public interface ShoppingIndexContract {
    interface View extends BaseView {
        void showBanner(List<ScBannerBean> bannerList);
        void loadMore(List<GoodsBean> beanList);
        void showShoppingIndexData(ShoppingIndexBean indexBean);
    }
    interface Model extends BaseModel {
        /**
         * The page number is passed through as given. The contract fixes neither a starting value
         * nor a page size.
         */
        Observable<List<GoodsBean>> getMoreGoods(int page);
        Observable<List<ScBannerBean>> getBanner();
        Observable<ShoppingIndexBean> getShoppingIndexData(String key);
    }
    /**
     * Each abstract request method pairs with one Model Observable and one View callback of the
     * same data type.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getShoppingIndexDataRequest(String key);
        public abstract void loadMoreRequest(int page);
        public abstract void loadBanner();
    }
}
