/*
 * Defines a tab fragment that supplies its layout and leaves presenter and view setup empty. The
 * tab type is kept only in a static field.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTabFragment extends BaseFragment {
    /**
     * ftype is static, so every instance shares the value set by whichever one was built last with
     * a type.
     */
    static int ftype;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView tvEmpty;


    public HomeTabFragment() {
    }

    /**
     * The only effect is overwriting the shared static ftype. This instance stores nothing of its
     * own.
     */
    public HomeTabFragment(int type) {
        ftype = type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    @Override
    protected int getLayoutResource() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {

    }
}
