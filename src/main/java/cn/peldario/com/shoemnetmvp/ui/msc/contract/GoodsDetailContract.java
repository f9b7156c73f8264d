/*
 * Declares the contract for a goods detail screen. The View shows detail data and evaluation lists
 * and responds to collect and add actions. The Model exposes each remote call as an RxJava
 * Observable, and the abstract Presenter, typed on both through BasePresenter, defines the request
 * methods that connect them.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;
import cn.peldario.com.shoemnetmvp.core.base.BaseView;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;

import io.reactivex.Observable;

import java.util.List;

public interface GoodsDetailContract {
    interface View extends BaseView {
        void showDetail(ShoppingIndexBean common);
        void showEvaluate(List<EvaluateBean> eList);
        void collection();
        void addGoods();
    }
    interface Model extends BaseModel {
        Observable<List<EvaluateBean>> getEvaluateList();
        Observable<String> getDetail();
        Observable<String> collection();
        Observable<String> addToCart();
    }
    /**
     * Subclasses get typed access to both View and Model through BasePresenter's type parameters.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Two of the three request methods take a token string. addToCartRequest takes no
         * argument.
         */
        public abstract void getDetailRequest(String token);
        public abstract void getEvaluateRequest(String token);
        public abstract void addToCartRequest();
    }
}
