/*
 * Shows a user's dynamic feed in a pull-to-refresh list, using the uid and usertype from the host
 * activity's intent for every getDynamic request. loadData runs refresh, which resets page to 1,
 * replaces the contents of datas and builds the adapter on the first success. loadMore appends
 * later pages to the same list. Tapping a row opens a video or news detail screen. A child click
 * records the row position in index and opens a delete sheet. Once deleteDynamic succeeds, that
 * row is removed locally instead of the list being fetched again.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.NewsDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.adapter.DynamicMultiDelegateAdapter;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DynamicBean;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 个人中心动态
 */
public class DynamicFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in initView from the intent, with a default of 0 for uid and 1 for usertype, and
     * sent with each getDynamic request.
     */
    private int uid;
    private int usertype;
    private List<DynamicBean> datas;
    private DynamicMultiDelegateAdapter adapter;
    /**
     * Page number last requested: refresh sets 1, loadMore increments it before the call and
     * decrements it on error, e.g. 1 → 2, and back to 1 if page 2 fails.
     */
    private int page;
    /**
     * Position of the row whose delete sheet was last opened. It is written by the child-click
     * listener and read by deleteDynamic's success handler, e.g. deleting from row 3 sets index to
     * 3, and a successful delete removes datas.get(3).
     */
    private int index;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView() {
        // Objects.requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity.
        uid = Objects.requireNonNull(getActivity()).getIntent().getIntExtra("uid", 0);
        usertype = getActivity().getIntent().getIntExtra("usertype", 1);
        datas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.recycleview_divider, 0)); // 这里可以设置分割线和样式
        // Pull-down reloads from page 1, and pull-up fetches the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
    }

    private void loadMore() {
        page++;
        ApiHelper.getDefault(3).getDynamic(AppConstants.TOKEN, uid, usertype, page).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<DynamicBean>>(getActivity(), false) {
            @Override
            protected void _onNext(List<DynamicBean> dynamicList) {
                // Ends the footer's loading state before the new items are appended.
                refreshLayout.finishLoadMore();
                datas.addAll(dynamicList);
                // The adapter exists only after a successful refresh, and before that the appended
                // items just sit in datas.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                // Undoes the increment from loadMore so the same page is requested again next
                // time.
                page--;
                showShortToast(message);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void refresh() {
        page = 1;
        ApiHelper.getDefault(3).getDynamic(AppConstants.TOKEN, uid, usertype, page).compose(RxHelper.flatResponse()).subscribe(new RxObserver<List<DynamicBean>>(getActivity(), false) {

            @Override
            protected void _onNext(List<DynamicBean> dynamicList) {
                refreshLayout.finishRefresh();
                // Cleared and refilled in place, because the adapter holds this list instance.
                datas.clear();
                datas.addAll(dynamicList);
                if (datas.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // The first successful refresh creates the adapter and its listeners once, and
                // later refreshes only notify it.
                if (adapter == null) {
                    adapter = new DynamicMultiDelegateAdapter(datas, getActivity());
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        Bundle bundle = new Bundle();
                        // An img_type of 1 opens VideoDetailsActivity, and any other value opens
                        // NewsDetailsActivity, both with the row's nid.
                        bundle.putInt("nid", datas.get(position).getNid());
                        if (datas.get(position).getImg_type() == 1) {
                            startActivity(VideoDetailsActivity.class, bundle);
                        } else {
                            startActivity(NewsDetailsActivity.class, bundle);
                        }
                    });
                    adapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Stored now because the dialog choice and the network reply arrive later
                        // and need to know which row to remove.
                        index = position;
                        deleteDialog(datas.get(position).getId(), datas.get(position).getDid());
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                refreshLayout.finishRefresh();
                showShortToast(message);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        // The first load takes the same path as a pull-to-refresh.
        refresh();
    }

    public void deleteDialog(int id, int did) {
        new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        i -> {
                            // Choosing the sheet's 删除 item sends the row's id and did to
                            // deleteDynamic.
                            deleteDynamic(id, did);
                        }).show();
    }

    public void deleteDynamic(int id, int did) {
        ApiHelper.getDefault(3).delDynamic(AppConstants.TOKEN, id, did).compose(RxHelper.flatResponse()).subscribe(new RxObserver<String>(getActivity(), true) {
            @Override
            protected void _onNext(String s) {
                showShortToast(s);
                // Removes the row at the stored index locally. The empty label is then recomputed,
                // because this removal can leave the list empty.
                datas.remove(index);
                if (datas.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(int code, String message) {
                showShortToast(message);
            }
        });
    }
}
