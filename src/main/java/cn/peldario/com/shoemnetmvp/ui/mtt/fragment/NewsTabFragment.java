/*
 * Shows one tab of a news feed as a paged, pull-to-refresh list whose rows open an ad, article or
 * video screen. onCreate reads tyid, and for tyid 2 also takes the city from AppConstants. refresh
 * and loadMore then both call getNews with that tyid, city and the page counter: refresh replaces
 * newsList and builds a new adapter, while loadMore appends to it. Row taps record click_position
 * and launch a screen with request code 5, and onActivityResult uses that position to write back a
 * comment count. A detach listener on the RecyclerView stops inline video when its row leaves the
 * screen.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.NewsTabMultiDelegateAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.ui.wap.activity.AdvActivity;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsTabFragment extends LazyLoadFragment {

    /**
     * NewsTabFragment_ViewBinding fills these views and its unbind sets them back to null, which
     * is why the response callbacks below test refreshLayout for null before touching any view.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tvEmpty;

    private List<NewsBean> newsList;
    private NewsTabMultiDelegateAdapter adapter;
    /**
     * Last page requested: refresh resets it to 1, and loadMore raises it before the call and
     * lowers it again on failure.
     */
    private int page =1;
    /**
     * Read from the arguments in onCreate, or 0 when there are none; it also decides whether city
     * is set.
     */
    private int tyid;
    private String city;
    /**
     * Index of the last tapped row, kept so onActivityResult knows which item's comment count to
     * update.
     */
    private int click_position = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.mtt_fragment_news_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tyid = getArguments().getInt("tyid");
        }else {
            tyid = 0;
        }
        // For every other tyid, city stays null, and that null is what getNews receives.
        if (tyid==2){
            city = AppConstants.CITY;
        }
    }

    @Override
    protected void initView() {
        // refresh, loadMore and onActivityResult all use this one list instance, so they need
        // initView to have run first.
        newsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Draws a divider between rows, spaced by 10 dp converted to pixels for this screen's
        // density.
        recyclerView.addItemDecoration(new CustomDecoration(Objects.requireNonNull(getActivity()), 1, R.drawable.mtt_recycleview_divider,Utils.dip2px(getActivity(),10)));
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            // Release playback when the playing item scrolls out, unless it is fullscreen
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Acts only when the detached row's player holds the data source JZMediaManager is
                // currently playing, so other video rows scrolling away leave playback running.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only tyid is put into the arguments; onCreate reads it back and derives city on its own.
     */
    public static NewsTabFragment newInstance(int tyid, String city){
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tyid",tyid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * Requests page 1 and, on success, swaps the whole list and attaches a new adapter; the
     * empty-state text is shown only from the error path.
     */
    private void refresh(){
        page =1;
        ApiHelper.getDefault(3).getNews(null,city,tyid,page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<NewsBean> list) {
                        // The response may arrive after unbind has cleared the views, in which
                        // case nothing is updated.
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishRefresh();
                        tvEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        newsList.clear();
                        newsList.addAll(list);
                        // A new adapter is built on every successful refresh, so the click
                        // listener below is attached again each time.
                        adapter = new NewsTabMultiDelegateAdapter(newsList, getActivity());
                        // Branches on img_type: 10 passes the whole bean to AdvActivity, 1 opens
                        // VideoDetailsActivity with the nid, and any other value opens
                        // NewsDetailsActivity with the nid. All three use request code 5, so the
                        // result returns to onActivityResult.
                        adapter.setOnItemClickListener((adapter, view, position) -> {
                            if (newsList.size() <= 0) return;
                            click_position = position;
                            Bundle bundle = new Bundle();
                            if (newsList.get(position).getImg_type() == 10){
                                bundle.putSerializable("data",(Serializable) newsList.get(position));
                                startActivityForResult(AdvActivity.class,bundle,5);
                                return;
                            }
                            bundle.putInt("nid", newsList.get(position).getNid());
                            if (newsList.get(position).getImg_type() != 1) {
                                startActivityForResult(NewsDetailsActivity.class, bundle,5);
                            }else {
                                startActivityForResult(VideoDetailsActivity.class,bundle,5);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishRefresh();
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("亲，暂时没有新闻哦");
                        recyclerView.setVisibility(View.GONE);
                        showShortToast(msg);
                    }
                });
    }

    /**
     * Runs for every returned activity, and data may be null, so the comment count falls back to
     * 0. Only result code 6 updates the row at click_position, and only when the list is
     * non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentComment = data != null ? data.getIntExtra("comment",0) : 0;
        if (resultCode == 6){
            if (newsList.size() <= 0 ) return;
            newsList.get(click_position).setComment(currentComment);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pre-increments page so the request asks for the next one. For example, after a refresh page
     * is 1, so this asks for 2; on error page goes back to 1, and the next pull retries page 2.
     */
    private void loadMore(){
        page++;
        ApiHelper.getDefault(3).getNews(null,city,tyid,page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<NewsBean> list) {
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishLoadMore();
                        // A null or empty page keeps the list as it is and only shows a toast; the
                        // existing adapter is notified only if a refresh has built one.
                        if (list!= null && list.size() != 0){
                            newsList.addAll(list);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            showShortToast("没有更多数据");
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Rolled back before the null check, so the counter is restored even when
                        // the views are already gone.
                        page--;
                        if (refreshLayout == null) {return;}
                        refreshLayout.finishLoadMore();
                        showShortToast(msg);
                    }
                });
    }
}
