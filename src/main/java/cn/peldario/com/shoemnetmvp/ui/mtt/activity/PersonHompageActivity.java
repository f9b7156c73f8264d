/*
 * Shows an author's profile page. The page has a header with name, avatar, fan and follow counts
 * and an introduction, a follow button, and three tabbed fragments. initView reads uid and
 * usertype from the intent, builds the tabs and pager, wires the count buttons, then calls
 * getData. getData fills the header and arms the follow button, and follow toggles the shared
 * is_follow flag after each successful request.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyPagerAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.AuthorBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.ArticleFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.DynamicFragment;
import cn.peldario.com.shoemnetmvp.ui.mtt.fragment.VideoFragment;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 个人主页
 */
public class PersonHompageActivity extends BaseActivity {

    ImageView ivBack;
    ImageView ivHeadPortrait;
    TextView tvName;
    TextView tvFans;
    TextView tvFollow;
    Button btnFollow;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvIntroduce;
    private List<String> mTitleList;
    /**
     * Author id from the intent, defaulting to 0; it is sent with getData and passed on to the fan
     * and follow lists.
     */
    private int uid;
    /**
     * Author type from the intent, defaulting to 1, passed along wherever uid is.
     */
    private int usertype;
    /**
     * Follow state as used here: 1 means already followed, any other value means not followed. It
     * starts at 2 until getData replaces it.
     */
    private int is_follow = 2;

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_person_homepage;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void initView() {
        uid = getIntent().getIntExtra("uid", 0);
        usertype = getIntent().getIntExtra("usertype", 1);
        // The follow button is hidden when uid equals AppConstants.scid.
        if (uid==AppConstants.scid){
            btnFollow.setVisibility(View.GONE);
        }
        // Must run before the adapter is built, because it creates the mTitleList the adapter
        // receives.
        initTab();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DynamicFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new VideoFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitleList, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, which was given the same
        // mTitleList as initTab.
        tabLayout.setupWithViewPager(viewPager);
        ivBack.setOnClickListener(v -> finish());
        tvFans.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            bundle.putInt("uid", uid);
            bundle.putInt("usertype", usertype);
            startActivity(FansListActivity.class, bundle);

        });
        tvFollow.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("uid", uid);
            bundle.putInt("usertype", usertype);
            startActivity(FollowListActivity.class, bundle);

        });
        // Runs last, after the views and listeners are ready for its callback to fill.
        getData();
    }

    private void getData() {

        ApiHelper.getDefault(3)
                .authorInfo(uid, usertype, AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AuthorBean>(mContext, false) {
                    @Override
                    protected void _onNext(AuthorBean bean) {
                        tvName.setText(bean.getName());
                        ImageLoaderUtils.displayRound(mContext, ivHeadPortrait, bean.getAvatar());
                        // Puts the number on the first line and the label below it; for example,
                        // 12 fans renders as "12" over "粉丝".
                        tvFans.setText(String.format(Locale.getDefault(), "%d\n粉丝", bean.getFans()));
                        tvFollow.setText(String.format(Locale.getDefault(), "%d\n关注", bean.getFollow()));
                        // An empty or null introduction is replaced by a fixed placeholder
                        // sentence.
                        tvIntroduce.setText(TextUtils.isEmpty(bean.getIntroduce())?"这个家伙有点懒，什么都没有留下":bean.getIntroduce());

                        is_follow = bean.getIs_follow();
                        if (is_follow == 1) {
                            btnFollow.setText("已关注");
                        } else {
                            btnFollow.setText("关注");
                        }
                        // 1 = follow, 2 = unfollow
                        btnFollow.setOnClickListener(v -> {
                            if (is_follow == 1) {
                                follow(2, bean.getAuthorid(), bean.getAuthortype());
                            }else {
                                follow(1, bean.getAuthorid(), bean.getAuthortype());
                            }
                        });

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });

    }

    /**
     * Sends followState with the author's id and type. On success it flips is_follow and the
     * button label locally, without re-reading the profile, and shows the returned message.
     */
    private void follow(int followState,int authorId,int authorType) {
        ApiHelper.getDefault(3)
                .addFollow(AppConstants.TOKEN, authorId, followState, authorType)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        // The flip assumes the request matched the state at click time. For
                        // example, is_follow 1 sends 2, and success then sets is_follow to 2 and
                        // the label to "关注".
                        if (is_follow == 1) {
                            is_follow = 2;
                            btnFollow.setText("关注");
                        } else {
                            is_follow = 1;
                            btnFollow.setText("已关注");
                        }
                        showShortToast(s);



                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });

    }


    /**
     * Builds the three titles in the same order as the fragments added in initView: dynamic,
     * article, video.
     */
    private void initTab() {
        mTitleList = new ArrayList<>();
        mTitleList.add("动态");
        mTitleList.add("文章");
        mTitleList.add("视频");

        for (int i = 0; i < mTitleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(i)));
        }
    }
}
