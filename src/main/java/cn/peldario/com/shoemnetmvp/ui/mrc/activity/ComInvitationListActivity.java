/*
 * Shows a paged grid of invitations that a presenter loads, with pull-to-refresh and load-more.
 * initPresenter creates the presenter and initView hands it to the adapter, so initPresenter must
 * run first. The refresh and load-more callbacks update the page counter and ask the presenter for
 * that page. The presenter answers through the SmartrefreshView methods, which swap the empty view
 * and the grid, end the load-more animation and redraw the grid. Tapping an item opens
 * InterviewNoticeActivity with that item's id and user name.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.ComInvitationListAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComInvitationListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComInvitationListPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ComInvitationListActivity extends BaseActivity implements SmartrefreshView {

    private ComInvitationListAdapter adapter;
    private ComInvitationListPresenter presenter;
    GridView mrc_list;

    /**
     * This is the page last requested. Refresh resets it to 1 and each load-more adds one, so
     * after a refresh and two load-mores it is 3.
     */
    private int page = 1;
    SmartRefreshLayout refreshLayout;
    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_invitation_list;
    }

    @Override
    public void initPresenter() {
        // The guard keeps a single presenter if initPresenter runs more than once.
        if (presenter == null) {
            presenter = new ComInvitationListPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        adapter = new ComInvitationListAdapter(this, presenter);
        mrc_list.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            loadMore();
        });
    }

    /**
     * The page is advanced before the request, so the first load-more after a refresh asks for
     * page 2.
     */
    private void loadMore() {
        page += 1;
        presenter.getDataList(page);
    }

    /**
     * finishRefresh(100) closes the refresh header after 100 ms without waiting for the
     * presenter's answer.
     */
    private void refresh() {
        page = 1;
        presenter.getDataList(page);
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // A height of zero leaves startBar unpadded. Otherwise startBar is padded down by the
        // status bar height, so the toolbar sits below the transparent status bar set in
        // initPresenter.
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("邀请列表");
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
     * The item at this grid position in the presenter's list must be a
     * ComInvitationListBean.ListBean. Its id is passed under "id" and its user name under
     * "invUname".
     */
    public void itemSkipInterview(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",((ComInvitationListBean.ListBean) presenter.getListInfo().get(position)).getId());
        bundle.putString("invUname",((ComInvitationListBean.ListBean) presenter.getListInfo().get(position)).getUname());
        startActivity(InterviewNoticeActivity.class, bundle);
    }
}
