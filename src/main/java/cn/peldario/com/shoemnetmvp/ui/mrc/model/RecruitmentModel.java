/*
 * Fetches the company-side home data for a token and returns it as an observable of
 * RecruitmentBean.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.model;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RecruitmentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.contract.RecruitmentContract;

import io.reactivex.Observable;

public class RecruitmentModel implements RecruitmentContract.Model {
    public RecruitmentModel() {
    }

    @Override
    public Observable<RecruitmentBean> getRecruitmentData(String token) {
        // flatResponse is applied before applySchedulers, so subscribers receive the unwrapped
        // RecruitmentBean on the schedulers that helper sets.
        return ApiHelper.getMrcService().getCompanyIndex(token)
                .compose(RxHelper.<RecruitmentBean>flatResponse())
                .compose(RxSchedulers.<RecruitmentBean>applySchedulers());
    }
}
