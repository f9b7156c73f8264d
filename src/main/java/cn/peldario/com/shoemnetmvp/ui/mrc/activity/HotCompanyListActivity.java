/*
 * Shows a paged grid of companies fetched from the hot-company service, with pull-to-refresh and
 * pull-up loading. Refresh and load-more both go through getDataList, whose result either replaces
 * (page 1) or extends mDatas and then calls changeDataList, which switches between the empty view
 * and the grid and creates or refreshes the adapter. The page field is shared state: loadMore
 * raises it, refresh resets it, and a failed later page steps it back. Tapping a grid item opens
 * the company detail screen with that company's uid.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CompanyBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HotCompanyListActivity extends BaseActivity {
    /**
     * Number of the last page requested; 1 is the first page.
     */
    private int page = 1;
    private List<CompanyBean> mDatas;
    SmartRefreshLayout refreshLayout;
    TextView title;
    TextView search_btn;
    Toolbar toolbar;
    LinearLayout startBar;
    GridView mrc_list;
    LinearLayout mrc_empty;
    private CommonAdapter<CompanyBean> adapter;

    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this,true);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        //设置item点击事件
        mrc_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // The position from the grid indexes straight into mDatas, so the adapter must show
            // mDatas in the same order; the uid goes as a string under "id".
            bundle.putString("id",mDatas.get(position).getUid()+"");
            startActivity(ComDetailActivity.class,bundle);
        });
    }
    /**
     * 上啦加载数据的逻辑
     */
    private void loadMore() {
        // page is raised before the request and stepped back if the request fails.
        page++;
        getDataList(page);
    }

    /**
     * 下拉加载数据的逻辑
     */
    private void refresh() {
        page = 1;
        getDataList(page);
        // The header is closed 100 ms later no matter when the request returns, so it does not
        // wait for the result.
        refreshLayout.finishRefresh(100);
    }

    /**
     * 获取数据列表
     */
    private void getDataList(int p) {
        ApiHelper.getMrcService().getHotCompany(AppConstants.TOKEN, p).compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers()).subscribe(new RxObserver<ComListBean>(mContext, false) {
            @Override
            protected void _onNext(ComListBean comListBean) {
                // A first-page result clears the old items first, so a refresh replaces the list
                // instead of appending to it.
                if (p == 1){
                    mDatas.clear();
                }
                if (comListBean.getComList().size() != 0){
                    mDatas.addAll(comListBean.getComList());
                    changeDataList(mDatas.isEmpty());
                    finishLoadMore();
                }else {
                    // An empty page marks the footer as having no more data; if it was page 1, the
                    // list was cleared above and changeDataList(true) shows the empty view.
                    noMoreData();
                    changeDataList(mDatas.isEmpty());
                }
            }

            @Override
            protected void _onError(int resultCode, String message) {
                // Errors show a toast, step a failed later page back and close the load-more indicator.
                ToastUitl.showToastblackImg(message,"err");
                // The step back only happens when page still equals the failed p; for example a
                // failed page 3 sets page to 2 so the next pull asks for 3 again, but if a refresh
                // has set page to 1 meanwhile, it is left alone.
                if (p > 1 && page == p) {
                    page--;
                }
                finishLoadMore();
            }
        });
    }

    /**
     * The adapter is built with mDatas on the first call only; later calls just notify it so the
     * grid redraws after mDatas changed.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<CompanyBean>(mContext, mDatas, R.layout.mrc_item_company) {
                @Override
                public void convert(ViewHolder holder, CompanyBean companyBean, int i) {
                    holder.setText(R.id.mrc_company_name, companyBean.getName());
                    holder.setText(R.id.mrc_company_hy, companyBean.getHytag());
                    holder.setText(R.id.mrc_company_pr, companyBean.getPrtag());
                    holder.setText(R.id.mrc_company_num, companyBean.getMuntag());
                    holder.setText(R.id.mrc_address, companyBean.getAddrtag());
                    // The job count is a number, so it is turned into a string before being set as
                    // text.
                    holder.setText(R.id.mrc_company_zpnum, String.valueOf(companyBean.getJobnum()));
                    SimpleDraweeView logo = holder.getView(R.id.mrc_company_logo);
                    logo.setImageURI(Uri.parse(companyBean.getLogo()));
                }
            };
            mrc_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_hot_company_list;
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight1 = Utils.getStatusBarHeight(mContext);
        // Padding the bar by the status bar height keeps the toolbar below the status bar made
        // transparent in initPresenter; with a height of 0 the padding is left as is.
        if (statusBarHeight1 != 0) startBar.setPadding(0, statusBarHeight1, 0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("推荐企业");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_headline_search);
        search_btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        search_btn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The search screen receives the integer 3 under "type".
            bundle.putInt("type", 3);
            startActivity(SearchActivity.class,bundle);
        });
        toolbar.setNavigationOnClickListener(view -> finish());
    }
    /**
     * 结束上拉加载更多
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore(500);
    }

    /**
     * 没有数据
     */
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 切换视图
     */
    public void changeDataList(boolean isEmpty) {
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            // The grid is made INVISIBLE rather than GONE, so it keeps its layout space while the
            // empty view shows.
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        // setAdapter runs on every switch, so the adapter is first created when the first result
        // arrives.
        setAdapter();
    }
}
