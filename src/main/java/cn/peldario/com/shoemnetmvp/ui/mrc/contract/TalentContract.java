/*
 * Pairs a presenter's GetTalentRequest(type) with Model.getTalentData(type), an
 * Observable<TalentBean>, and gives View callbacks for that bean and for a string list; View
 * extends no base interface.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.TalentBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface TalentContract {

    interface View {

        void getBannerSuc(ArrayList<String> list);

        void showTalentData(TalentBean bean);
    }

    interface Model extends BaseModel {
        Observable<TalentBean> getTalentData(String type);
    }

    abstract class Presenter extends BasePresenter<TalentContract.View, TalentContract.Model> {
        public abstract void GetTalentRequest(String type);
    }

}
