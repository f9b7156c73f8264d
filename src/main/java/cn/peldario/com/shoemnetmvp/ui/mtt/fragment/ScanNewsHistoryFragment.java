/*
 * Lists the user's browsing history as a paged, pull-to-refresh list backed by browseList with
 * AppConstants.TOKEN. refresh loads page 1 into datas, creating the adapter and its listeners on
 * the first success and reusing it afterwards, while loadMore appends later pages. Deleting goes
 * through delBrowse, either for one row chosen from an action sheet or, on a CLEAR_NEWS_HISTORY
 * event, with bid 0 and state 1. Each successful delete triggers refresh, so the list reloads from
 * page 1.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.ScanHistroyAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ScanHistoryBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScanNewsHistoryFragment extends LazyLoadFragment {

    RecyclerView recyclerView;
    TextView tvEmpty;
    SmartRefreshLayout refreshLayout;

    /**
     * Starts at 0 until refresh sets it to 1; loadMore increments it before a request and
     * decrements it if that request fails.
     */
    private int page;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it in refresh
     * changes what the adapter shows without rebuilding it.
     */
    private List<ScanHistoryBean> datas;
    private ScanHistroyAdapter adapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new CustomDecoration(Objects.requireNonNull(getActivity()), 1, R.drawable.recycleview_divider, 0));
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            // Release playback when the playing item scrolls out, unless it is fullscreen
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Releases playback only when the detached row's player holds the data source
                // JZMediaManager is playing; other rows scrolling out leave it running.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // Registered through the base class's mRxManager under AppConstants.CLEAR_NEWS_HISTORY,
        // this handler calls delBrowse with bid 0 and state 1, whereas a single-row delete passes
        // the row's bid and state 0.
        mRxManager.on(AppConstants.CLEAR_NEWS_HISTORY, o -> delBrowse(0,1));
    }

    @Override
    public void initPresenter() {

    }

    /**
     * For example, with page at 1 this requests page 2; if that fails, page drops back to 1, so
     * the next load-more asks for page 2 again.
     */
    private void loadMore(){
        page++;
        ApiHelper.getDefault(3).browseList(AppConstants.TOKEN,page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<ScanHistoryBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<ScanHistoryBean> list) {
                        refreshLayout.finishLoadMore();
                        // A null or empty page leaves datas unchanged and shows a toast instead.
                        if (list != null && list.size() != 0){
                            datas.addAll(list);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            showShortToast("没有更多数据");
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        page--;
                        showShortToast(msg);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void refresh(){
        page = 1;
        ApiHelper.getDefault(3).browseList(AppConstants.TOKEN,page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<ScanHistoryBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<ScanHistoryBean> list) {
                        refreshLayout.finishRefresh();
                        datas.clear();
                        datas.addAll(list);
                        // The empty-state text follows the size of the refreshed list, while the
                        // RecyclerView stays visible either way.
                        if (datas.size() > 0){
                            tvEmpty.setVisibility(View.GONE);
                        }else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        // Listeners are set only when the adapter is first created; later
                        // refreshes just notify it, since it already reads from datas.
                        if (adapter == null){
                            adapter = new ScanHistroyAdapter(datas,getActivity());
                            adapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("nid",datas.get(position).getNid());
                                startActivity(NewsDetailsActivity.class,bundle);
                            });
                            // A child-view click on a row opens the delete sheet for that row's
                            // bid.
                            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                                deleteDialog(datas.get(position).getBid());
                            });
                            recyclerView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                        showShortToast(msg);
                    }
                });
    }

    /**
     * Shows an action sheet with a single item; choosing it calls delBrowse for bid with state 0.
     */
    public void deleteDialog(int bid){
        ActionSheetDialog dialog = new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder();
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                which -> delBrowse(bid,0)).show();
    }

    /**
     * Unlike the list calls, this chain also applies RxSchedulers.applySchedulers() and constructs
     * RxObserver with true. On success, refresh reloads the whole list from page 1, dropping the
     * removed rows; on failure only a toast is shown and the list is unchanged.
     */
    public void delBrowse(int bid,int state){
        ApiHelper.getDefault(3).delBrowse(AppConstants.TOKEN,bid,state)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(getActivity(),true) {

                    @Override
                    protected void _onNext(String data) {
                        refresh();
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public void loadData() {
        refresh();
    }
}
