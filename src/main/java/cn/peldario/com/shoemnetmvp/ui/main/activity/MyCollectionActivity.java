/*
 * Shows the user's saved items on two pages, goods and headlines, in a NoScrollViewPager linked to
 * a tab strip. initView first builds the titles with initTab, then pairs them by index with two
 * fragments in a MyPagerAdapter and connects the tabs to the pager. Video playback is released on
 * pause, and a back press is first offered to the video player.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.CollectionGoodsFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyPagerAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.CollectionNewsFragment;
import cn.peldario.com.shoemnetmvp.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyCollectionActivity extends BaseActivity {

    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    /**
     * Page titles in the same order as the fragment list built in initView: index 0 is goods and
     * index 1 is headlines.
     */
    private List<String> mTitleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTab();
        List<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(new CollectionGoodsFragment());
        fragmentsList.add(new CollectionNewsFragment());

        // mTitleList must already be filled by initTab here, which is why initTab runs first.
        // setupWithViewPager then rebuilds the tab strip from the adapter, replacing the tabs
        // added in initTab.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitleList, fragmentsList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    private void initTab() {
        mTitleList = new ArrayList<>();
        mTitleList.add("商品");
        mTitleList.add("头条");
        for (int i = 0; i < mTitleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video on pause stops playback from continuing while this screen is in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar. The default title is
        // hidden so that only the title view shows text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("我的收藏");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
