/*
 * Shows paged search results for a keyword in a grid, with pull-to-refresh, load-more and four
 * mutually exclusive sort checkboxes. The keyword arrives under the "key" extra and is kept in
 * key, which the text watcher updates on every edit. order and sort hold the current sort choice,
 * and page holds the last page requested. refresh requests page 1 and replaces mDatas, creating
 * the grid adapter on its first success; loadMore requests the next page and appends. Searching
 * from the button or the keyboard also stores the keyword through RecordsDao, and tapping a result
 * opens GoodsDetailActivity with its goods id.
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

public class SearchListActivity extends BaseActivity {
    TextView tvType;
    ClearEditText etSearch;
    CheckBox chkLeast;
    CheckBox chkSalesVolume;
    CheckBox chkPopularity;
    CheckBox chkPrice;
    GridView gvGoodsList;
    ImageView ivBack;
    Button et_search_btn;
    SmartRefreshLayout refreshLayout;
    private RecordsDao recordsDao;
    private CommonAdapter<GoodsBean> adapter;
    private List<GoodsBean> mDatas;

    /**
     * order, sort and cid are passed unchanged to searchGoods on every request; cid is never
     * changed in this class.
     */
    private int order = 1;
    private int sort = 1;
    private String cid = "";
    /**
     * The last page requested: refresh resets it to 1, and loadMore raises it before each request
     * and lowers it again on error.
     */
    private int page = 1;
    /**
     * The keyword sent with every request. The text watcher keeps it equal to the edit text, so an
     * edit changes what the next load-more asks for even before search is pressed.
     */
    private String key;

    @Override
    public void initPresenter() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this,false,true,R.color.white);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        key = getIntent().getStringExtra("key");
        recordsDao=new RecordsDao(mContext);
        etSearch.setText(key);
        initListener();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // autoRefresh shows the refresh header and invokes the refresh listener, which gives the
        // first page-1 load for the passed keyword.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        et_search_btn.setOnClickListener(v -> {
            if (etSearch.getText().toString().length() > 0) {
                String keyword = etSearch.getText().toString();
                //先判断是否 已经记录过相同的记录了 如果记录过 就不用记录了
                //过滤掉重复的值
                if (!recordsDao.isHasRecord(keyword)) {
                    recordsDao.addRecords(keyword);
                }
                // refresh sends key, which the text watcher has already set to the typed keyword.
                refresh();
            } else {
                showShortToast("请输入关键词");
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() > 0) {
                    String keyword = etSearch.getText().toString();
                    //先判断是否 已经记录过相同的记录了 如果记录过 就不用记录了
                    //过滤掉重复的值
                    if (!recordsDao.isHasRecord(keyword)) {
                        recordsDao.addRecords(keyword);
                    }
                    refresh();
                } else {
                    showShortToast("请输入关键词");
                }
            }
            // Returning false leaves the event to the editor's default handling.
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
                // This also runs for the setText call in initView, so key matches the edit text
                // from the start.
                key = editable.toString();
            }
        });
        chkLeast.setOnClickListener(v -> {
            // A checked box clears the others and sets its own order and sort pair. Unchecking
            // chkLeast changes neither value, while unchecking any of the other three resets only
            // sort to 1. For example, checking price gives order 3, sort 2; unchecking it leaves
            // order 3 with sort 1.
            if (chkLeast.isChecked()) {
                clearOthers(1);
                order=0;
                sort=1;
            }
            // Every click reloads from page 1 with the current pair, whether the box ended up
            // checked or not.
            refreshLayout.autoRefresh();
        });
        chkSalesVolume.setOnClickListener(v -> {
            if (chkSalesVolume.isChecked()) {
                clearOthers(2);
                order=1;
                sort=2;
            }else{
                sort=1;
            }
            refreshLayout.autoRefresh();
        });
        chkPopularity.setOnClickListener(v -> {
            if (chkPopularity.isChecked()) {
                clearOthers(3);
                order=2;
                sort=2;
            }else{
                sort=1;
            }
            refreshLayout.autoRefresh();
        });
        chkPrice.setOnClickListener(v -> {
            if (chkPrice.isChecked()) {
                clearOthers(4);
                order=3;
                sort=2;
            }else{
                sort=1;
            }
            refreshLayout.autoRefresh();
        });
        gvGoodsList.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle =new Bundle();
            // Positions index mDatas, the list the grid adapter shows; the goods id is sent as a
            // string under "gid".
            bundle.putString("gid",mDatas.get(position).getGoods_id()+"");
            startActivity(GoodsDetailActivity.class,bundle);
        });
    }

    /**
     * select names the box being kept (1 least, 2 sales volume, 3 popularity, 4 price), and any
     * other value changes nothing. setChecked does not fire the click listeners, so each click
     * causes only one reload.
     */
    private void clearOthers(int select) {
        if (select == 1) {
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (select == 2) {
            chkLeast.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (select == 3) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPrice.setChecked(false);
        } else if (select == 4) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
        }
    }


    private void loadMore() {
        // Incremented before the request so it asks for the next page; _onError undoes this so a
        // retry asks for the same page again.
        page++;
        ApiHelper.getDefault(1)
                .searchGoods(key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext,false) {
                    @Override
                    protected void _onNext(SearchBean bean) {
                        refreshLayout.finishLoadMore();
                        // Appends to the list the adapter is bound to.
                        mDatas.addAll(bean.getList());
                        // The adapter is null until the first successful refresh, and in that case
                        // only mDatas is updated.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        page--;
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                    }
                });
    }

    private void refresh() {
        // Resets paging so that a later loadMore continues from page 2.
        page = 1;
        ApiHelper.getDefault(1)
                .searchGoods(key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext,false) {
                    @Override
                    protected void _onNext(SearchBean bean) {
                        refreshLayout.finishRefresh();
                        // Cleared in place inside the success path, so the adapter's list
                        // reference stays valid.
                        mDatas.clear();
                        gvGoodsList.setVisibility(View.VISIBLE);
                        mDatas.addAll(bean.getList());
                        // The adapter is built on the first successful response and bound to
                        // mDatas, so later refreshes only need to notify it.
                        if (adapter == null) {
                            adapter = new CommonAdapter<GoodsBean>(mContext, mDatas, R.layout.item_home_least_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean item, int position) {
                                    holder.setText(R.id.tv_goods_name, item.getGoods_name());
                                    // The price is shown with a ￥ prefix added in front of the
                                    // value from the bean.
                                    holder.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
                                    ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_goods), item.getGoods_image());
                                }
                            };
                            gvGoodsList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        // A failed refresh hides the grid; the next successful refresh makes it
                        // visible again.
                        gvGoodsList.setVisibility(View.GONE);
                        showShortToast(message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void setToolbar() {

    }

}
