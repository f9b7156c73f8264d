/*
 * Shows a paged grid of interview invitations loaded through MyInterviewNoticePresenter, which the
 * adapter also shares. The activity tracks the page number and requests pages from the presenter
 * on refresh and load-more. The presenter reports back through the SmartrefreshView callbacks to
 * end the load-more footer, mark that no more data exists, or switch between the grid and the
 * empty placeholder. itemSkipInterview passes the item's mid and the current user name from
 * AppConstants to InterviewNoticeActivity. initPresenter must run before initView, because the
 * adapter uses the presenter.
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
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.MyInterviewNoticeAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyInterviewNoticePresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInterviewNoticeActivity extends BaseActivity implements SmartrefreshView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.startBar)
    LinearLayout startBar;
    @BindView(R.id.mrc_empty)
    LinearLayout mrc_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mrc_list)
    GridView mrc_list;


    private MyInterviewNoticePresenter presenter;
    private MyInterviewNoticeAdapter adapter;

    /**
     * Page last requested. It begins at 1, refresh resets it to 1, and each load-more adds one, so
     * 1 becomes 2 on the first load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_my_interview_notice;
    }

    @Override
    public void initPresenter() {
        // Keeps any existing presenter, and with it its list, if initPresenter runs again.
        if (presenter == null)
            presenter = new MyInterviewNoticePresenter(this, this);
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        adapter = new MyInterviewNoticeAdapter(this, presenter);
        mrc_list.setAdapter(adapter);
        // No page is requested here directly; the first load comes from the refresh that
        // autoRefresh starts.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    private void loadMore() {
        // Incremented before the request, so the presenter is asked for the following page.
        page += 1;
        presenter.getDataList(page);
    }

    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        // Closes the refresh header 100 ms after the request is sent, without waiting for the
        // presenter's reply.
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Pads startBar by the status bar height so the content sits below the transparent status
        // bar; 0 means no padding change.
        int height = Utils.getStatusBarHeight(mContext);
        if (height != 0)
            startBar.setPadding(0, height, 0, 0);
        // The toolbar's own title is turned off so that only the TextView title is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("企业邀请列表");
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
    public void changeDataList(boolean isListEmpty) {
        // When the list is empty, INVISIBLE keeps the grid's space; otherwise GONE removes the
        // placeholder from the layout.
        if (isListEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_list.setVisibility(View.INVISIBLE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, because the adapter displays the presenter's list.
        adapter.notifyDataSetChanged();
    }

    public void itemSkipInterview(int position) {
        Bundle bundle=new Bundle();
        // position must be within the presenter's list. mid is stored as an int under "id", unlike
        // the string ids used on the other screens.
        bundle.putInt("id",presenter.getListInfo().get(position).getMid());
        bundle.putString("invUname", AppConstants.uname);
        startActivity(InterviewNoticeActivity.class,bundle);
    }
}
