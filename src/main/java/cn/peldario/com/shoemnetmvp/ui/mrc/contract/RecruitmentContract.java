/*
 * Ties a presenter's GetRecruitmentRequest(type) to Model.getRecruitmentData(type), which returns
 * an Observable<RecruitmentBean>, and to View callbacks for that bean and for a string list; View
 * extends no base interface.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RecruitmentBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RecruitmentContract {

    interface View {


        void showRecruitmentData(RecruitmentBean bean);

        void getBannerSuc(ArrayList<String> list);
    }

    interface Model extends BaseModel {
        Observable<RecruitmentBean> getRecruitmentData(String type);
    }

    abstract class Presenter extends BasePresenter<RecruitmentContract.View, RecruitmentContract.Model> {

        public abstract void GetRecruitmentRequest(String type);
    }
}
