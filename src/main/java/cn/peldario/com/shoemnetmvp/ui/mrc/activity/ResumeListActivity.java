/*
 * Shows a paged, pull-to-refresh grid of resumes and lets the user narrow it by keyword, area, job
 * class, salary and other criteria. initView copies intent extras into the presenter's search
 * parameters, requests page 1 and attaches the refresh and load-more handlers. Each filter popup
 * reports back through a callback that updates the search parameters, resets page to 1 and
 * requests the first page again. The presenter is given this activity as its SmartrefreshView.
 * Through that view, changeDataList swaps the empty placeholder for the grid and rebinds the
 * adapter to the presenter's list, while finishLoadMore and noMoreData end the footer state.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.SelectMore;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ResumeListPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectAreaPopupWindow;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectMorePopupWindow;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectSalaryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are not assigned in this class; they must be set before initView and setToolbar
 * dereference them.
 */
public class ResumeListActivity extends BaseActivity implements SmartrefreshView {
    Toolbar toolbar;
    LinearLayout startBar;
    TextView title;
    SmartRefreshLayout refreshLayout;
    TextView search_btn;
    TextView mrc_filtrate_Jclass;
    TextView mrc_filtrate_area;
    TextView mrc_filtrate_salary;
    TextView mrc_filtrate_other;
    GridView mrc_list;
    LinearLayout mrc_empty;
    /**
     * The 1-based page last requested. loadMore advances it, while refresh and every filter change
     * reset it to 1.
     */
    private int page=1;
    /**
     * Replaced by presenter.getListInfo() on each changeDataList. Item clicks index into it, so it
     * has to be the same list the adapter displays.
     */
    private List<ResumeBean> mDatas;
    private CommonAdapter<ResumeBean>   adapter;
    private SelectMorePopupWindow morePopupWindow;
    private SelectSalaryPopupWindow salaryPopupWindow;
    private SelectAreaPopupWindow selectAreaPopupWindow;
    /**
     * A second SelectAreaPopupWindow instance, created with type "clsaa"; selectAreaCallBack tells
     * the two popups apart by that type.
     */
    private SelectAreaPopupWindow selectJobClassPopupWindow;
    private ResumeListPresenter presenter;
    /**
     * Taken from the intent, where 0 means no area was passed in.
     */
    private int aid,pid;

    @Override
    public void initPresenter() {
        // Created only once, and must exist before initView, which reads
        // presenter.getSearchParam() straight away.
        if (presenter == null)
            presenter = new ResumeListPresenter(this, this);
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        // Keys are trimmed before being stored, so a keyword with surrounding spaces searches and
        // displays without them.
        if(getIntent().getStringExtra("keys")!=null) {
            String keys = getIntent().getStringExtra("keys").trim();
            title.setText("人才-"+keys);
            presenter.getSearchParam().setKeys(keys);
        }
        aid = getIntent().getIntExtra("aid",0);
        pid = getIntent().getIntExtra("pid",0);
        // The area prefilter applies only when aid is non-zero. For example, aid=0 with pid=5 sets
        // no province either.
        if(aid!=0) {
            String name = getIntent().getStringExtra("name");
            mrc_filtrate_area.setText(name);
            presenter.getSearchParam().setProvinceid(pid);
            presenter.getSearchParam().setCityid(aid);
        }
        // The sort value is read only when an order is given, and defaults to 1 if the sort extra
        // is absent.
        if(getIntent().getStringExtra("order")!=null){
            String order = getIntent().getStringExtra("order").trim();
            presenter.getSearchParam().setOrder(order);
            presenter.getSearchParam().setSort(getIntent().getIntExtra("sort",1));
        }

        Utils.getScreenSize(this);
        // Requests page 1 directly before the refresh and load-more listeners are attached.
        presenter.getDataList(page);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
        initListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Before layout the height is 0, so that case is skipped to keep a measured value in the
        // shared AppConstants.VIEW_HEIGHT.
        if (refreshLayout.getHeight() != 0) {
            AppConstants.VIEW_HEIGHT = refreshLayout.getHeight();
        }
    }

    private void initListener() {
        // The resume id is passed as a String under "id", and position i is used as an index into
        // mDatas.
        mrc_list.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id",""+mDatas.get(i).getId());
            startActivity(ResumeDetailActivity.class,bundle);
        });
        search_btn.setOnClickListener(v -> {
            startActivity(SearchActivity.class);
        });
        mrc_filtrate_area.setOnClickListener(v -> {
            // Each popup is built lazily on first open and reused afterwards, so the aid and pid
            // it receives are the values at first click. All four popups share one dismiss
            // listener.
            if (selectAreaPopupWindow == null){
                selectAreaPopupWindow = new SelectAreaPopupWindow(this, selectAreaCallBack,"area",aid,pid);
                selectAreaPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            selectAreaPopupWindow.showAsDropDown(mrc_filtrate_area,0, Utils.dip2px(this,2));
            selectAreaPopupWindow.update();
            mrc_filtrate_area.setSelected(true);
        });
        mrc_filtrate_Jclass.setOnClickListener(v -> {
            if (selectJobClassPopupWindow == null){
                selectJobClassPopupWindow = new SelectAreaPopupWindow(this, selectAreaCallBack,"clsaa",0,0);
                selectJobClassPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            selectJobClassPopupWindow.showAsDropDown(mrc_filtrate_area,0, Utils.dip2px(this,2));
            selectJobClassPopupWindow.update();
            mrc_filtrate_Jclass.setSelected(true);
        });

        mrc_filtrate_salary.setOnClickListener(v -> {
            if (salaryPopupWindow == null){
                // Passes fixed arguments 29 and 207 to the salary popup.
                salaryPopupWindow = new SelectSalaryPopupWindow(this, selectSalaryCallBack,29,207);
                salaryPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_salary.setSelected(true);
            salaryPopupWindow.showAsDropDown(mrc_filtrate_salary,0,Utils.dip2px(this,2));
        });
        mrc_filtrate_other.setOnClickListener(v -> {
            if (morePopupWindow == null){
                morePopupWindow = new SelectMorePopupWindow(this, selectMoreCallBack,"RESUME");
                morePopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_other.setSelected(true);
            morePopupWindow.showAsDropDown(mrc_filtrate_other,0,Utils.dip2px(this,2));
        });

    }
    /**
     * Area results refetch only when province, city or third-level id actually changed. Reopening
     * and choosing the same area updates the label without reloading.
     */
    private SelectAreaPopupWindow.SelectAreaCallBack selectAreaCallBack = new SelectAreaPopupWindow.SelectAreaCallBack() {
        @Override
        public void selectAreaSuccess(int pid, int aid, int bid, String result, String type) {
            if (type == "area") {
                mrc_filtrate_area.setText(result);
                if (presenter.getSearchParam().getProvinceid() != pid||presenter.getSearchParam().getCityid() != aid||presenter.getSearchParam().getThree_cityid() != bid) {
                    presenter.getSearchParam().setProvinceid(pid);
                    presenter.getSearchParam().setCityid(aid);
                    presenter.getSearchParam().setThree_cityid(bid);
                    page=1;
                    presenter.getDataList(1);
                }
            }else if (type == "clsaa") {
                mrc_filtrate_Jclass.setText(result);
                // For the job-class popup, the bid argument carries the chosen class id.
                if (presenter.getSearchParam().getClassid() != bid) {
                    presenter.getSearchParam().setClassid(bid);
                    page=1;
                    presenter.getDataList(1);
                }
            }

        }
    };
    private SelectMorePopupWindow.SelectMoreCallBack selectMoreCallBack = new SelectMorePopupWindow.SelectMoreCallBack() {
        @Override
        public void selectMoreSuccess(List<SelectMore> s) {
            for (SelectMore item:s) {//只有选择了才处理，没选择的时候保持之前的就好
                // selectId is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException. Items whose id matches no branch are ignored.
                if(!TextUtils.isEmpty(item.getSelectId())) {
                    if (item.getId().equals("56")) {
                        presenter.getSearchParam().setType(Integer.parseInt(item.getSelectId()));
                    } else if (item.getId().equals("29")) {//薪资
                        presenter.getSearchParam().setSalary(Integer.parseInt(item.getSelectId()));
                    } else if (item.getId().equals("4")) {//工作年限
                        presenter.getSearchParam().setExp(Integer.parseInt(item.getSelectId()));
                    } else if (item.getId().equals("1")) {//性别
                        presenter.getSearchParam().setSex(Integer.parseInt(item.getSelectId()));
                    } else if (item.getId().equals("44")) {
                        presenter.getSearchParam().setReport(Integer.parseInt(item.getSelectId()));
                    } else if (item.getId().equals("-1")) {
                        presenter.getSearchParam().setUptime(Integer.parseInt(item.getSelectId()));
                    }
                }
            }
            // Unlike the other callbacks, this one resets and reloads even when no value changed.
            page=1;
            presenter.getDataList(1);
        }
    };
    private SelectSalaryPopupWindow.SelectParamCallBack selectSalaryCallBack = new SelectSalaryPopupWindow.SelectParamCallBack() {
        @Override
        public void selectParamSuccess(int position, CommonIKN model) {
            // The label is updated every time, but the list reloads only when the salary id
            // differs from the stored one.
            mrc_filtrate_salary.setText(model.getName());
            if (presenter.getSearchParam().getSalary() != model.getId()) {
                presenter.getSearchParam().setSalary(model.getId());
                page=1;
                presenter.getDataList(1);
            }

        }
    };

    /**
     * Whichever popup closes, all four filter tabs lose their selected state.
     */
    private PopupWindow.OnDismissListener selectAreaDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mrc_filtrate_area.setSelected(false);
            mrc_filtrate_Jclass.setSelected(false);
            mrc_filtrate_other.setSelected(false);
            mrc_filtrate_salary.setSelected(false);
        }
    };

    private void setAdapter() {
        // After the first call only notifyDataSetChanged runs. The grid therefore shows new data
        // only if getListInfo returns the same list object the adapter was built with.
        mDatas = presenter.getListInfo();
        if (adapter == null) {
            adapter = new CommonAdapter<ResumeBean>(mContext, mDatas, R.layout.mrc_item_resume) {
                @Override
                public void convert(ViewHolder helper, ResumeBean item, int position) {
                    helper.setText(R.id.mrc_resume_address,item.getAddrtag());
                    helper.setText(R.id.mrc_resume_uname,item.getUname());
                    helper.setText(R.id.mrc_resume_sex,item.getSextag());
                    // Age is an int, so it is turned into a string with the unit appended, e.g. 25
                    // becomes "25岁".
                    helper.setText(R.id.mrc_resume_age,""+item.getAge()+"岁");
                    helper.setText(R.id.mrc_resume_exp,item.getExptag());
                    helper.setText(R.id.mrc_resume_yx,item.getJob_yx());
                    helper.setText(R.id.mrc_resume_lastupdate,item.getLastupdate());
                    SimpleDraweeView draweeView = helper.getView(R.id.mrc_resume_photo);
                    draweeView.setImageURI(Uri.parse(item.getPhoto()));
                }
            };
            mrc_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Advances before requesting, e.g. page 1 becomes a request for page 2.
     */
    private void loadMore() {
        page+=1;
        presenter.getDataList(page);
    }

    private void refresh() {
        page=1;
        presenter.getDataList(page);
        // The refresh animation ends after a fixed 1000 ms delay, independent of when the data
        // request completes.
        refreshLayout.finishRefresh(1000);
    }


    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int value = Utils.getStatusBarHeight(mContext);
        // The bar is padded by the status-bar height because initPresenter makes the status bar
        // transparent, so content would otherwise sit under it. A height of 0 leaves the padding
        // unchanged.
        if (value != 0) {
            startBar.setPadding(0, value, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("人才列表");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_headline_search);
        search_btn.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        // This search button sends type 1 to SearchActivity, unlike the listener set in
        // initListener, which passes no extras.
        search_btn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            startActivity(SearchActivity.class,bundle);
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_resume_list;
    }

    @Override
    public void finishLoadMore() {
        // Closes the load-more footer after a 500 ms delay.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
    }

    @Override
    public void changeDataList(boolean isEmpty) {
        // An empty result hides the grid with INVISIBLE, which keeps its layout space, while the
        // placeholder uses GONE. setAdapter still runs in both cases.
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {//返回键监听
        // Back dismisses only the first open popup, checked in the order salary, area, job class,
        // more, and consumes the key. With none open, normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (salaryPopupWindow != null&&salaryPopupWindow.isShowing()) {
                salaryPopupWindow.dismiss();
                return true;
            }
            if(selectAreaPopupWindow != null && selectAreaPopupWindow.isShowing()){
                selectAreaPopupWindow.dismiss();
                return true;
            }
            if(selectJobClassPopupWindow != null && selectJobClassPopupWindow.isShowing()){
                selectJobClassPopupWindow.dismiss();
                return true;
            }
            if(morePopupWindow != null && morePopupWindow.isShowing()){
                morePopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
