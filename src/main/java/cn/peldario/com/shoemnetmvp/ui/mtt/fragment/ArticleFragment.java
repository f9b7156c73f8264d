/*
 * Lazily loaded fragment that lists HomePageBean items, fetched page by page from ApiHelper for
 * the uid and usertype in the host activity's intent. Pull-to-refresh and the first loadData both
 * go through refresh, which resets to page 1 and replaces the list; load-more fetches the next
 * page and appends it. The datas list is shared by the load, refresh and delete paths, and its
 * adapter is created on the first successful refresh. Tapping an item opens NewsDetailsActivity,
 * while tapping a child view offers deletion of that row.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.ArticalMultiDelegateAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.HomePageBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArticleFragment extends LazyLoadFragment {

    /**
     * Assigned by ArticleFragment_ViewBinding, which writes these package-private fields directly.
     * They are null before binding and after unbind.
     */
    RecyclerView recyclerView;
    TextView tvEmpty;
    SmartRefreshLayout refreshLayout;
    private List<HomePageBean> datas;
    private ArticalMultiDelegateAdapter adapter;
    private int usertype, uid;
    /**
     * Last requested page number. It starts at 0, so a loadMore before any refresh asks for page
     * 1.
     */
    private int page;
    /**
     * Row position saved by the child-click listener and read later by deleteNews when the server
     * confirms the removal.
     */
    private int index;

    @Override
    protected void initView() {
        // Missing extras default to uid 0 and usertype 1. requireNonNull throws if the fragment
        // has no activity at this point.
        uid = Objects.requireNonNull(getActivity()).getIntent().getIntExtra("uid", 0);
        usertype = getActivity().getIntent().getIntExtra("usertype", 1);
        datas = new ArrayList<>();
        tvEmpty.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.recycleview_divider, 0));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });

    }

    private void loadMore() {
        // page advances before the response arrives, and the error path rolls it back.
        page++;
        ApiHelper.getDefault(3).getArtical(AppConstants.TOKEN, uid, usertype, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<HomePageBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<HomePageBean> list) {
                        refreshLayout.finishLoadMore();
                        // Appends even an empty page, which leaves the list unchanged; tvEmpty is
                        // not updated on this path.
                        datas.addAll(list);
                        // The adapter is null until a refresh succeeds. Until then, appended items
                        // sit only in datas and are dropped by the clear in the next successful
                        // refresh.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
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

    private void refresh() {
        // Resetting to 1 makes the next loadMore ask for page 2.
        page = 1;
        ApiHelper.getDefault(3).getArtical(AppConstants.TOKEN, uid, usertype, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<HomePageBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<HomePageBean> list) {
                        refreshLayout.finishRefresh();
                        datas.clear();
                        datas.addAll(list);
                        if (datas.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        // The adapter is created only once, so its listeners are registered once.
                        // Later refreshes only notify, because datas was changed in place.
                        if (adapter == null) {
                            adapter = new ArticalMultiDelegateAdapter(datas, getActivity());
                            adapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("nid", datas.get(position).getNid());
                                startActivity(NewsDetailsActivity.class, bundle);
                            });
                            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                                // The position is stored here because deleteNews receives only the
                                // nid but must remove the local row.
                                index = position;
                                deleteDialog(datas.get(position).getNid());
                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // On failure, the old list and the page number stay as they were.
                        refreshLayout.finishRefresh();
                        showShortToast(msg);
                    }
                });

    }

    /**
     * 弹出框，删除动态
     */
    public void deleteDialog(int nid) {
        // Offers a single sheet item; choosing it calls deleteNews with the nid captured from the
        // clicked row.
        new ActionSheetDialog(Objects.requireNonNull(getActivity()))
                .builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, which -> deleteNews(nid)).show();
    }

    /**
     * 删除动态
     *
     * @param nid
     */
    public void deleteNews(int nid) {
        // Deletes on the server by nid. On success it shows the returned message, removes the row
        // at index from datas and toggles the empty label.
        ApiHelper.getDefault(3).deleteNews(AppConstants.TOKEN, nid)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(getActivity(), true) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                        datas.remove(index);
                        if (datas.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public void loadData() {
        // The first lazy load reuses refresh, so it behaves exactly like a pull-to-refresh.
        refresh();
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain the recyclerView, tv_empty and refreshLayout ids that the
        // binding class looks up.
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initPresenter() {

    }
}
