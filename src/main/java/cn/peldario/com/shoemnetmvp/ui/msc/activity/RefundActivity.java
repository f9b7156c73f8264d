/*
 * Shows two tabbed pages, returning goods and refunding, with a back arrow that closes the screen.
 * initView builds the titles through initTab before creating the pager adapter, which receives the
 * same title list alongside the page fragments.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.RefundFragment;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.ReturnGoodsFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RefundActivity extends BaseActivity {

    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<String> mTitleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Must run first, because mTitleList stays null until initTab creates it.
        initTab();
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order must match mTitleList: the return-goods page sits under the first title and
        // the refund page under the second.
        fragmentList.add(new ReturnGoodsFragment());
        fragmentList.add(new RefundFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitleList, fragmentList);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTab() {
        mTitleList = new ArrayList<>();
        mTitleList.add("退货");
        mTitleList.add("退款");

        //添加tab选项卡
        for (int i = 0; i < mTitleList.size(); i++) {
            // setupWithViewPager rebuilds the tab row from the pager adapter, so the tabs added
            // here are replaced.
            tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(i)));
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("退货退款");
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }
}
