/*
 * Shows a paged, filterable grid of job postings, and a tap on an item opens that job's detail
 * screen. Four drop-down popups set the filters: area, job class, salary and a multi-criteria
 * panel. Each choice is written into the presenter's search parameters, after which page is reset
 * to 1 and page 1 is requested again. The presenter holds the result list and reports back through
 * changeDataList, which swaps between the empty view and the grid and then re-reads that list into
 * the adapter. Pull-to-refresh, load-more and the filter callbacks all share the page counter, so
 * each must keep it in step with the page passed to getDataList.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.SelectMore;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.JobListPresenter;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectAreaPopupWindow;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectMorePopupWindow;
import cn.peldario.com.shoemnetmvp.ui.mrc.view.SelectSalaryPopupWindow;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity implements SmartrefreshView {

    LinearLayout mrc_empty;

    TextView search_btn;

    LinearLayout startBar;

    Toolbar toolbar;

    SmartRefreshLayout refreshLayout;

    TextView title;

    GridView mrc_list;


    /**
     * Last page requested. Refresh and filter changes set it to 1, and load-more increments it
     * before requesting, so after two load-mores from a fresh list it is 3.
     */
    private int page = 1;

    private CommonAdapter<JobBean> adapter;
    /**
     * Starts as an empty list in initView and is replaced by the presenter's list each time
     * setAdapter runs; item clicks read their position from it.
     */
    private List<JobBean> mDatas;

    private JobListPresenter presenter;

    private SelectSalaryPopupWindow salaryPopupWindow;

    private SelectAreaPopupWindow selectAreaPopupWindow;

    /**
     * A second area popup, built with the tag "clsaa" and the intent's cid/pid, so its selections
     * reach the job-class branch of selectAreaCallBack.
     */
    private SelectAreaPopupWindow selectJobClassPopupWindow;

    private SelectMorePopupWindow morePopupWindow;

    /**
     * Job-class ids taken from the launching intent, defaulting to 0; a non-zero cid pre-fills the
     * job-class filter and is passed to the job-class popup.
     */
    private int cid;

    private int  pid;

    /**
     * Shared by the area and job-class popups; the tag decides which three search fields receive
     * the parent, son and post ids. Page 1 is reloaded only when at least one of the three ids
     * differs from the stored value, so re-picking the same choice updates only the label.
     */
    private SelectAreaPopupWindow.SelectAreaCallBack selectAreaCallBack = new SelectAreaPopupWindow.SelectAreaCallBack() {
        @Override
        public void selectAreaSuccess(int parentId, int sonId, int postId, String areaName,String tag) {
            if (tag=="area"){
                mrc_filtrate_area.setText(areaName);
                if (
                        presenter.getSearchParam().getProvinceid() != parentId ||
                                presenter.getSearchParam().getCityid() != sonId ||
                                presenter.getSearchParam().getThree_cityid() != postId
                ) {
                    presenter.getSearchParam().setProvinceid(parentId);
                    presenter.getSearchParam().setCityid(sonId);
                    presenter.getSearchParam().setThree_cityid(postId);
                    page = 1;
                    presenter.getDataList(1);
                }
            }else if (tag =="clsaa"){
                mrc_filtrate_Jclass.setText(areaName);
                if (presenter.getSearchParam().getJob1()!=parentId||
                        presenter.getSearchParam().getJob_son()!=sonId||
                        presenter.getSearchParam().getJob_post()!=postId){

                            presenter.getSearchParam().setJob1(parentId);
                            presenter.getSearchParam().setJob_son(sonId);
                            presenter.getSearchParam().setJob_post(postId);
                            page = 1;
                            presenter.getDataList(1);
                }
            }
        }
    };


    /**
     * Each entry with a non-empty selected id is parsed as an int and stored in the search field
     * matching its id. Entries with an empty selection or an unlisted id leave their field
     * unchanged, and Integer.parseInt throws on a non-numeric value. Unlike the other callbacks,
     * this one reloads page 1 even when nothing changed.
     */
    private SelectMorePopupWindow.SelectMoreCallBack selectMoreCallBack = new SelectMorePopupWindow.SelectMoreCallBack() {
        @Override
        public void selectMoreSuccess(List<SelectMore> list) {
            for (SelectMore selectMore : list) {
                if (!TextUtils.isEmpty(selectMore.getSelectId())) {
                    if (selectMore.getId().equals("19")) {
                        presenter.getSearchParam().setHy(Integer.parseInt(selectMore.getSelectId()));
                    } else if (selectMore.getId().equals("38")) {
                        presenter.getSearchParam().setEdu(Integer.parseInt(selectMore.getSelectId()));
                    } else if (selectMore.getId().equals("10")) {
                        presenter.getSearchParam().setExp(Integer.parseInt(selectMore.getSelectId()));
                    } else if (selectMore.getId().equals("37")) {
                        presenter.getSearchParam().setSex(Integer.parseInt(selectMore.getSelectId()));
                    } else if (selectMore.getId().equals("36")) {
                        presenter.getSearchParam().setReport(Integer.parseInt(selectMore.getSelectId()));
                    } else if (selectMore.getId().equals("-1")) {
                        presenter.getSearchParam().setUptime(Integer.parseInt(selectMore.getSelectId()));
                    }
                }
            }
            page = 1;
            presenter.getDataList(1);
        }
    };
    /**
     * Updates the salary label from the chosen item and reloads page 1 only when that item's id
     * differs from the stored salary.
     */
    private SelectSalaryPopupWindow.SelectParamCallBack selectSalaryCallBack = new SelectSalaryPopupWindow.SelectParamCallBack() {
        @Override
        public void selectParamSuccess(int paramKey, CommonIKN selectMore) {
            mrc_filtrate_salary.setText(selectMore.getName());
            if (presenter.getSearchParam().getSalary() != selectMore.getId()) {
                presenter.getSearchParam().setSalary(selectMore.getId());
                page = 1;
                presenter.getDataList(1);
            }

        }
    };

    /**
     * Attached to all four popups; whichever one closes, the selected state of every filter label
     * is cleared.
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

    TextView mrc_filtrate_area;
    TextView mrc_filtrate_Jclass;
    TextView mrc_filtrate_salary;
    TextView mrc_filtrate_other;

    @Override
    public void initPresenter() {
        // Created once, so later calls keep the existing presenter and the search parameters it
        // holds.
        if (presenter == null) {
            presenter = new JobListPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        // A keyword passed in the intent is trimmed, shown in the title and stored as the keys
        // search field before the first load.
        if (getIntent().getStringExtra("keys") != null) {
            String keys = getIntent().getStringExtra("keys").trim();
            title.setText("职位-" + keys);
            presenter.getSearchParam().setKeys(keys);
        }
        cid = getIntent().getIntExtra("cid",0);
        pid = getIntent().getIntExtra("pid",0);
        // Both job-class ids are stored only when cid is non-zero; a pid without a cid is ignored
        // here.
        if (cid != 0){
            String cname = getIntent().getStringExtra("name");
            mrc_filtrate_Jclass.setText(cname);
            presenter.getSearchParam().setJob1(pid);
            presenter.getSearchParam().setJob_son(cid);
        }
        if (getIntent().getStringExtra("order") != null) {
            String order = getIntent().getStringExtra("order").trim();
            presenter.getSearchParam().setOrder(order);
            // Sort defaults to 1 when an order is passed without a sort extra.
            presenter.getSearchParam().setSort(getIntent().getIntExtra("sort", 1));
        }
        Utils.getScreenSize(this);
        refreshLayout.autoRefresh();
        // Refresh resets to page 1; load-more asks for the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());
        initListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Height is 0 before layout, so only a measured height is published to
        // AppConstants.VIEW_HEIGHT.
        if (refreshLayout.getHeight() != 0) {
            AppConstants.VIEW_HEIGHT = refreshLayout.getHeight();
        }
    }

    private void initListener() {
        // The position indexes mDatas, and that item's id is passed to the detail screen as a
        // string under "id".
        mrc_list.setOnItemClickListener(((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id",mDatas.get(position).getId()+"");
            startActivity(JobDetailActivity.class,bundle
            );
        }));

        search_btn.setOnClickListener(v -> {
            startActivity(SearchActivity.class);
        });

        mrc_filtrate_area.setOnClickListener((view) -> {
            // Each popup is built on its first tap and then reused, so its own selection state
            // carries over between openings.
            if (selectAreaPopupWindow == null) {
                selectAreaPopupWindow = new SelectAreaPopupWindow(this, selectAreaCallBack,"area",0,0);
                selectAreaPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            selectAreaPopupWindow.showAsDropDown(mrc_filtrate_area, 0, Utils.dip2px(this, 2));
            selectAreaPopupWindow.update();
            mrc_filtrate_area.setSelected(true);
        });
        mrc_filtrate_Jclass.setOnClickListener((view) -> {

            if (selectJobClassPopupWindow == null) {
                selectJobClassPopupWindow = new SelectAreaPopupWindow(this, selectAreaCallBack,"clsaa",cid,pid);
                selectJobClassPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            selectJobClassPopupWindow.showAsDropDown(mrc_filtrate_area, 0, Utils.dip2px(this, 2));
            selectJobClassPopupWindow.update();
            mrc_filtrate_Jclass.setSelected(true);
        });
        mrc_filtrate_salary.setOnClickListener(view -> {
            if (salaryPopupWindow == null) {
                salaryPopupWindow = new SelectSalaryPopupWindow(this, selectSalaryCallBack, 34, 206);
                salaryPopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_salary.setSelected(true);
            salaryPopupWindow.showAsDropDown(mrc_filtrate_salary, 0, Utils.dip2px(this, 2));
        });
        mrc_filtrate_other.setOnClickListener(view -> {
            if (morePopupWindow == null) {
                morePopupWindow = new SelectMorePopupWindow(this, selectMoreCallBack, "JOB");
                morePopupWindow.setOnDismissListener(selectAreaDismissListener);
            }
            mrc_filtrate_other.setSelected(true);
            morePopupWindow.showAsDropDown(mrc_filtrate_other, 0, Utils.dip2px(this, 2));
        });
    }

    private void setAdapter() {
        // The first call builds the adapter and binds it to the grid; later calls only notify it
        // to redraw.
        mDatas = presenter.getListInfo();
        if (adapter == null) {
            adapter = new CommonAdapter<JobBean>(mContext, mDatas,R.layout.mrc_item_job) {
                @Override
                public void convert(ViewHolder holder, JobBean bean, int position) {
                    holder.setText(R.id.mrc_jobname,bean.getName());
                    holder.setText(R.id.mrc_jobCompany,bean.getCom_name());
                    holder.setText(R.id.mrc_address,bean.getAddrtag());
                    holder.setText(R.id.mrc_salary,bean.getJob_salary());
                    holder.setText(R.id.mrc_JobLastupdate,bean.getlastupdate());
                    ((SimpleDraweeView)holder.getView(R.id.mrc_job_logo)).setImageURI(Uri.parse(bean.getLogo()));

                }
            };
            mrc_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void loadMore() {
        // Incremented before the request, so the counter stays advanced even if that page comes
        // back empty.
        page++;
        presenter.getDataList(page);
    }

    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        // Ends the refresh animation after 1000 ms, independent of when the request completes.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int height = Utils.getStatusBarHeight(mContext);
        // Pads startBar by the status-bar height so the toolbar sits below the transparent status
        // bar set in initPresenter; a height of 0 leaves the padding unchanged.
        if (height != 0) {
            startBar.setPadding(0, height, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("职位列表");
        Drawable searchDrawable = getResources().getDrawable(R.drawable.icon_headline_search);
        search_btn.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null);
        // Sets the same search action as initListener, and whichever of the two runs later
        // replaces the other.
        search_btn.setOnClickListener(v ->
                startActivity(SearchActivity.class)
        );
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    public void finishLoadMore() {
        // Called by the presenter when a load-more request completes; the indicator closes after
        // 500 ms.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void changeDataList(boolean showEmpty) {
        // An empty result hides the grid with INVISIBLE, which keeps its layout space; the adapter
        // is refreshed in both cases.
        if (showEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release of the back key, closes the first open popup in the order salary, area, job
        // class, more, and consumes the event. With no popup open, the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    if (salaryPopupWindow != null && salaryPopupWindow.isShowing()) {
                        salaryPopupWindow.dismiss();
                    } else if (selectAreaPopupWindow != null && selectAreaPopupWindow.isShowing()) {
                        selectAreaPopupWindow.dismiss();
                    } else if (selectJobClassPopupWindow != null && selectJobClassPopupWindow.isShowing()) {
                        selectJobClassPopupWindow.dismiss();
                    } else if (morePopupWindow != null && morePopupWindow.isShowing()) {
                        morePopupWindow.dismiss();
                    } else {
                        return super.onKeyUp(keyCode, event);
                    }
                    return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_job_list;
    }

}
