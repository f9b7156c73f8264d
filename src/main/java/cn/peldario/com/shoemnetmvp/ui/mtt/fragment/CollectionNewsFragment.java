/*
 * Shows the user's collected news items in a pull-to-refresh list and opens a video or news detail
 * screen when a row is tapped. loadData runs refresh, which resets page to 1, fetches through
 * ApiHelper with RxHelper.flatResponse, replaces the contents of datas and builds the adapter on
 * the first success. loadMore appends the next page to the same list. The adapter shares the datas
 * list, so every change to it is followed by notifyDataSetChanged. A child click opens a one-item
 * action sheet that posts addCollect and then refreshes again, and a detach listener stops inline
 * video when its row leaves the screen.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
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
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.MyCollectionAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollectionNewsFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Given to the adapter on creation, so it is only cleared and refilled in place and never
     * reassigned, which keeps the adapter reading the same list.
     */
    private List<NewsBean> datas;
    private MyCollectionAdapter adapter;
    /**
     * Page number last requested: refresh sets 1, loadMore increments it before the call and
     * decrements it on error, e.g. 1 → 2, and back to 1 if page 2 fails, so the next load-more
     * retries page 2.
     */
    private int page;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView() {
        // Objects.requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity at this point.
        int uid = Objects.requireNonNull(getActivity()).getIntent().getIntExtra("uid", 0);
        datas = new ArrayList<>();
        // Stays hidden until the first refresh result decides whether the list is empty.
        tvEmpty.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.recycleview_divider, 0)); // 这里可以设置分割线和样式
        // Pull-down reloads from page 1, and pull-up fetches the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // findViewById returns null for rows without a video player, so those rows skip
                // the check.
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Only the row whose player holds the data source JZMediaManager is currently
                // playing can stop playback, so scrolling away other video rows leaves the current
                // video running.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2 is the fullscreen mode; a fullscreen player keeps playing
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void loadMore() {
        page++;
        ApiHelper.getDefault(3).collectList(AppConstants.TOKEN, page).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<NewsBean>>(getActivity(), false) {
            @Override
            protected void _onNext(List<NewsBean> newsBeans) {
                // Ends the footer's loading state first, so it stops even when the page comes back
                // empty.
                refreshLayout.finishLoadMore();
                // A null or empty page means nothing more to show: a toast is shown and datas is
                // left unchanged.
                if (null == newsBeans || newsBeans.size() == 0) {
                    showShortToast("没有更多数据");
                    return;
                }
                datas.addAll(newsBeans);
                // The adapter exists only after a successful refresh, and before that the appended
                // items just sit in datas.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                // Undoes the increment from loadMore so the same page is requested again next
                // time.
                page--;
                showShortToast(message);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void refresh() {
        page = 1;
        ApiHelper.getDefault(3).collectList(AppConstants.TOKEN, page).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<NewsBean>>(getActivity(), false) {
            @Override
            protected void _onNext(List<NewsBean> baseBeans) {
                refreshLayout.finishRefresh();
                // Cleared and refilled rather than replaced, because the adapter holds this list
                // instance.
                datas.clear();
                datas.addAll(baseBeans);
                // The empty label is shown only when the server returned no items.
                if (datas.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // The first successful refresh creates the adapter and its listeners once, and
                // later refreshes only notify it.
                if (adapter == null) {
                    adapter = new MyCollectionAdapter(datas, getActivity());
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        Bundle bundle = new Bundle();
                        // Reads datas by position at click time, so it sees the current contents
                        // after any refresh. An img_type of 1 opens VideoDetailsActivity, and any
                        // other value opens NewsDetailsActivity, both with the item's nid.
                        bundle.putInt("nid", datas.get(position).getNid());
                        if (datas.get(position).getImg_type() == 1) {
                            startActivity(VideoDetailsActivity.class, bundle);
                        } else {
                            startActivity(NewsDetailsActivity.class, bundle);
                        }
                    });
                    adapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Any child click the adapter reports opens the delete sheet for that
                        // row's nid.
                        deleteDialog(datas.get(position).getNid());
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                refreshLayout.finishRefresh();
                showShortToast(message);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        // The first load takes the same path as a pull-to-refresh.
        refresh();
    }

    private void deleteDialog(int nid) {
        new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        i -> {
                            // The sheet's only item, labelled 删除, sends addCollect with type 2 for
                            // this nid.
                            addCollect(nid, 2);
                        }).show();
    }

    private void addCollect(int nid, int type) {
        // On success the server's message is shown and the whole list is reloaded from page 1
        // instead of removing the row locally.
        ApiHelper.getDefault(3).addCollect(AppConstants.TOKEN, nid, type).compose(RxHelper.flatResponse()).subscribe(new RxObserver<String>(getActivity(), false) {
            @Override
            protected void _onNext(String s) {
                showShortToast(s);
                refresh();
            }

            @Override
            protected void _onError(int code, String message) {
                showShortToast(message);
            }
        });
    }
}
