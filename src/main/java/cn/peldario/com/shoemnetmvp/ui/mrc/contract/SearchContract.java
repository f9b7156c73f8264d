/*
 * Declares empty View, Model and Presenter types; the Presenter just binds BasePresenter to them,
 * and View, unlike Model, extends no base interface.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.contract;

import cn.peldario.com.shoemnetmvp.core.base.BaseModel;
import cn.peldario.com.shoemnetmvp.core.base.BasePresenter;

public interface SearchContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View {
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节
    interface Model extends BaseModel {
    }

    //Presenter定义调用第一层
    abstract  class Presenter extends BasePresenter<View, Model> {
    }
}
