/*
 * Runs a news search screen with a local search history. Keyword input from the keyboard, the
 * input's right-hand icon, a history tap or pull-to-refresh all pass through searchKeys.
 * searchKeys records new keywords in RecordsDao and tempList, rebuilds the newest-first
 * searchRecordsList, then calls search for page 1. loadMore fetches later pages for the same
 * shared key and page. A successful search shows the results panel and hides the history panel; a
 * failed one does the reverse.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.dialog.ConfirmDialog;
import cn.peldario.com.shoemnetmvp.ui.msc.db.RecordsDao;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.NewsTabMultiDelegateAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索
 */
public class NewsSearchActivity extends BaseActivity {

    EditText etSearch;
    TextView tvCancle;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    TextView tvEmpty;
    /**
     * Last page requested for the current key; search resets it to 1 and loadMore advances it.
     */
    private int page = 1;
    /**
     * Backing list for the results adapter; it is refilled in place so the adapter keeps seeing
     * the same object.
     */
    private List<NewsBean> newsList;
    private NewsTabMultiDelegateAdapter adapter;
    private String key;
    RelativeLayout tvcontent;
    LinearLayout tvhisttory;
    ListView lvSearchHistory;
    TextView tvClearSearchHistory;
    LinearLayout lv_empty;
    LinearLayout tv_history_box;
    RecordsDao recordsDao;
    List<String> searchRecordsList;
    /**
     * History in storage order, oldest first; searchRecordsList is its reverse and is the list
     * hadapter displays.
     */
    List<String> tempList;
    CommonAdapter<String> hadapter;

    @Override
    public void onDestroy() {
        // Drops the lists, DAO and history adapter before the base class tears down.
        newsList = null;
        recordsDao = null;
        searchRecordsList = null;
        tempList = null;
        hadapter = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mtt_activity_news_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void initView() {
        newsList = new ArrayList<>();
        initListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Pulling down reruns the whole keyword path, so an empty box ends the refresh with a
        // toast instead of searching.
        refreshLayout.setOnRefreshListener(refreshLayout -> searchKeys());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        lvSearchHistory.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes the newest-first searchRecordsList, matching what the ListView
            // shows.
            etSearch.setText(searchRecordsList.get(i));
            searchKeys();
        });
        recordsDao = new RecordsDao(mContext);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        // Seeds history from storage; reversedList then fills searchRecordsList in newest-first
        // order.
        tempList.addAll(recordsDao.ttgetRecordsList());
        reversedList();

        if (searchRecordsList.size() > 0) {
            tv_history_box.setVisibility(View.VISIBLE);
            lv_empty.setVisibility(View.GONE);
        } else {
            lv_empty.setVisibility(View.VISIBLE);
            tv_history_box.setVisibility(View.GONE);
        }


        // The adapter is given searchRecordsList itself, so later clear-and-refill calls in
        // reversedList change what it shows without building a new adapter.
        hadapter = new CommonAdapter<String>(mContext, searchRecordsList, R.layout.item) {

            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.title, item);

            }

        };
        lvSearchHistory.setAdapter(hadapter);
        tvClearSearchHistory.setOnClickListener(v -> {

            ConfirmDialog dialog = new ConfirmDialog(NewsSearchActivity.this, result -> {
                // 1 = confirmed
                if (result == 1) {
                    // Both in-memory lists and the stored records are emptied together so they
                    // stay in step. The placeholder is then shown, because reversedList only ever
                    // shows the box.
                    tempList.clear();
                    searchRecordsList.clear();
                    recordsDao.ttdeleteAllRecords();
                    lv_empty.setVisibility(View.VISIBLE);
                    tv_history_box.setVisibility(View.GONE);
                    hadapter.notifyDataSetChanged();
                }
            });
            dialog.setContent("确定删除全部历史记录？");
            dialog.hideHeadline();
            dialog.setCancelable(false);
            dialog.show();
        });


    }

    /**
     * Empty text only shows a toast and ends any pull-to-refresh. A new keyword is appended and stored once; a repeated keyword
     * keeps its old position.
     */
    private void searchKeys() {

        if (etSearch.getText().toString().length() > 0) {
            key = etSearch.getText().toString();
            if (!recordsDao.ttisHasRecord(key)) {
                tempList.add(key);
                recordsDao.ttaddRecords(key);
                reversedList();

                // Re-attaching the same adapter makes the ListView redraw from the refilled
                // searchRecordsList.
                lvSearchHistory.setAdapter(hadapter);
            }
            // Runs even when the keyword was already stored, so repeating an old search still
            // fetches results.
            search();
        } else {
            refreshLayout.finishRefresh();
            showShortToast("请输入关键词");
        }

    }

    private void initListener() {
        tvCancle.setOnClickListener(v -> finish());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() > 0) {
                    key = etSearch.getText().toString();
                    searchKeys();
                } else {
                    showShortToast("请输入关键词");
                }
            }
            // Returning false leaves the editor action to the EditText's default handling as well.
            return false;
        });
        // tapping the right-hand drawable triggers a search
        etSearch.setOnTouchListener((view, motionEvent) -> {
            // Index 2 of getCompoundDrawables is the right-hand drawable; without one the touch is
            // ignored.
            Drawable drawable = etSearch.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Hit test for the icon area. For example, with width 600, right padding 20 and a
            // 48-pixel drawable, a release at x greater than 532 counts as a tap on the icon.
            if (motionEvent.getX() > etSearch.getWidth() - etSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                if (etSearch.getText().toString().length() > 0) {
                    key = etSearch.getText().toString();
                    searchKeys();
                } else {
                    showShortToast("请输入关键词");
                }
            }
            // Returning false lets the EditText still handle the touch normally, such as focus and
            // cursor placement.
            return false;
        });
    }

    /**
     * Rebuilds searchRecordsList as tempList reversed; for example, [a, b, c] becomes [c, b, a].
     * It only shows the history box, so hiding it for an empty list is left to callers.
     */
    private void reversedList() {
        searchRecordsList.clear();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));

        }
        if (searchRecordsList.size() > 0) {
            tv_history_box.setVisibility(View.VISIBLE);
            lv_empty.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // The page is advanced before the request so it names the page being fetched; the error
        // branch undoes this.
        page++;
        // Uses the key from the last search, so more pages always continue the query last
        // submitted.
        ApiHelper.getDefault(3).searchNews(AppConstants.TOKEN, key, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<NewsBean> newsList) {
                        refreshLayout.finishLoadMore();
                        if (newsList != null && newsList.size() != 0) {
                            // Appends to the shared list that the adapter was built on, so one
                            // notify is enough to show the new rows.
                            NewsSearchActivity.this.newsList.addAll(newsList);
                            adapter.notifyDataSetChanged();
                        } else {
                            showShortToast("没有更多数据");
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        // Rolling back the page means the next load-more retries the same page
                        // instead of skipping it.
                        page--;
                        showShortToast(message);
                    }
                });
    }

    private void search() {
        // A fresh search always starts from the first page, whatever loadMore advanced page to.
        page = 1;
        ApiHelper.getDefault(3).searchNews(AppConstants.TOKEN, key, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<NewsBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<NewsBean> showApiSearch) {
                        refreshLayout.finishRefresh();
                        // Clears and refills in place rather than assigning a new list, because
                        // the adapter holds this exact list.
                        newsList.clear();
                        newsList.addAll(showApiSearch);

                        refreshLayout.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        // The adapter and its click handler are created on the first successful
                        // search only; later searches just notify it.
                        if (adapter == null) {
                            adapter = new NewsTabMultiDelegateAdapter(newsList, mContext);
                            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("nid",newsList.get(i).getNid());
                                // An item with img_type 1 opens VideoDetailsActivity, and any
                                // other value opens NewsDetailsActivity. Both receive the item's
                                // nid.
                                if (newsList.get(i).getImg_type() != 1) {


                                    startActivity(NewsDetailsActivity.class, bundle);
                                } else {
                                    startActivity(VideoDetailsActivity.class, bundle);
                                }


                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        tvhisttory.setVisibility(View.GONE);
                        tvcontent.setVisibility(View.VISIBLE);

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        // Only error code 3 swaps the result list for the empty text; every error
                        // shows a warning toast and returns to the history panel.
                        if (code == 3) {
                            refreshLayout.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        ToastUitl.showToastblackImg(message, "WARN");
                        tvcontent.setVisibility(View.GONE);
                        tvhisttory.setVisibility(View.VISIBLE);
                    }
                });
    }
}
