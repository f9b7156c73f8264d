/*
 * Shows resumes fetched page by page through MyResumeListPresenter in a grid with pull-to-refresh
 * and load-more, and opens AddMyResumeActivity to add or edit one. The page field is the shared
 * cursor: refresh and returns from the add or edit screen reset it to 1, load-more advances it,
 * and each change is followed by presenter.getMyResume(page). The public methods changeResumeList,
 * itemClick, noMoreData and finishLoadMore are not called in this class; they are hooks for the
 * presenter and the adapter, both of which are handed this activity. View fields are
 * package-private so MyResumeListActivity_ViewBinding can assign them.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.MyResumeListAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.MyResumeListPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyResumeListActivity extends BaseActivity {

    LinearLayout startBar;
    GridView mrc_resume_list;
    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout mrc_empty;
    SmartRefreshLayout refreshLayout;
    private MyResumeListAdapter adapter;
    private MyResumeListPresenter presenter;
    /**
     * Static, so it is shared by every instance in the process: only the first list opened calls
     * autoRefresh.
     */
    private static boolean isFirstEnter = true;
    private int page = 1;


    @Override
    public void initPresenter() {
        // Guarded so that a repeated call keeps the existing presenter and its loaded items.
        if (presenter == null) {
            presenter = new MyResumeListPresenter(this, this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_my_resume_list;
    }

    @Override
    public void initView() {
        adapter = new MyResumeListAdapter(this, presenter);
        mrc_resume_list.setAdapter(adapter);
        // Requests the current page, 1 on a fresh activity, without waiting for any refresh
        // gesture.
        presenter.getMyResume(page);
        if (isFirstEnter){
            isFirstEnter=false;
            refreshLayout.autoRefresh();
        }
        refreshLayout.setPrimaryColorsId(R.color.green,R.color.white);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
    }

    private void refresh() {
        page = 1;
        presenter.getMyResume(page);
        // Closes the refresh indicator after 2500 ms, whatever the outcome of the request.
        refreshLayout.finishRefresh(2500);
    }

    private void loadMore() {
        // Incremented before the request, so from page 1 the next call asks for page 2.
        page++;
        presenter.getMyResume(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 comes from the Add button and 201 from itemClick; a return from either reloads from
        // page 1, so the grid reflects the edit.
        if (requestCode == 200 || requestCode == 201) {
            page = 1;
            presenter.getMyResume(page);
        }

    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        // A height of 0 leaves startBar's padding as it is.
        if (statusBarHeight != 0) {
            startBar.setPadding(0, statusBarHeight, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("简历列表");
        toolbar.setNavigationOnClickListener(view -> finish());
        tvSubmit.setText("添加");
        tvSubmit.setTextColor(getResources().getColor(R.color.red));
    }

    public void changeResumeList(boolean isEmpty) {
        if (isEmpty) {
            mrc_empty.setVisibility(View.VISIBLE);
            mrc_resume_list.setVisibility(View.GONE);
        } else {
            mrc_empty.setVisibility(View.GONE);
            mrc_resume_list.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Re-binds the Add button after each data change so its bundle holds the item currently at
        // position 0.
        initListener();
    }

    private void initListener() {
        ResumeBean item=presenter.getItem(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("defaultItem", item);
        // The listener captures this bundle, so the Add screen receives the item that was at
        // position 0 when initListener last ran.
        tvSubmit.setOnClickListener(view -> startActivityForResult(AddMyResumeActivity.class,bundle,200));
    }

    public void itemClick(int position) {
        ResumeBean item = presenter.getItem(position);
        Bundle bundle = new Bundle();
        // The editor gets the tapped item under the key "item"; the Add button uses "defaultItem"
        // instead, and the two request codes tell the returns apart.
        bundle.putSerializable("item", item);
        startActivityForResult(AddMyResumeActivity.class, bundle,201);
    }

    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void finishLoadMore() {
        // Ends the load-more indicator after 500 ms; noMoreData instead marks the list as
        // exhausted so that further load-more is stopped.
        refreshLayout.finishLoadMore(500);
    }
}
