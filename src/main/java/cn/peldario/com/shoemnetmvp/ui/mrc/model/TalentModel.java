/*
 * Fetches the talent-side home data for a token and returns it as an observable of TalentBean.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.model;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.TalentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.TalentContract;

import io.reactivex.Observable;

public class TalentModel implements TalentContract.Model {
    public TalentModel() {
    }

    @Override
    public Observable<TalentBean> getTalentData(String token) {
        // The same chain as the recruitment model: the server wrapper is removed first, then
        // applySchedulers sets the threads.
        return ApiHelper.getMrcService().getUserIndex(token)
                .compose(RxHelper.<TalentBean>flatResponse())
                .compose(RxSchedulers.<TalentBean>applySchedulers());
    }


}
