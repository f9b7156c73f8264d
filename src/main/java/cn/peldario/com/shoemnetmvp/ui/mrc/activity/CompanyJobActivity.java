/*
 * Shows every job posted by one company, identified by the "uid" intent extra, in a paged grid
 * with pull-to-refresh and load-more. Unlike the other list screens it has no presenter:
 * getDataList calls the job service directly and fills mDatas, which backs a CommonAdapter created
 * lazily on the first changeDataList call. The page field tracks the last requested page. Each
 * response either replaces mDatas (for page 1) or appends to it, then updates the empty view and
 * the load-more footer. Tapping a row opens the job detail with that row's id.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobListBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司所有招聘信息
 */
public class CompanyJobActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    TextView search_btn;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    SmartRefreshLayout refreshLayout;
    GridView mrc_list;
    /**
     * Backing list shared with the adapter; cleared only by a page-1 response and appended to
     * otherwise.
     */
    private List<JobBean> mDatas;
    private CommonAdapter<JobBean> adapter;

    /**
     * uid 0 is the default when the extra is absent, and it means there is no company to load.
     */
    private int uid, page = 1;
    /**
     * Default company name, replaced by the "cname" extra in setToolbar.
     */
    private String cname = "公司";

    @Override
    public void initPresenter() {
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        // Without a uid no request is made. The empty view shows, and changeDataList still creates
        // the adapter.
        uid = getIntent().getIntExtra("uid", 0);
        if (uid != 0) {
            getDataList(page);
        } else {
            changeDataList(true);
        }
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMore());
        mrc_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // position indexes mDatas directly, since the adapter was built over that same list.
            bundle.putString("id", "" + mDatas.get(position).getId());
            startActivity(JobDetailActivity.class, bundle);
        });

    }

    private void loadMore() {
        page++;
        getDataList(page);
    }

    private void refresh() {
        page = 1;
        getDataList(page);
        refreshLayout.finishRefresh(100);
    }

    /**
     * The page parameter shadows the field, and the callback below uses this request's page, so a
     * page-1 response clears the list even if the field has since moved on.
     */
    private void getDataList(int page) {
        Map<String, String> map = new HashMap<>();
        // Request parameters: p is the page number as a string, and uid is the company id.
        map.put("p", String.valueOf(page));
        map.put("uid", String.valueOf(uid));
        // Requests one page of this company's jobs with AppConstants.TOKEN; the result passes
        // through RxHelper.flatResponse and RxSchedulers.applySchedulers before reaching the
        // observer.
        ApiHelper.getMrcService().getMoreJob(map, AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<JobListBean>(mContext, false) {
                    @Override
                    protected void _onNext(JobListBean bean) {
                        // A page-1 response replaces the list and later pages are appended; for
                        // example, page 2 with 10 jobs after a first page of 10 leaves 20 rows.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        // An empty page marks the end: the footer switches to no-more-data, and
                        // the empty view shows only if nothing was loaded before.
                        if (bean.getJobList().size() > 0) {
                            mDatas.addAll(bean.getJobList());
                            changeDataList(mDatas.isEmpty());
                            finishLoadMore();
                        } else {
                            noMoreData();
                            changeDataList(mDatas.isEmpty());
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Errors show a toast, and the list keeps its current data. A failed
                        // load-more ends its spinner and steps the page counter back.
                        ToastUitl.showToastblackImg(msg, "err");
                        if (page > 1) {
                            // Compares the field with the failed page so that a refresh made in
                            // the meantime, which set the field to 1, is not undone; for example,
                            // if page 3 fails while the field is 3, the field drops to 2 and the
                            // next load-more requests 3 again.
                            if (CompanyJobActivity.this.page == page) {
                                CompanyJobActivity.this.page = page - 1;
                            }
                            finishLoadMore();
                        }
                    }
                });
    }

    private void setAdapter() {
        // The first call creates the adapter over mDatas and attaches it; later calls only notify
        // it, since the list object itself never changes.
        if (adapter == null) {
            adapter = new CommonAdapter<JobBean>(mContext, mDatas, R.layout.mrc_item_job) {
                @Override
                public void convert(ViewHolder holder, JobBean bean, int position) {
                    holder.setText(R.id.mrc_jobname, bean.getName());
                    holder.setText(R.id.mrc_jobCompany, bean.getCom_name());
                    holder.setText(R.id.mrc_address, bean.getAddrtag());
                    holder.setText(R.id.mrc_salary, bean.getJob_salary());
                    holder.setText(R.id.mrc_JobLastupdate, bean.getlastupdate());
                    SimpleDraweeView img = holder.getView(R.id.mrc_job_logo);
                    // The logo is loaded from Uri.parse of the bean's logo string.
                    img.setImageURI(Uri.parse(bean.getLogo()));
                }
            };
            mrc_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int height = Utils.getStatusBarHeight(mContext);
        if (height != 0) {
            startBar.setPadding(0, height, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        cname = getIntent().getStringExtra("cname");
        title.setText(cname + "招聘");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore(500);
    }

    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void changeDataList(boolean isEmpty) {
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the grid's space in the layout while the empty view is shown.
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        // Every visibility update also creates or refreshes the adapter, so an empty first result
        // still leaves an adapter attached.
        setAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_company_job;
    }
}
