/*
 * Lists the user's job applications in a paged grid with pull-to-refresh and load-more, and lets
 * an item be opened or its application cancelled. The presenter holds the data and is handed to
 * the adapter; as results arrive, it drives the screen through changeResumeList, finishLoadMore
 * and noMoreData. Cancelling opens a confirmation dialog, and confirming marks the item's status
 * locally and reloads from page 1.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.MyApplyJobListAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ApplyJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.CancelApplyDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyApplyJobListPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyApplyJobListActivity extends BaseActivity {


    LinearLayout mrc_empty;
    private MyApplyJobListAdapter adapter;
    LinearLayout startBar;

    Toolbar toolbar;

    SmartRefreshLayout refreshLayout;

    GridView mrc_list;
    /**
     * Shared by refresh, which sets it to 1, and loadMore, which increments it before requesting.
     */
    private int page = 1;


    private MyApplyJobListPresenter presenter;

    TextView title;

    private CancelApplyDialog cancelApplyDialog;

    private int cancelPosition;

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new MyApplyJobListPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }



    @Override
    public void initView() {
        adapter = new MyApplyJobListAdapter(this, presenter);
        mrc_list.setAdapter(adapter);
        // Requests page 1 directly, then starts the refresh animation and attaches the refresh and
        // load-more handlers.
        presenter.getApplyJobList(page);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(r -> refresh());
        refreshLayout.setOnLoadMoreListener(r -> loadMore());
        refreshLayout.setPrimaryColorsId(R.color.start_bar_color, R.color.white);
    }


    private void loadMore() {
        page++;
        presenter.getApplyJobList(page);
    }

    private void refresh() {
        page = 1;
        presenter.getApplyJobList(page);
        // Ends the refresh animation after 100 ms, independent of when the request completes.
        refreshLayout.finishRefresh(100);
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
        title.setText("申请岗位列表");
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore(500);
    }

    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Swaps between the empty view and the grid, using GONE so the hidden view takes no space,
     * then redraws the adapter from the presenter's data.
     */
    public void changeResumeList(boolean showEmpty) {
        if (showEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.GONE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void cancelApply(int position) {
        // The position is stored so the shared onClickListener knows which item the dialog refers
        // to; a new dialog is built on each call.
        this.cancelPosition = position;
        ApplyJobListBean.ListBean listBean = presenter.getItem(cancelPosition);
        cancelApplyDialog = new CancelApplyDialog(this);
        cancelApplyDialog.setJob(listBean, onClickListener);
        cancelApplyDialog.show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button acts: it sets the stored item's ustatus to 1 locally and
            // reloads from page 1, while other clicks do nothing here.
            if (v.getId() == R.id.tv_confirm) {
                presenter.getItem(cancelPosition).setUstatus(1);
                refresh();
            }
        }
    };

    public void itemSkipJob(int position) {
        Bundle bundle = new Bundle();
        // Reads the item from the presenter's list, casts it to ListBean, and passes its id to the
        // detail screen as a string under "id".
        bundle.putString("id",
                "" + ((ApplyJobListBean.ListBean) presenter.getListInfo().get(position)).getId());
        startActivity(JobDetailActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_my_apply_job_list;
    }
}
