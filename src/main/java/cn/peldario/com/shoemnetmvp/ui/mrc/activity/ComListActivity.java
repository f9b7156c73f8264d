/*
 * Lists companies in a paged grid, filtered by a keyword, an area and the hy, pr and mun choices
 * held in the presenter's search parameters. A keyword from the launching intent goes into those
 * parameters in initView and also sets the title. Refresh, load-more and each filter callback set
 * the page and ask the presenter for data. The presenter answers through changeDataList, which
 * swaps the empty view and the grid and builds or refreshes the adapter from the presenter's list.
 * Four drop-down popups are created on first use and share one dismiss listener that clears the
 * filter highlights. The back key closes them one at a time.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CompanyBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComListPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectAreaPopupWindow;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectSalaryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ComListActivity extends BaseActivity implements SmartrefreshView {

    /**
     * Created on the first changeDataList and only notified after that.
     */
    private CommonAdapter<CompanyBean> adapter;
    private ComListPresenter presenter;
    GridView mrc_list;
    /**
     * Starts as an empty list so the item click listener has a list before data arrives.
     * setAdapter replaces it with the presenter's list, and clicks index into it by grid position.
     */
    private List<CompanyBean> mDatas;

    /**
     * Refresh and every filter change reset this to 1, and load-more adds one before requesting.
     */
    private int page = 1;
    SmartRefreshLayout refreshLayout;
    TextView title;
    /**
     * Null when the activity is launched without a "keys" extra. Otherwise it holds the trimmed
     * keyword.
     */
    private String keys;//接收搜索页面的关键词
    TextView search_btn;
    TextView mrc_filtrate_area;
    TextView mrc_filtrate_hy;
    TextView mrc_filtrate_pr;
    TextView mrc_filtrate_mun;
    /**
     * Each popup stays null until its filter label is first tapped, then is kept and reshown.
     */
    private SelectAreaPopupWindow selectAreaPopupWindow;
    private SelectSalaryPopupWindow prPopupWindow;
    private SelectSalaryPopupWindow munPopupWindow;
    private SelectSalaryPopupWindow hyPopupWindow;

    Toolbar toolbar;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_list;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ComListPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        // Only a non-null "keys" extra is used. It is trimmed before going into the search
        // parameters, so " shoes " is searched and titled as "shoes".
        if (getIntent().getStringExtra("keys") != null) {
            keys = getIntent().getStringExtra("keys").trim();
            presenter.getSearchParam().setKeys(keys);
        }
        Utils.getScreenSize(this);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            loadMore();
        });
        initListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获取除标题栏以外的高度
        if (refreshLayout.getHeight() != 0) {
            // Stored only when non-zero, because the layout reports height 0 before it has been
            // measured. The value goes into the static AppConstants.VIEW_HEIGHT.
            AppConstants.VIEW_HEIGHT = refreshLayout.getHeight();
        }
    }

    private void initListener() {
        // The position indexes mDatas, so mDatas must hold the same list the grid shows. The uid
        // is turned into a string for the "id" extra.
        mrc_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", mDatas.get(position).getUid() + "");
            startActivity(ComDetailActivity.class, bundle);
        });
        search_btn.setOnClickListener((View v) -> {
            startActivity(SearchActivity.class);
        });
        mrc_filtrate_area.setOnClickListener((View view) -> {
            // Built once with the "area" type tag that selectAreaCallBack checks, then reused. It
            // is shown 2 dp below the label, which stays selected until the shared dismiss
            // listener clears it.
            if (selectAreaPopupWindow == null) {
                selectAreaPopupWindow = new SelectAreaPopupWindow(this, selectAreaCallBack, "area", 0, 0);
                selectAreaPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            selectAreaPopupWindow.showAsDropDown(mrc_filtrate_area, 0, Utils.dip2px(this, 2.0F));
            selectAreaPopupWindow.update();
            mrc_filtrate_area.setSelected(true);
        });
        mrc_filtrate_pr.setOnClickListener((View view) -> {
            // Like the area filter, this popup is built on the first tap and reused. The label is
            // marked selected before showing, and the shared dismiss listener unmarks it. The mun
            // and hy filters below follow the same pattern.
            if (prPopupWindow == null) {
                prPopupWindow = new SelectSalaryPopupWindow(this, selectPrCallBack, 19, 206);
                prPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_pr.setSelected(true);
            prPopupWindow.showAsDropDown(mrc_filtrate_pr, 0, Utils.dip2px(this, 2.0F));
        });
        mrc_filtrate_mun.setOnClickListener((View view) -> {
            if (munPopupWindow == null) {
                munPopupWindow = new SelectSalaryPopupWindow(this, selectMunCallBack, 26, 206);
                munPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_mun.setSelected(true);
            munPopupWindow.showAsDropDown(mrc_filtrate_mun, 0, Utils.dip2px(this, 2.0F));
        });
        mrc_filtrate_hy.setOnClickListener((View view) -> {
            if (hyPopupWindow == null) {
                hyPopupWindow = new SelectSalaryPopupWindow(this, selectHyCallBack, 207, 206);
                hyPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_hy.setSelected(true);
            hyPopupWindow.showAsDropDown(mrc_filtrate_hy, 0, Utils.dip2px(this, 2.0F));
        });
    }

    /**
     * Takes the presenter's current list on each call. The first call builds the adapter around
     * that list and sets it on the grid. Later calls only notify the existing adapter.
     */
    private void setAdapter() {
        mDatas = presenter.getListInfo();
        if (adapter == null) {
            adapter = new CommonAdapter<CompanyBean>(mContext, mDatas, R.layout.mrc_item_company) {
                @Override
                public void convert(ViewHolder holder, CompanyBean bean, int position) {
                    holder.setText(R.id.mrc_company_name, bean.getName());
                    holder.setText(R.id.mrc_company_hy, bean.getHytag());
                    holder.setText(R.id.mrc_company_pr, bean.getPrtag());
                    holder.setText(R.id.mrc_company_zpnum, String.valueOf(bean.getJobnum()));
                    holder.setText(R.id.mrc_company_num, String.valueOf(bean.getMuntag()));
                    holder.setText(R.id.mrc_address, String.valueOf(bean.getAddrtag()));
                    SimpleDraweeView simpleDraweeView = holder.getView(R.id.mrc_company_logo);
                    simpleDraweeView.setImageURI(Uri.parse(bean.getLogo()));
                }

            };
            mrc_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The page goes up before the request, so page 1 is followed by requests for 2, 3 and so on.
     */
    private void loadMore() {
        page += 1;
        presenter.getDataList(page);
    }

    /**
     * Resets to page 1 and closes the refresh header after 1000 ms, whenever the data arrives.
     */
    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // Pads startBar down by the status bar height only when that height is known to be
        // non-zero.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With a keyword the title reads "企业-" followed by it, for example "企业-shoes". Otherwise
        // it shows the plain list title.
        if (keys != null) {
            title.setText("企业-" + keys);
        } else {
            title.setText("企业列表");
        }

        // Puts the search icon to the left of the tv_submit text. A tap opens SearchActivity with
        // type 3 in the bundle.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_headline_search);
        search_btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        search_btn.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            startActivity(SearchActivity.class, bundle);
        });
        toolbar.setNavigationOnClickListener((View v) -> { //设置导航栏图标的点击事件
            finish();
        });
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void changeDataList(boolean isEmpty) {
        // An empty result keeps the grid's space with INVISIBLE while the empty view shows. Either
        // way setAdapter then brings the grid up to date with the presenter's list.
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    /**
     * 地区选择返回方法
     */
    private SelectAreaPopupWindow.SelectAreaCallBack selectAreaCallBack = new SelectAreaPopupWindow.SelectAreaCallBack() {
        @Override
        public void selectAreaSuccess(int provinceId, int cityId, int threeCityId, String name, String type) {
            if (type == "area") {
                mrc_filtrate_area.setText(name);
                if (presenter.getSearchParam().getProvinceid() != provinceId || presenter.getSearchParam().getCityid() != cityId || presenter.getSearchParam().getThree_cityid() != threeCityId) {
                    presenter.getSearchParam().setProvinceid(provinceId);
                    presenter.getSearchParam().setCityid(cityId);
                    presenter.getSearchParam().setThree_cityid(threeCityId);
                    page = 1;
                    presenter.getDataList(1);
                }
            }
        }
    };
    private SelectSalaryPopupWindow.SelectParamCallBack selectPrCallBack = new SelectSalaryPopupWindow.SelectParamCallBack() {
        @Override
        public void selectParamSuccess(int type, CommonIKN item) {
            mrc_filtrate_pr.setText(item.getName());
            if (presenter.getSearchParam().getPr() != item.getId()) {
                presenter.getSearchParam().setPr(item.getId());
                page = 1;
                presenter.getDataList(1);
            }
        }
    };

    /**
     * 公司规模选择返回
     */
    private SelectSalaryPopupWindow.SelectParamCallBack selectMunCallBack = new SelectSalaryPopupWindow.SelectParamCallBack() {
        @Override
        public void selectParamSuccess(int type, CommonIKN item) {
            mrc_filtrate_mun.setText(item.getName());
            if (presenter.getSearchParam().getMun() != item.getId()) {
                presenter.getSearchParam().setMun(item.getId());
                page = 1;
                presenter.getDataList(1);
            }
        }
    };
    /**
     * 行业选择返回
     */
    private SelectSalaryPopupWindow.SelectParamCallBack selectHyCallBack = new SelectSalaryPopupWindow.SelectParamCallBack() {
        @Override
        public void selectParamSuccess(int type, CommonIKN item) {
            mrc_filtrate_hy.setText(item.getName());
            if (presenter.getSearchParam().getHy() != item.getId()) {
                presenter.getSearchParam().setHy(item.getId());
                page = 1;
                presenter.getDataList(1);
            }
        }
    };

    /**
     * All four popups share this listener, so closing any one of them clears the selected state of
     * every filter label.
     */
    private PopupWindow.OnDismissListener selectAreaDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mrc_filtrate_area.setSelected(false);
            mrc_filtrate_hy.setSelected(false);
            mrc_filtrate_pr.setSelected(false);
            mrc_filtrate_mun.setSelected(false);
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (hyPopupWindow != null && hyPopupWindow.isShowing()) {
                hyPopupWindow.dismiss();
                return true;
            }
            if (prPopupWindow != null && prPopupWindow.isShowing()) {
                prPopupWindow.dismiss();
                return true;
            }
            if (munPopupWindow != null && munPopupWindow.isShowing()) {
                munPopupWindow.dismiss();
                return true;
            }
            if (selectAreaPopupWindow != null && selectAreaPopupWindow.isShowing()) {
                selectAreaPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
