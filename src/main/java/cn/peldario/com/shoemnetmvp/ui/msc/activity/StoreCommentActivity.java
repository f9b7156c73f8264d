/*
 * Shows the comments for the item whose id comes in the "strace_id" intent extra, and lets the
 * user post a new one. Pull-down reloads page 1 and replaces the list, pull-up appends the next
 * page, and a successful post inserts a local entry at the top. All three paths end in
 * changeDataList, which switches between the list and the empty view and either builds the adapter
 * or notifies it. Refresh and load-more share the page counter, and each of them restores it when
 * its request fails.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CommentListBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.utils.TimeUtil;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.commont_list)
    GridView commont_list;
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    @BindView(R.id.top_bar)
    RelativeLayout top_bar;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.send_content)
    EditText send_content;
    @BindView(R.id.send_submit)
    Button send_submit;


    /**
     * Built once, on the first changeDataList call, around cList; later updates only notify it.
     */
    private CommonAdapter<CommentListBean.ListBean> adapter;
    /**
     * Backing list shared with the adapter, so every path edits it in place and never reassigns
     * it.
     */
    private List<CommentListBean.ListBean> cList;

    /**
     * Sent with every request; 0 means the extra was absent, and initView closes the screen.
     */
    private int strace_id;
    /**
     * Last page requested: refresh sets it to 1, load-more adds 1, and a failure puts back the
     * earlier value.
     */
    private int page;

    @Override
    public void initPresenter() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this, false, false, R.color.red);
    }

    @Override
    public void initView() {
        cList = new ArrayList<>();
        //获取前一个activity传来的值
        strace_id = getIntent().getIntExtra("strace_id", 0);
        if (strace_id == 0) {
            //传值错误
            ToastUitl.showToastblackImg("参数错误", "err");
            finish();
            // Returning here keeps the listeners from being set up on an activity that is
            // finishing.
            return;
        }

        refreshLayout.autoRefresh();
        // Pull-down always starts again from page 1; pull-up asks for the page after the current
        // one.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> loadCommontList());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMore());
        //发送点击
        send_submit.setOnClickListener(view -> {
            String content = String.valueOf(send_content.getText());
            // Only the exact empty string is rejected; text made only of spaces is sent as typed.
            if (!content.equals("")) {
                //发送内容
                sendContent(content);
            } else {
                ToastUitl.showToastblackImg("发送内容不能为空", "err");
            }
        });
    }

    private void sendContent(final String content) {
        // The server's reply string is not used; on success a local entry is built from the typed
        // text and the stored user name and avatar.
        ApiHelper.getDefault(1).addComment(AppConstants.TOKEN, strace_id, content)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {

                    @Override
                    protected void _onNext(String s) {
                        CommentListBean.ListBean bean = new CommentListBean.ListBean(content, AppConstants.uname,
                                AppConstants.avatar, System.currentTimeMillis() / 1000 + "");
                        // Index 0 puts the new comment first without reloading the list.
                        cList.add(0, bean);
                        send_content.setText("");
                        changeDataList();
                        ToastUitl.showToastblackImg("发送成功", "suc");
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    private void loadCommontList() {
        // Kept so a failed refresh leaves paging where it was, e.g. after pages 1 to 3 a failed
        // refresh puts page back to 3.
        final int prevPage = page;
        page = 1;
        ApiHelper.getDefault(1).getCommentList(strace_id, page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<CommentListBean>(mContext, false) {

                    @Override
                    protected void _onNext(CommentListBean cb) {
                        // The refresh indicator is ended by changeDataList, 1000 ms later.
                        refreshLayout.finishLoadMore();
                        // keep the list instance the adapter holds
                        cList.clear();
                        if (cb.getList() != null) {
                            cList.addAll(cb.getList());
                        }
                        changeDataList();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                        page = prevPage;
                    }
                });
    }

    private void loadMore() {
        // Raised before the request so it asks for the next page; _onError lowers it again, so a
        // retry asks for the same page.
        page++;
        ApiHelper.getDefault(1).getCommentList(strace_id, page)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<CommentListBean>(mContext, false) {

                    @Override
                    protected void _onNext(CommentListBean cb) {
                        refreshLayout.finishLoadMore();
                        // A null or empty page ends paging: cList is unchanged and the adapter is
                        // not notified.
                        if (cb.getList() != null && cb.getList().size() > 0) {
                            cList.addAll(cb.getList());
                            changeDataList();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                        page--;
                    }
                });
    }

    private void changeDataList() {
        // Every success path goes through here, so this also ends a running refresh, after 1000
        // ms.
        refreshLayout.finishRefresh(1000);
        // The empty view shows when there are no comments, including after a refresh that returned
        // a null list.
        if (null == cList || 0 == cList.size()) {
            //显示没有评论的数据
            commont_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            //显示有评论的数据，且刷新数据
            commont_list.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new CommonAdapter<CommentListBean.ListBean>(mContext, cList, R.layout.item_home_comment) {
                @Override
                public void convert(ViewHolder holder, CommentListBean.ListBean item, int position) {
                    //给控件设置数据
                    holder.setText(R.id.item_username, item.getScomm_membername());
                    holder.setText(R.id.item_content, item.getScomm_content());
                    // Expects the time as integer seconds in text; text that is not a number
                    // throws NumberFormatException while the row is bound.
                    holder.setText(R.id.item_time, TimeUtil.getFormattedTimeString(Integer.valueOf(item.getScomm_time())));
                    ImageLoaderUtils.display(mContext, holder.getView(R.id.item_avatar), item.getScomm_memberavatar());

                }

            };
            commont_list.setAdapter(adapter);
        } else {
            // cList was changed in place, so a notify is enough to redraw the rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setToolbar() {

        // The back icon only closes this screen.
        tv_back.setOnClickListener(v -> finish());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_comment;
    }
}
