/*
 * Shows a paged grid of résumé entries held by the presenter, with pull-to-refresh and load-more
 * from a SmartRefreshLayout. The activity keeps the page counter and asks the presenter for one
 * page at a time, while the adapter reads from the same presenter. The SmartrefreshView hooks end
 * the load-more animation and switch between the empty view and the grid. The presenter must exist
 * before initView builds the adapter from it. The public methods setYqms and itemSkipJob open an
 * interview dialog or the detail screen for one list position.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.ComLoadResumeAlreadyAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComLoadResumeAlreadyPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComLoadResumeAlreadyActivity extends BaseActivity implements SmartrefreshView {

    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    SmartRefreshLayout refreshLayout;
    GridView mrc_list;
    private ComLoadResumeAlreadyPresenter presenter;
    private ComLoadResumeAlreadyAdapter adapter;
    /**
     * Pages are 1-based: refresh resets this to 1, and each load-more adds one before requesting,
     * so two load-mores after a refresh request page 3.
     */
    private int page = 1;
    private InviteInterviewDialog inviteInterviewDialog;

    @Override
    public void initPresenter() {
        // The guard keeps a single presenter if initPresenter runs again, so the adapter and the
        // callbacks always use the same list.
        if (presenter == null) {
            presenter = new ComLoadResumeAlreadyPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        adapter = new ComLoadResumeAlreadyAdapter(this, presenter);
        mrc_list.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(RefreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(RefreshLayout -> loadMore());
    }

    private void loadMore() {
        page++;
        presenter.getDataList(page);
    }

    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        // SmartRefreshLayout closes the refresh header after a 100 ms delay, without waiting for
        // the page request to return.
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A status bar height of 0 leaves the header padding as it is.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("已下载简历列表");
        toolbar.setNavigationOnClickListener(v -> finish());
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
    public void changeDataList(boolean empty) {
        // When empty, the grid becomes INVISIBLE and keeps its layout space, while in the other
        // branch the empty view is GONE.
        if (empty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        // The adapter is notified in both branches, so a list that has just emptied is redrawn
        // too.
        adapter.notifyDataSetChanged();
    }

    public void setYqms(CommonIKN yqms) {
        // A null invitation shows nothing, and each call builds a new dialog that replaces the
        // field, so the callback dismisses the newest one.
        if (yqms != null) {
            inviteInterviewDialog = new InviteInterviewDialog(ComLoadResumeAlreadyActivity.this);
            inviteInterviewDialog.setInvite(yqms, inviteInterviewCallback);
            inviteInterviewDialog.show();
        }
    }

    private InviteInterviewDialog.InviteInterviewCallback inviteInterviewCallback = new InviteInterviewDialog.InviteInterviewCallback() {
        @Override
        public void InviteInterviewSuccess(int position) {
            inviteInterviewDialog.dismiss();
            // The position indexes the presenter's list directly, so it must still be in range
            // when the callback fires. The flag is set before the redraw so that the redraw shows
            // it.
            presenter.getListInfo().get(position).setYqstate(true);
            changeDataList(false);
        }
    };

    public void itemSkipJob(int pos) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the eid into the String that the "id" extra carries.
        bundle.putString("id", presenter.getListInfo().get(pos).getEid()+"");
        startActivity(ResumeDetailActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_load_resume_already;
    }
}
