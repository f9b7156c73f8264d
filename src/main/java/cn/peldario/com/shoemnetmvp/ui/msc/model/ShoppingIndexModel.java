/*
 * Builds the three shopping-index data requests for the presenter. Each one takes a service call
 * from ApiHelper and passes it through RxHelper.flatResponse, which turns the response into the
 * typed payload the contract declares. The index and goods-list calls use getDefault(1), while the
 * banner call uses getMrcService.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.model;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ScBannerBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;
import cn.peldario.com.shoemnetmvp.ui.msc.contract.ShoppingIndexContract;

import io.reactivex.Observable;

import java.util.List;

public class ShoppingIndexModel implements ShoppingIndexContract.Model {

    @Override
    public Observable<ShoppingIndexBean> getShoppingIndexData(String token) {
        return ApiHelper.getDefault(1).getShoppingIndex(token).compose(RxHelper.flatResponse());
    }

    @Override
    public Observable<List<GoodsBean>> getMoreGoods(int page) {
        // page is passed through unchanged; this method keeps no paging state.
        return ApiHelper.getDefault(1).lineGoodsList(page).compose(RxHelper.flatResponse());
    }

    @Override
    public Observable<List<ScBannerBean>> getBanner() {
        return ApiHelper.getMrcService().getBanner().compose(RxHelper.flatResponse());
    }
}
