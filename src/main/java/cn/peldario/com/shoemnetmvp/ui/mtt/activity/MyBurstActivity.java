/*
 * Shows the signed-in user's own posts as a paged list, with pull-to-refresh, load-more,
 * publishing and deleting. refresh() resets the page counter to 1 and refills the shared newsList,
 * while loadMore() advances the counter and appends to the same list. Both notify the one adapter
 * instance that displays that list. Tapping an item's child views shows its reason, opens a detail
 * screen, or offers deletion. A successful delete reloads from page 1, and so does an OK result
 * from the publish screen.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.BurstMultiDelegateAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyBurstActivity extends BaseActivity {


    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    Button btnPublish;

    /**
     * Single list instance shared with the adapter; refresh clears and refills it in place and
     * loadMore appends to it, so the adapter only needs notifyDataSetChanged, not a new list.
     */
    private List<NewsBean> newsList;
    /**
     * Page number of the last requested page, starting at 1; refresh resets it and loadMore
     * advances it before requesting.
     */
    private int page = 1;
    /**
     * Stays null until the first successful refresh creates it, which is why loadMore checks it
     * before notifying.
     */
    private BurstMultiDelegateAdapter adapter;

    @Override
    public void initView() {
        newsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.recycleview_divider, 0));
        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());
        // Request code 450 is the one onActivityResult checks before reloading.
        btnPublish.setOnClickListener(v -> startActivityForResult(PublishBurstActivity.class, 450));
        // Loads page 1 as soon as the screen is set up.
        refresh();

    }


    private void loadMore() {
        // Advanced before the request so the call asks for the next page; for example, with page 2
        // shown it becomes 3, and on error it drops back to 2.
        page++;
        ApiHelper.getDefault(3)
                .myBurst(AppConstants.TOKEN, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<NewsBean> newsBeans) {
                        refreshLayout.finishLoadMore();
                        // A null or empty page is treated as the end of the data; the counter is
                        // not rolled back in this case.
                        if (newsBeans == null || newsBeans.size() == 0) {
                            showShortToast("没有更多数据");
                        } else {
                            newsList.addAll(newsBeans);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        // Undoes the increment so the next pull-up asks for the same page again.
                        page--;
                        showShortToast(message);
                    }
                });
    }

    /**
     * Deletes by post id on the server, then reloads from page 1 instead of removing the row
     * locally.
     */
    public void deleteDialog(int nid) {
        new ActionSheetDialog(mContext).builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        (int which) ->
                                ApiHelper.getDefault(3)
                                        .deleteNews(AppConstants.TOKEN, nid)
                                        .compose(RxHelper.flatResponse())
                                        .subscribe(new RxObserver<String>(mContext, false) {
                                            @Override
                                            protected void _onNext(String s) {
                                                refresh();
                                            }

                                            @Override
                                            protected void _onError(int code, String message) {
                                                showShortToast(message);
                                            }
                                        })).show();
    }

    final void refresh() {
        // Starting over at page 1 means a following loadMore asks for page 2.
        page = 1;
        ApiHelper.getDefault(3)
                .myBurst(AppConstants.TOKEN, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(mContext,false) {
                    @Override
                    protected void _onNext(List<NewsBean> newsBeans) {
                        refreshLayout.finishRefresh();
                        // Clearing and adding in place keeps the same list object the adapter
                        // already holds.
                        newsList.clear();
                        newsList.addAll(newsBeans);
                        if(adapter==null){
                            adapter = new BurstMultiDelegateAdapter(newsList, mContext);
                            recyclerView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                        // Set again on each successful refresh, replacing the earlier listener; it
                        // reads newsList by position, so it always sees the current rows.
                        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
                            if (view.getId() == R.id.tv_status) {
                                showShortToast(newsList.get(position).getReason());
                            } else if (view.getId() == R.id.iv_item) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("nid", newsList.get(position).getNid());
                                // An img_type of 1 opens the video screen and any other value
                                // opens the news screen; both receive the post id under "nid".
                                if (newsList.get(position).getImg_type() != 1) {
                                    startActivity(NewsDetailsActivity.class, bundle);
                                } else {
                                    startActivity(VideoDetailsActivity.class, bundle);
                                }
                            } else {
                                // Any other clickable child view in the row opens the delete sheet
                                // for that post.
                                deleteDialog(newsList.get(position).getNid());
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Detaches the adapter so no list is shown after a failed reload; the
                        // adapter field and its data are kept, and a later successful refresh
                        // attaches it again.
                        recyclerView.setAdapter(null);
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the publish screen started with code 450 returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 450) {
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_my_burst;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar was installed; the default title is hidden
        // because the title TextView shows the screen name instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("我的爆料");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
