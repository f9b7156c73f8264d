/*
 * Shows a paged feed of news items for one tyid; each row has an inline video player, a follow
 * toggle and a share sheet with collect, like and dislike actions. newInstance stores tyid in the
 * arguments. initView reads it, wires refresh and load-more, and adds a detach listener that stops
 * playback when the playing row scrolls away. refresh builds a new adapter over mHeadLineBeen on
 * each success, while loadMore appends to that list and notifies. The follow, collect and like
 * requests change beans in mHeadLineBeen only after the server succeeds. onActivityResult copies
 * the comment count returned by a detail screen into the row saved in click_position.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 头条视频页面
 */
public class VideoTabFragment extends LazyLoadFragment {

    /**
     * Assigned from outside this class. The network callbacks return early when refreshLayout is
     * null, so a response that arrives while the views are unset has no effect.
     */
    TextView tvEmpty;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Taken from the arguments; 0 when the fragment was created without any.
     */
    private int tyid;
    private BaseQuickAdapter<NewsBean, BaseViewHolder> adapter;
    /**
     * The list the adapter wraps; each new adapter built by refresh gets this same instance.
     */
    private List<NewsBean> mHeadLineBeen;
    private int page = 1;
    /**
     * Overwritten by every row bind and by every successful follow, so it holds the last value
     * written, not any one row's state.
     */
    private int is_follow = 0;//是否关注
    /**
     * Set on item click and read in onActivityResult to find which row to update.
     */
    private int click_position = 0;

    @Override
    protected void initView() {
        tyid = getArguments() != null ? getArguments().getInt("tyid") : 0;
        mHeadLineBeen = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(Objects.requireNonNull(getActivity()),
                1, R.drawable.recycleview_divider, 0));
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // Only detaches matter: the player in the detaching row is checked against the media
        // source that is currently playing.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Rows without a player, or whose player is not the current source, are left
                // alone.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(
                        jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentPlayer = JZVideoPlayerManager.getCurrentJzvd();
                    // A fullscreen player keeps playing when its list row scrolls off; any other
                    // state releases every player.
                    if (currentPlayer != null && currentPlayer.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void refresh() {
        // Each refresh restarts paging at page 1.
        page = 1;
        ApiHelper.getDefault(3)
                .getNews(AppConstants.TOKEN, "", tyid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(final List<NewsBean> list) {
                        // Skips the response when the views have been cleared.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // Restores list visibility, which an earlier _onError may have hidden.
                        tvEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mHeadLineBeen.clear();
                        mHeadLineBeen.addAll(list);
                        // A new adapter is built on each success and replaces the old one via
                        // setAdapter, so the item click listener is attached again every time.
                        adapter = new BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.mtt_item_news_video, mHeadLineBeen) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, NewsBean newsBean) {
                                baseViewHolder.setText(R.id.tv_author, newsBean.getAuthorname())
                                        .setText(R.id.tv_news_title, newsBean.getTitle())
                                        .setText(R.id.tv_comment_number, newsBean.getComment() + "");
                                ImageLoaderUtils.displayRound(getActivity(),
                                        baseViewHolder.getView(R.id.iv_head_portrait),
                                        newsBean.getMember_avatar());
                                JZVideoPlayerStandard videoplayer = baseViewHolder.getView(R.id.videoplayer);
                                videoplayer.setUp(newsBean
                                        .getVideo(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                                ImageLoaderUtils.display(getActivity(),
                                        videoplayer.thumbImageView,
                                        newsBean.getPic1());
                                // The label comes from the bean, so a recycled row always shows
                                // the state of the item it is bound to.
                                is_follow = newsBean.getIs_follow();
                                TextView textView = baseViewHolder.getView(R.id.tv_follow);
                                if (is_follow == 1) {
                                    textView.setText("已关注");
                                } else {
                                    textView.setText("关注");
                                }
                                // The click reads the bean's is_follow at click time: 1 sends
                                // state 0 to unfollow, and any other value sends 1.
                                baseViewHolder.getView(R.id.tv_follow).setOnClickListener(v -> {
                                    if (newsBean.getIs_follow() == 1) {
                                        follow(newsBean.getAuthorid(), 0, newsBean.getAuthortype(), textView);
                                    } else {
                                        follow(newsBean.getAuthorid(), 1, newsBean.getAuthortype(), textView);
                                    }

                                });
                                // getAdapterPosition is read at click time, so the share actions
                                // update the row where the item is at that moment.
                                baseViewHolder.getView(R.id.iv_more).setOnClickListener(v ->
                                        showShare(newsBean, baseViewHolder.getAdapterPosition()));
                            }
                        };
                        // img_type 1 opens VideoDetailsActivity and any other value opens
                        // NewsDetailsActivity, both with request code 5, which onActivityResult
                        // does not check.
                        adapter.setOnItemClickListener((adapter, view, position) -> {
                            click_position = position;
                            Bundle bundle = new Bundle();
                            bundle.putInt("nid", mHeadLineBeen.get(position).getNid());
                            if (mHeadLineBeen.get(position).getImg_type() != 1) {
                                startActivityForResult(NewsDetailsActivity.class, bundle, 5);
                            } else {
                                startActivityForResult(VideoDetailsActivity.class, bundle, 5);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishRefresh();
                        // A failed refresh hides the list and shows the empty text instead.
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("亲，暂时没有新闻哦");
                        recyclerView.setVisibility(View.GONE);
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent counts as 0 comments.
        int comment = data != null ? data.getIntExtra("comment", 0) : 0;
        // Only result code 6 updates anything. For example, returning comment=12 sets the clicked
        // row's count to 12 and redraws the list.
        if (resultCode == 6) {
            // The size check avoids indexing into an empty list; click_position comes from the
            // last item click.
            if (mHeadLineBeen.size() > 0) {
                mHeadLineBeen.get(click_position).setComment(comment);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 关注
     *
     * @param uid---被关注人id
     * @param state
     */
    private void follow(int uid, int state, int authortype, TextView textView) {
        ApiHelper.getDefault(3)
                .addFollow(AppConstants.TOKEN, uid, state, authortype)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), false) {
                    @Override
                    protected void _onNext(String string) {
                        // Success stores the requested state on the rows of this author and
                        // switches the label between 关注 and 已关注.
                        is_follow = state;
                        // Every row by the same author is updated, so all of that author's posts
                        // show the new state after notify.
                        for (NewsBean bean : mHeadLineBeen) {
                            if (bean.getAuthorid() == uid) {
                                bean.setIs_follow(state);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The clicked label is also set directly, besides the rebind above.
                        if (state == 0) {
                            textView.setText("关注");
                        } else {
                            textView.setText("已关注");
                        }

                        showShortToast(string);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        // Error code 8 also opens LoginActivity after the toast.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    private void loadMore() {
        // Incremented before the request; _onError rolls it back.
        page++;
        ApiHelper.getDefault(3)
                .getNews(AppConstants.TOKEN, "", tyid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<NewsBean> list) {
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishLoadMore();
                        // An empty page only shows a toast. page keeps its increment, so if page 4
                        // comes back empty, the next load-more asks for page 5.
                        if (list == null || list.size() == 0) {
                            showShortToast("没有更多数据");
                            return;
                        }
                        mHeadLineBeen.addAll(list);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Rolled back before the view check, so paging stays consistent even when
                        // the views are gone.
                        page--;
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                    }
                });
    }

    /**
     * Values go into the arguments Bundle, which Android restores when it recreates the fragment,
     * unlike constructor fields.
     */
    public static VideoTabFragment newInstance(int tyid, String type) {
        VideoTabFragment fragment = new VideoTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tyid", tyid);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 自定义分享面板
    private void showShare(NewsBean newsBean, int position) {
        // Each custom button sends the opposite of the bean's current state. is_coll 1 sends
        // collect action 2, otherwise 1. is_like 1 sends action 2, otherwise 1. is_like 2 sends
        // action 4, otherwise 3.
        OnekeyShare oks = new OnekeyShare();
        if (newsBean.getIs_coll() == 1) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(Objects.requireNonNull(getActivity()).getResources(),
                    R.drawable.icon_head_line_collection_select), "已收藏", v -> addCollect(2, newsBean.getNid(), position));
        } else {
            oks.setCustomerLogo(BitmapFactory.decodeResource(Objects.requireNonNull(getActivity()).getResources(),
                    R.drawable.icon_collection_gray), "收藏", v -> addCollect(1, newsBean.getNid(), position));
        }

        if (newsBean.getIs_like() == 1) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icon_comment_like_select), "已赞", v -> addNewsAgree(newsBean.getNid(), 1, 2, position));
        } else {
            oks.setCustomerLogo(BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icon_zan_gray), "赞一个", v -> addNewsAgree(newsBean.getNid(), 1, 1, position));
        }
        if (newsBean.getIs_like() == 2) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icon_headline_unlike_select), "取消踩", v -> addNewsAgree(newsBean.getNid(), 1, 4, position));
        } else {
            oks.setCustomerLogo(BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icon_cai_gray), "踩一下", v -> addNewsAgree(newsBean.getNid(), 1, 3, position));
        }
        // The share link is built from the item's nid and used as the title link, content link and
        // site link.
        String url = "http://mobile.example/share/video/nid/" + newsBean.getNid();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(newsBean.getTitle());
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(newsBean.getAuthorname() + "-示例平台视频");
        // imageUrl是图片的网络路径
        oks.setImageUrl(newsBean.getPic1());
        oks.setUrl(url);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // All share results are ignored; the sheet gives no feedback after it is shown.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(getActivity());
    }

    /**
     * Only the bean's is_coll changes and the list is not redrawn; rows do not display it, and
     * showShare reads it the next time the sheet opens.
     */
    private void addCollect(int action, int nid, int position) {
        ApiHelper.getDefault(3)
                .addCollect(AppConstants.TOKEN, nid, action)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), false) {
                    @Override
                    protected void _onNext(String string) {
                        // Action 1 stores is_coll 1, and any other action stores 2, which the next
                        // showShare treats as not collected.
                        if (action == 1) {
                            mHeadLineBeen.get(position).setIs_coll(1);
                        } else {
                            mHeadLineBeen.get(position).setIs_coll(2);
                        }
                        showShortToast(string);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * 点赞赞 /取消赞/踩/取消踩新闻
     *
     * @param infoid 被点赞id
     * @param type   类型，1新闻
     * @param action 1赞 2取消赞 3踩 4 取消踩
     */
    private void addNewsAgree(int infoid, int type, int action, int position) {
        ApiHelper.getDefault(3)
                .addNewAgree(AppConstants.TOKEN, infoid, type, action, "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), false) {
                    @Override
                    protected void _onNext(String string) {
                        // Maps the action to the is_like values that showShare checks: 1 gives 1
                        // (liked), 3 gives 2 (disliked), and 2 or 4 give 0 (neither).
                        if (action == 1) {
                            mHeadLineBeen.get(position).setIs_like(1);
                        } else if (action == 2) {
                            mHeadLineBeen.get(position).setIs_like(0);
                        } else if (action == 3) {
                            mHeadLineBeen.get(position).setIs_like(2);
                        } else if (action == 4) {
                            mHeadLineBeen.get(position).setIs_like(0);
                        }
                        showShortToast(string);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Each lazy load re-fetches page 1 and builds a new adapter.
        refresh();
    }

    /**
     * 该fragment对应的页面需要实现的布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutResource() {
        // Uses the same shared list layout as VideoFragment; its tv_empty, recyclerView and
        // refreshLayout back the view fields.
        return R.layout.activity_common_fragment;
    }

    /**
     * 初始化presenter
     */
    @Override
    public void initPresenter() {

    }
}
