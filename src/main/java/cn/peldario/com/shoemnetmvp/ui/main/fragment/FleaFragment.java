package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;

/**
 * Flea-market tab (position 4 of MainActivity): a page with its title only.
 */
public class FleaFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flea;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }
}
