/*
 * Shows the user's collected goods in a paged, pull-to-refresh list, calling ApiHelper directly
 * because there is no presenter. The first load and every pull-down go through refresh, which
 * resets to page 1 and fills the list. Pull-up goes through loadMore, which appends the next page.
 * Each row can open the goods detail screen or cancel the collection, which removes that row. All
 * three requests share mList, the page counter and the single adapter, and a server error code of
 * 8 opens LoginActivity.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CollectionBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollectionGoodsFragment extends LazyLoadFragment {
    /**
     * These three view fields are assigned by CollectionGoodsFragment_ViewBinding and cleared
     * again on unbind.
     */
    TextView tvEmpty;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * This is the same list object the adapter is built on, so it is always changed in place and
     * never replaced.
     */
    private List<CollectionBean.ColBean> mList;
    private BaseQuickAdapter<CollectionBean.ColBean, BaseViewHolder> adapter;
    /**
     * Holds the last page requested. refresh resets it to 1, and loadMore raises it before each
     * request.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    protected void initView() {
        // mList must exist before refresh runs, because refresh clears it and hands it to the
        // adapter.
        mList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
    }


    private void cancleCollection(CollectionBean.ColBean bean) {
        // The goods id is sent as a string, and the last argument selects the server operation.
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, bean.getGoods_id() + "", 2).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), true) {
                    @Override
                    protected void _onNext(String s) {

                        // Removal uses the same bean instance the row was bound to, so only that
                        // row goes away.
                        mList.remove(bean);
                        adapter.notifyDataSetChanged();
                        // The empty view is set again after every removal. For example, cancelling
                        // the last of one item shows it.
                        if (mList.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    protected void _onError(int code,String message) {
                        // On failure the row stays in the list and the message is shown as a
                        // toast.
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    private void loadMore() {
        // The page is raised before the request. If the request fails, _onError lowers it again.
        page++;
        ApiHelper.getDefault(1).collectionList(AppConstants.TOKEN, "", page).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CollectionBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(CollectionBean collectionBean) {
                        refreshLayout.finishLoadMore();
                        // An empty page stops here with a toast and leaves the list unchanged.
                        // page is not lowered, so the next pull asks for the page after it.
                        if (collectionBean.getList().size() == 0) {
                            ToastUitl.showShort("没有更多收藏");
                            return;
                        }
                        mList.addAll(collectionBean.getList());
                        // The null check covers a pull-up that finishes before any refresh has
                        // created the adapter. In that case the rows are added to mList and show
                        // up once the adapter is built.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(int code,String message) {
                        refreshLayout.finishLoadMore();
                        // Undoing the increment makes a retry ask for the same page. For example,
                        // if page 3 fails, page returns to 2, and the next pull asks for 3 again.
                        --page;
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                });
    }

    private void refresh() {
        // A refresh always restarts from the first page, so rows added by earlier loadMore calls
        // are dropped by the clear below.
        page = 1;
        ApiHelper.getDefault(1).collectionList(AppConstants.TOKEN, "", page).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CollectionBean>(getActivity(), true) {
                    @Override
                    protected void _onNext(CollectionBean collectionBean) {
                        refreshLayout.finishRefresh();
                        if (collectionBean.getList().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        // The list is shown again here because a failed refresh hides it.
                        recyclerView.setVisibility(View.VISIBLE);
                        // Clearing and refilling in place keeps the adapter and mList on the same
                        // object.
                        mList.clear();

                        mList.addAll(collectionBean.getList());
                        // The adapter is created once, on the first successful refresh. Later
                        // refreshes only notify it. cancleCollection calls it directly, so it
                        // relies on a refresh having succeeded first. loadMore checks for it.
                        if (adapter == null) {
                            adapter = new BaseQuickAdapter<CollectionBean.ColBean, BaseViewHolder>(R.layout.item_my_collection, mList) {
                                @Override
                                protected void convert(BaseViewHolder helper, CollectionBean.ColBean item) {
                                    helper.setText(R.id.tv_goods_name, item.getGoods_name());
                                    ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_goods), item.getGoods_image());
                                    // Price and collect count are shown as returned by the server.
                                    // Only a currency sign and a suffix are added.
                                    helper.setText(R.id.tv_price, "￥" + item.getGoods_price());
                                    helper.setText(R.id.tv_collection_quantity, item.getGoods_collect() + "人收藏");
                                    helper.getView(R.id.btn_cancle_collection).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((SwipeMenuLayout) helper.getConvertView()).quickClose();
                                            cancleCollection(item);
                                        }
                                    });
                                    helper.getView(R.id.rl_collection).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Bundle bundle = new Bundle();
                                            // The id goes under the key gid, the same key
                                            // EvaluateListFragment reads from its arguments.
                                            bundle.putString("gid", item.getGoods_id() + "");
                                            startActivity(GoodsDetailActivity.class, bundle);
                                        }
                                    });
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(int code,String message) {
                        // On failure the list is hidden and the empty view shown. Unlike the other
                        // requests, no toast is shown.
                        refreshLayout.finishRefresh();
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        if (code == 8) {
                            startActivity(LoginActivity.class);
                        }
                    }

                });
    }

    @Override
    public void loadData() {
        refresh();
    }


}
