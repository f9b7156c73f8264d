/*
 * Headlines page that builds its tabs from a channel list fetched once per initView. Each channel
 * becomes one tab title and one page. A channel whose type is exactly "video" gets a video list,
 * and every other channel gets a news list filtered by the current city. Search is always open,
 * and the burst entry goes to the login screen when the user is not logged in.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.MyBurstActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsSearchActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyPagerAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ChannelBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.NewsTabFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.VideoTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条: one tab per channel from News/getTypeList, a news list or, for video channels, a video
 * list.
 */
public class HeadlineFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Reused across responses and cleared before each rebuild, so it always holds exactly one page
     * per channel of the latest response.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_headline;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> startActivity(NewsSearchActivity.class));
        rootView.findViewById(R.id.tv_burst).setOnClickListener(v -> {
            // Reads the login flag at click time, so logging in elsewhere takes effect without
            // rebuilding the view.
            if (AppConstants.isLogin) {
                startActivity(MyBurstActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }
        });
        // Channels are requested only from initView; the tabs stay empty until the response
        // arrives.
        getChannels();
    }

    private void getChannels() {
        ApiHelper.getDefault(3).getTypeList()
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<ChannelBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<ChannelBean> channels) {
                        if (viewPager == null) return;
                        List<String> titles = new ArrayList<>();
                        // Clears the shared page list so a repeated response does not add pages
                        // after the old ones.
                        fragments.clear();
                        for (ChannelBean channel : channels) {
                            titles.add(channel.getName());
                            // The comparison is exact and case-sensitive; any other type,
                            // including null, falls to the news page.
                            if ("video".equals(channel.getType())) {
                                fragments.add(VideoTabFragment.newInstance(channel.getId(), channel.getType()));
                            } else {
                                // AppConstants.CITY is read when the response arrives, so a city
                                // change afterwards does not reach pages already built.
                                fragments.add(NewsTabFragment.newInstance(channel.getId(), AppConstants.CITY));
                            }
                        }
                        // Child fragment manager, because these pages live inside this fragment
                        // rather than directly in the activity.
                        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), titles, fragments));
                        // Tabs are rebuilt from the new adapter; an empty channel list leaves both
                        // the pager and the tab row empty.
                        tabLayout.setupWithViewPager(viewPager);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On failure no tabs are built and only the message is shown.
                        showShortToast(message);
                    }
                });
    }
}
