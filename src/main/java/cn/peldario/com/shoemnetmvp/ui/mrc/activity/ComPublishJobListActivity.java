/*
 * Lists the jobs a company has published in a paged grid with pull-to-refresh and load-more,
 * backed by ComPublishJobListPresenter. The presenter fetches pages and reports back through the
 * SmartrefreshView callbacks (finishLoadMore, noMoreData, changeDataList), while the adapter and
 * the item actions read rows through the presenter. The page field is the only paging state:
 * refresh and returns from the add or edit screen reset it to 1, and load-more increments it. Both
 * the add button and the per-item edit open the form for a result, so the list reloads on return.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.ComPublishJobListAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComPublishJobListPresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComPublishJobListActivity extends BaseActivity implements SmartrefreshView {
    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    SmartRefreshLayout refreshLayout;
    GridView mrc_list;
    private ComPublishJobListPresenter presenter;
    private ComPublishJobListAdapter adapter;
    /**
     * Next page to request; starts at 1 and goes back to 1 whenever the list is reloaded from the
     * top.
     */
    private int page=1;
    @Override
    public void initPresenter() {
        // Guarded so that a repeated call keeps the existing presenter and its loaded data.
        if(presenter==null){
            presenter=new ComPublishJobListPresenter(this,this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }
    @Override
    public void initView() {
        // The adapter must be built after initPresenter, since it is handed the presenter.
        adapter=new ComPublishJobListAdapter(this,presenter);
        mrc_list.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMore());
    }
    private void loadMore(){
        // Increments before requesting, so page always holds the most recently requested page
        // number.
        page++;
        presenter.getDataList(page);
    }
    private void refresh(){
        page=1;
        presenter.getDataList(page);
        // Ends the refresh animation after 100 ms, whether or not the request has returned.
        refreshLayout.finishRefresh(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 comes from the toolbar's add button and 204 from editJobInfo; either one reloads
        // page 1 whatever the result code, so a cancelled edit also refreshes the list.
        if(requestCode==203||requestCode==204){
            page=1;
            presenter.getDataList(page);
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        int height = Utils.getStatusBarHeight(mContext);
        // A zero height leaves the bar's existing padding unchanged.
        if (height != 0) {
            startBar.setPadding(0, height, 0, 0);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("发布岗位列表");
        toolbar.setNavigationOnClickListener(v -> finish());

        tvSubmit.setText("添加");
        tvSubmit.setTextColor(getResources().getColor(R.color.red));
        tvSubmit.setOnClickListener(v -> startActivityForResult(ComPublishJobActivity.class,203));
    }
    @Override
    public void finishLoadMore(){
        refreshLayout.finishLoadMore(500);
    }
    @Override
    public void noMoreData(){
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
    @Override
    public void changeDataList(boolean isEmpty) {
        if(isEmpty){
            mrc_empty.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the grid's layout space while the empty view shows, whereas GONE on
            // the empty view removes it from layout entirely.
            mrc_list.setVisibility(View.INVISIBLE);
        }else{
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * 跳转岗位详情
     */
    public void skipJobDetail(int position){
        Bundle bundle=new Bundle();
        // The id is passed as a string, built by concatenating it with an empty string.
        bundle.putString("id",""+presenter.getItem(position).getId());
        startActivity(JobDetailActivity.class,bundle);
    }
    /**
     * 编辑岗位信息
     */
    public void editJobInfo(int position){
        ComJobBean editData=presenter.getItem(position);
        Bundle bundle=new Bundle();
        bundle.putSerializable("item",editData);
        // Sends the whole bean under "item" with request code 204, so returning from the form
        // reloads the first page.
        startActivityForResult(ComPublishJobActivity.class,bundle,204);

    }
    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_publish_job_list;
    }
}
