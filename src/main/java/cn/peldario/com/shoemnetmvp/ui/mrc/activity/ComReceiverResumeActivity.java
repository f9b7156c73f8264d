/*
 * Shows the resumes a company has received in a paged grid with pull-to-refresh and load-more,
 * using ComReceiverResumePresenter for data and the same SmartrefreshView callbacks as the job
 * list. Rows are read from presenter.getListInfo() and cast to ReceiverResumeBean.ListBean. Two
 * actions update a single row locally instead of reloading: a successful interview invite sets
 * that row's invite state, and returning from the resume detail screen marks the opened row as
 * browsed. Both then call changeDataList(false) to redraw the grid.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.ComReceiverResumeAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ReceiverResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.SmartrefreshView;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.ComReceiverResumePresenter;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComReceiverResumeActivity extends BaseActivity implements SmartrefreshView {
    Toolbar toolbar;
    TextView title;
    LinearLayout startBar;
    LinearLayout mrc_empty;
    SmartRefreshLayout refreshLayout;
    GridView mrc_list;
    /**
     * Current page; back to 1 after a refresh, incremented by load-more.
     */
    private int page=1;

    private ComReceiverResumePresenter presenter;
    private ComReceiverResumeAdapter adapter;
    @Override
    public void initPresenter() {
        if(presenter==null){
            presenter=new ComReceiverResumePresenter(this,this);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        adapter=new ComReceiverResumeAdapter(this,presenter);
        mrc_list.setAdapter(adapter);

        // Requests page 1 directly before also starting the automatic refresh.
        presenter.getDataList(page);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMore());
    }
    private void loadMore(){
        page++;
        presenter.getDataList(page);
    }
    private void refresh(){
        page=1;
        presenter.getDataList(page);
        // Stops the refresh spinner after 100 ms, independent of when the request finishes.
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
        title.setText("收到的简历");
        toolbar.setNavigationOnClickListener(v -> finish());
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
            mrc_list.setVisibility(View.INVISIBLE);
        }else{
            mrc_empty.setVisibility(View.GONE);
            mrc_list.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Holds the dialog last shown by setYqms, so the callback can dismiss it.
     */
    private InviteInterviewDialog inviteInterviewDialog;
    private InviteInterviewDialog.InviteInterviewCallback inviteInterviewCallback=new InviteInterviewDialog.InviteInterviewCallback() {
        // position indexes presenter.getListInfo(); the row is updated in place and the grid
        // redrawn as non-empty, with no refetch.
        @Override
        public void InviteInterviewSuccess(int position) {
            inviteInterviewDialog.dismiss();
            ((ReceiverResumeBean.ListBean) presenter.getListInfo().get(position)).setYqstate(true);
            changeDataList(false);
        }
    };
    public void setYqms(CommonIKN bean){
        // A null bean shows nothing; otherwise each call creates a new dialog and replaces the
        // previous reference.
        if(bean!=null){
            inviteInterviewDialog=new InviteInterviewDialog(this);
            inviteInterviewDialog.setInvite(bean,inviteInterviewCallback);
            inviteInterviewDialog.show();
        }
    }
    /**
     * Position of the resume last opened, read in onActivityResult to know which row to mark.
     */
    private int skipId;
    public void skipResume(int position) {
        skipId=position;
        Bundle bundle=new Bundle();
        bundle.putString("id",""+((ReceiverResumeBean.ListBean) presenter.getListInfo().get(position)).getId());
        // An is_browse value of 1 adds a "browse" extra of "1" to the detail request.
        if(((ReceiverResumeBean.ListBean) presenter.getListInfo().get(position)).getIs_browse()==1){
            bundle.putString("browse","1");
        }
        // Request code 205 ties the return from this screen to onActivityResult below.
        startActivityForResult(ResumeDetailActivity.class,bundle,205);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 205, including cancel, sets is_browse to 2 on the remembered row, so
        // reopening that row no longer sends the "browse" extra.
        if(requestCode==205){
            ((ReceiverResumeBean.ListBean) presenter.getListInfo().get(skipId)).setIs_browse(2);
            changeDataList(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mrc_activity_com_receiver_resume;
    }

}
