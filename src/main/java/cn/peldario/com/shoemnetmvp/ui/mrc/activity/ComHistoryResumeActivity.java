/*
 * Lists the resume-view history in a grid with pull-to-refresh and paged loading. The page counter
 * lives here. ComHistoryResumePresenter fetches each page and reports back through the
 * SmartrefreshView methods to end loading, mark that no more data remains, or say whether the list
 * is empty. setYqms opens an interview-invite dialog and itemSkipResume opens a resume, both keyed
 * on the presenter's list.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.ComHistoryResumeAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComHistoryResumePresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 简历浏览记录
 */

public class ComHistoryResumeActivity extends BaseActivity implements SmartrefreshView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.startBar)
    LinearLayout startBar;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.mrc_list)
    GridView mrc_list;
    @BindView(R.id.mrc_empty)
    LinearLayout mrc_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request: reset to 1 on refresh and incremented before each load-more.
     */
    private int page = 1;

    private ComHistoryResumePresenter presenter;
    private ComHistoryResumeAdapter adapter;
    private InviteInterviewDialog inviteInterviewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_history_resume;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only if absent, so a repeat call keeps the existing one.
        if (presenter == null) {
            presenter = new ComHistoryResumePresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        adapter = new ComHistoryResumeAdapter(this, presenter);
        mrc_list.setAdapter(adapter);
        // Starts a refresh as soon as the screen opens; the refresh handler resets to page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });
    }

    /**
     * Advances the page before requesting it, so after a refresh the first load-more asks for page
     * 2.
     */
    private void loadMore() {
        page++;
        presenter.getDataList(page);
    }

    /**
     * Resets to page 1 and ends the refresh animation after 100 ms, without waiting for the
     * request to finish.
     */
    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        this.setSupportActionBar(toolbar);
        //沉浸状态栏
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        /**
         * 使用自定义Title
         */
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("简历浏览记录");
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_submit.setText("清空记录");
        // The right-hand toolbar button clears the whole history through the presenter.
        tv_submit.setOnClickListener(view -> presenter.delAllHistory());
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
        // An empty list shows the empty view and makes the grid INVISIBLE rather than GONE; the
        // adapter is notified in both cases.
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 邀约面试
     */
    public void setYqms(CommonIKN ikn) {
        // A null item opens nothing. Otherwise a new dialog is made on each call and kept so the
        // success callback can dismiss it.
        if (ikn != null) {
            inviteInterviewDialog = new InviteInterviewDialog(this);
            inviteInterviewDialog.setInvite(ikn, inviteInterviewCallback);
            inviteInterviewDialog.show();
        }
    }

    /**
     * After a successful invite, dismisses the dialog, marks that row's yqstate as true in the
     * presenter's list and redraws the grid as non-empty.
     */
    private InviteInterviewDialog.InviteInterviewCallback inviteInterviewCallback = new InviteInterviewDialog.InviteInterviewCallback() {
        @Override
        public void InviteInterviewSuccess(int position) {
            inviteInterviewDialog.dismiss();
            presenter.getListInfo().get(position).setYqstate(true);
            changeDataList(false);
        }
    };

    /**
     * 查看简历详情
     *
     * @param position
     */
    public void itemSkipResume(int position) {
        Bundle bundle = new Bundle();
        // The row id is turned into a string and passed under the key "id".
        bundle.putString("id", presenter.getListInfo().get(position).getId() + "");
        startActivity(ResumeDetailActivity.class, bundle);
    }
}
