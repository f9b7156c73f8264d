/*
 * Groups three nested callback interfaces: parameter loading results, one with no methods, and
 * list access by position.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.iView;

public interface CommonView {

    interface ParamView{
        void getParamSuccess();
        void paramChangeSuccess();
        void getParamError();
    }
    interface callView{

    }

    interface listPresenter{
        void getListInfo();
        void getItem(int position);
    }
}
