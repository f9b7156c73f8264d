/*
 * Shows the user's browsed-goods history as an expandable list of groups and their goods, with
 * pull-to-refresh, paging and deletion. refresh loads page 1 into the shared datas list, and
 * loadMore appends the following pages to it. The single adapter is built on the first successful
 * refresh and reads that same list, so every later change edits datas in place and then notifies
 * the adapter. Each delete path calls the server and then reloads through refresh, while a
 * CLEAR_GOODS_HISTORY event empties the history on the server and in memory.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.adapter.GoodsHistoryAdapter;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsHistoryBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScanGoodsHistoryFragment extends BaseFragment {

    TextView tvEmpty;
    ExpandableListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference, so it is only cleared and refilled, never
     * replaced.
     */
    private List<GoodsHistoryBean> datas;
    private GoodsHistoryAdapter adapter;
    /**
     * Last page requested; refresh resets it to 1 and loadMore moves it forward one page at a
     * time.
     */
    private int page;

    public ScanGoodsHistoryFragment() {
    }


    @Override
    protected void initView() {
        datas = new ArrayList<>();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        listView.setGroupIndicator(null);
        // A child tap opens the detail screen, passing that child's goods_id as a string under the
        // key "gid".
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("gid", datas.get(groupPosition).getChild().get(childPosition).getGoods_id()+"");
            startActivity(GoodsDetailActivity.class,bundle);
            return true;
        });
        // Subscribes to the clear-history event, so another screen can empty this list without
        // holding a reference to the fragment.
        mRxManager.on(AppConstants.CLEAR_GOODS_HISTORY, o -> clearAll());
    }

    /**
     * Asks the server to drop the whole history; only on success is the local list emptied, so a
     * failed call leaves the display unchanged.
     */
    private void clearAll() {
        ApiHelper.getDefault(1).delAllGoodsHistory(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), true) {
                    @Override
                    protected void _onNext(String str) {
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * Deletes one entry by its browse id, then reloads from page 1 instead of removing the row
     * locally.
     */
    private void delete(int bid) {
        ApiHelper.getDefault(1).delGoodsHistory(AppConstants.TOKEN, bid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), false) {
                    @Override
                    protected void _onNext(String str) {
                        refresh();
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * Like delete, but bids is a comma-joined list of browse ids, as built by deleteGroup.
     */
    private void deleteMutil(String bids) {
        ApiHelper.getDefault(1).delMutilGoodsHistory(AppConstants.TOKEN, bids)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), false) {
                    @Override
                    protected void _onNext(String str) {
                        refresh();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * The page is advanced before the request so the call asks for the next page.
     */
    private void loadMore() {
        page++;
        ApiHelper.getDefault(1).goodsList(AppConstants.TOKEN, page)
                .compose(RxHelper.<List<GoodsHistoryBean>>flatResponse())
                .subscribe(new RxObserver<List<GoodsHistoryBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<GoodsHistoryBean> list) {
                        refreshLayout.finishLoadMore();
                        datas.addAll(list);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        // Rolls the counter back after a failure, so the next attempt asks for the
                        // same page again: a failed request for page 3 leaves page at 2.
                        page--;
                        showShortToast(message);
                    }
                });
    }

    private void refresh() {
        // A refresh always restarts paging at 1, whatever loadMore had reached.
        page = 1;
        ApiHelper.getDefault(1).goodsList(AppConstants.TOKEN, page)
                .compose(RxHelper.<List<GoodsHistoryBean>>flatResponse())
                .subscribe(new RxObserver<List<GoodsHistoryBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<GoodsHistoryBean> list) {
                        // The empty-state text shows only when page 1 returns no entries.
                        if (list != null && list.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishRefresh();
                        datas.clear();
                        datas.addAll(list);
                        // The adapter and its delete callbacks are created once; later refreshes
                        // only notify it, because it already holds datas.
                        if (adapter == null) {
                            adapter = new GoodsHistoryAdapter(datas, getActivity());
                            adapter.setDeleteInterface(new GoodsHistoryAdapter.DeleteInterface() {
                                @Override
                                public void deleteGroup(int groupPosition) {
                                    // Joins the browse ids of every child in the group, adding a
                                    // comma before each id except the first: ids 3, 7 and 9 give
                                    // "3,7,9".
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < datas.get(groupPosition).getChild().size(); i++) {
                                        if (TextUtils.isEmpty(builder)) {
                                            builder.append(datas.get(groupPosition).getChild().get(i).getBrowse_id());
                                        } else {
                                            builder.append(",");
                                            builder.append(datas.get(groupPosition).getChild().get(i).getBrowse_id());
                                        }
                                    }
                                    // requireNonNull throws if the fragment is no longer attached
                                    // to an activity when the user deletes.
                                    new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder().addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                            which -> deleteMutil(builder.toString())
                                    ).show();
                                }

                                @Override
                                public void deleteChild(int groupPosition, int childPosition) {
                                    // Deletes by browse_id, the history-record id, not the
                                    // goods_id used to open details.
                                    new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder()
                                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                                    which -> delete(datas.get(groupPosition).getChild().get(childPosition).getBrowse_id())).show();
                                }
                            });
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Expands every group after each refresh so that all children are visible.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            listView.expandGroup(i);
                        }
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_scan_goods_history;
    }

    @Override
    public void initPresenter() {

    }
}
