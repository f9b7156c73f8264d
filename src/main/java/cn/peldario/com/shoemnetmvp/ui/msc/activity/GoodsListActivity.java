/*
 * Shows a searchable, sortable grid of goods loaded page by page from the search API, and opens a
 * detail screen for a tapped item. The fields key, order, sort, cid and page together form every
 * request, and the four sort checkboxes and the search box change them and then reload. refresh()
 * restarts at page 1 and replaces mDatas, while loadMore() appends the next page to it. The grid
 * adapter is built once, on the first successful refresh. Search terms are also stored through
 * RecordsDao when they are not already recorded.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.SearchBean;
import cn.peldario.com.shoemnetmvp.ui.msc.db.RecordsDao;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {


    GridView gvGoodsList;
    SmartRefreshLayout refreshLayout;
    CheckBox chkLeast;
    CheckBox chkSalesVolume;
    CheckBox chkPopularity;
    CheckBox chkPrice;
    TextView tvEmpty;
    ImageView ivBack;
    ClearEditText etSearch;
    Button et_search_btn;
    /**
     * Keyword sent with every search. It starts from the "key" intent extra, and after any edit of
     * the search box the text watcher sets it to the box's text.
     */
    private String key;
    /**
     * Built lazily in refresh() on the first successful response; until then loadMore() skips
     * notifying it.
     */
    private CommonAdapter<GoodsBean> adapter;
    /**
     * Item list shown by the grid and indexed by position on item click. refresh() clears and
     * refills it, and loadMore() appends to it.
     */
    private List<GoodsBean> mDatas;
    private String cid;
    /**
     * order and sort both start at 1, and the checkbox handlers set them before each reload; for
     * example, checking the price box gives order 3 and sort 2.
     */
    private int order = 1;
    private int sort = 1;
    /**
     * One-based number of the last page requested; loadMore() raises it before the request and
     * lowers it again on failure.
     */
    private int page = 1;
    private RecordsDao recordsDao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initPresenter() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this, false,true,R.color.white);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        key = getIntent().getStringExtra("key");
        cid = getIntent().getStringExtra("cid");
        // Created before initListener() because the search handlers call it.
        recordsDao = new RecordsDao(mContext);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());


        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());
        // autoRefresh() fires the refresh listener set above, so the first page loads as soon as
        // the listeners are set up; the checkbox handlers reuse it to reload after changing order
        // or sort.
        refreshLayout.autoRefresh();
        // Checking a box unchecks the other three through clearOthers(). Unchecking the sales,
        // popularity or price box resets sort to 1 and keeps order, while unchecking this box
        // changes neither. Every click reloads from page 1.
        chkLeast.setOnClickListener(v -> {
            if (chkLeast.isChecked()){
                clearOthers(1);
                order = 0;
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        chkSalesVolume.setOnClickListener(v -> {
            if (chkSalesVolume.isChecked()){
                clearOthers(2);
                order = 1;
                sort = 2;
            } else {
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        chkPopularity.setOnClickListener(v -> {
            if (chkPopularity.isChecked()){
                clearOthers(3);
                order = 2;
                sort = 2;
            } else {
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        chkPrice.setOnClickListener(v -> {
            if (chkPrice.isChecked()){
                clearOthers(4);
                order = 3;
                sort = 2;
            } else {
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });

        gvGoodsList.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // The goods id is turned into a string and passed under "gid".
            bundle.putString("gid", mDatas.get(position).getGoods_id() + "");
            startActivity(GoodsDetailActivity.class, bundle);
        });
        // Non-empty text is saved as a search record unless already present, and then the list
        // reloads. The request uses the field key, which the text watcher has already set to this
        // text. Empty text only shows a toast.
        et_search_btn.setOnClickListener(view -> {
            if (etSearch.getText().toString().length() > 0) {
                String key = etSearch.getText().toString();
                if (!recordsDao.isHasRecord(key)) {
                    recordsDao.addRecords(key);
                }
                refresh();
            } else {
                showShortToast("请输入关键词");
            }
        });
        // Runs the same steps as the search button, but only for the keyboard's search action.
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() > 0) {
                    String key = etSearch.getText().toString();
                    if (!recordsDao.isHasRecord(key)) {
                        recordsDao.addRecords(key);
                    }
                    refresh();
                } else {
                    showShortToast("请输入关键词");
                }
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                key = editable.toString();
            }
        });
    }

    /**
     * flag 1 to 4 names the box that stays checked (least, sales volume, popularity, price); any
     * other value changes nothing.
     */
    private void clearOthers(int flag) {
        if (flag == 1) {
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (flag == 2) {
            chkLeast.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (flag == 3) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPrice.setChecked(false);

        } else if (flag == 4) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
        }
    }

    private void loadMore() {
        // Incremented before the call so the request asks for the next page; the error path undoes
        // it, so a retry asks for the same page again.
        page++;
        ApiHelper.getDefault(1).searchGoods(key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext,false) {

                    @Override
                    protected void _onNext(SearchBean bean) {
                        refreshLayout.finishLoadMore();
                        // Appends without clearing, so pages accumulate; a page that arrives empty
                        // adds nothing and does not change the empty-state text.
                        mDatas.addAll(bean.getList());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                        page--;
                    }
                });
    }

    private void refresh() {
        // Reset so that a later loadMore() continues from page 2.
        page = 1;
        ApiHelper.getDefault(1).searchGoods(key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext,false) {

                    @Override
                    protected void _onNext(SearchBean bean) {
                        refreshLayout.finishRefresh();
                        gvGoodsList.setVisibility(View.VISIBLE);
                        // The empty-state text shows when the first page has no items. The grid is
                        // made visible again because an earlier error may have hidden it.
                        tvEmpty.setVisibility(bean.getList().isEmpty() ? View.VISIBLE : View.GONE);
                        // Cleared in place and then refilled, so the adapter built over mDatas
                        // sees the new items.
                        mDatas.clear();

                        mDatas.addAll(bean.getList());
                        if (null == adapter){
                            adapter = new CommonAdapter<GoodsBean>(mContext,mDatas,R.layout.item_home_least_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean, int position) {
                                    holder.setText(R.id.tv_goods_name,goodsBean.getGoods_name());
                                    holder.setText(R.id.tv_goods_price,"￥"+goodsBean.getGoods_price());
                                    // A null sales count is shown as 0.
                                    holder.setText(R.id.tv_num,(goodsBean.getGoods_salenum() != null ? goodsBean.getGoods_salenum() : 0)+"人付款");
                                    ImageLoaderUtils.display(mContext,holder.getView(R.id.iv_goods),goodsBean.getGoods_image());
                                }
                            };
                            gvGoodsList.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        // On failure the grid is hidden and mDatas is left as it was; the next
                        // successful refresh shows the grid again.
                        gvGoodsList.setVisibility(View.GONE);
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void setToolbar() {

    }
}
