/*
 * Shows browsing history in two tabs backed by two fragments. The clear button asks for
 * confirmation and then posts a clear event on the RxBus for whichever tab is showing. Video
 * playback is released when the screen pauses, and the back key is offered to the video player
 * first.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.dialog.ConfirmDialog;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.ScanGoodsHistoryFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyPagerAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.ScanNewsHistoryFragment;
import cn.peldario.com.shoemnetmvp.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Browsing history with two tabs, goods and headlines; "清空" clears the history of the tab shown.
 */
public class ScanHistoryActivity extends BaseActivity {

    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    TabLayout tabLayout;
    NoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Views are looked up here, so every later use, including setToolbar, needs initView to
        // have run first.
        title = findViewById(R.id.title);
        tvSubmit = findViewById(R.id.tv_submit);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Order matters: index 0 is the goods fragment and index 1 the headlines fragment,
        // matching the titles passed to the adapter.
        List<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(new ScanGoodsHistoryFragment());
        fragmentsList.add(new ScanNewsHistoryFragment());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList("商品", "头条"), fragmentsList));
        // Creates one tab per pager page, titled from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tvSubmit.setText("清空");
        tvSubmit.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(mContext, which -> {
                // Only a callback value of 1 clears anything; any other value leaves the history
                // untouched.
                if (which == 1) {
                    // Chooses the event from the page shown: page 0 posts CLEAR_GOODS_HISTORY, and
                    // any other page posts CLEAR_NEWS_HISTORY.
                    mRxManager.post(viewPager.getCurrentItem() == 0 ? AppConstants.CLEAR_GOODS_HISTORY
                            : AppConstants.CLEAR_NEWS_HISTORY, true);
                }
            });
            dialog.setContent("确定清空浏览记录吗？");
            dialog.hideHeadline();
            dialog.show();
        });
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returns true when the player handled the key itself, and only
        // then is the normal back action skipped.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setToolbar() {
        // Uses the toolbar and title fields assigned in initView, so this must run after initView
        // or it fails on null.
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is set; the built-in title is hidden in favour of
        // the custom title view.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("浏览历史");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
