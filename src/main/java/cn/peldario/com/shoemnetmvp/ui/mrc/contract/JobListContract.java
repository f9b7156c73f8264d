/*
 * Declares empty View, Model and Presenter types for an MVP trio; the Presenter only fixes
 * BasePresenter's type arguments to this View and Model and adds no methods.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;
import cn.peldario.com.shoemnetmvp.core.base.BaseView;

public interface JobListContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中

    interface View extends BaseView {
    }

    //Model层定义接口
    interface Model extends BaseModel {
    }

    //Presenter定义
    abstract class Presenter extends BasePresenter<View, Model> {


    }

}
