/*
 * Shows a pull-to-refresh, paged list of goods-return records requested with AppConstants.TOKEN,
 * using the same RefundBean rows and item layout as the refund list. refresh, reached from the
 * lazy-load hook or a pull-down, starts at page 1, refills the shared mList and creates the
 * adapter on its first success; loadMore, reached by pulling up, fetches the following page and
 * appends to that list. Requests pass through ApiHelper and RxHelper.flatResponse, and results
 * arrive in RxObserver callbacks. Because the adapter wraps mList directly, edits to the list
 * followed by a notify are what update the screen.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.support.v7.widget.DividerItemDecoration;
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
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReturnGoodsFragment extends LazyLoadFragment {
    /**
     * Set by ReturnGoodsFragment_ViewBinding from the tv_empty, recyclerView and refreshLayout
     * ids.
     */
    TextView tvEmpty;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * List shared with the adapter; made only in initView, then emptied and refilled on refresh
     * and extended on load-more.
     */
    private List<RefundBean> mList;
    /**
     * Stays null until a refresh succeeds, so loadMore guards before notifying it.
     */
    private BaseQuickAdapter<RefundBean, BaseViewHolder> adapter;
    /**
     * Current page: refresh resets it to 1, loadMore increments before requesting and decrements
     * on failure, e.g. 1 → 2 → 1 when a pull-up fails.
     */
    private int page;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Needed before the first response arrives, as both callbacks write into it.
        mList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // requireNonNull throws immediately if no activity is attached.
        recyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }


    /**
     * Fetches the next page of returns and appends it; a null or empty page ends the load-more
     * state and toasts "no more data".
     */
    private void loadMore() {
        page++;
        // Identical to the refresh request apart from the incremented page.
        ApiHelper.getDefault(1)
                .salesReturn(AppConstants.TOKEN, null, null, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<RefundBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<RefundBean> s) {
                        // Stop the load-more indicator before inspecting the result.
                        refreshLayout.finishLoadMore();
                        if (s != null && s.size() > 0) {
                            mList.addAll(s);
                            // With no adapter yet, appended rows stay in mList until refresh
                            // creates the adapter over it.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showShortToast("没有更多数据");
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Roll the page back so the next pull-up retries the same page.
                        page--;
                        refreshLayout.finishLoadMore();
                        showShortToast(message);
                    }
                });
    }

    /**
     * Loads page 1 and replaces the list contents, creating and attaching the adapter the first
     * time and otherwise just notifying it.
     */
    private void refresh() {
        page = 1;
        ApiHelper.getDefault(1)
                .salesReturn(AppConstants.TOKEN, null, null, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<RefundBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<RefundBean> s) {
                        refreshLayout.finishRefresh();
                        // Data hides the empty-state view; no data leaves it as is and toasts
                        // "none yet".
                        if (s != null && s.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        }else {
                            showShortToast("暂无");
                        }
                        // Mutate rather than reassign, since the adapter holds this same list
                        // instance.
                        mList.clear();
                        mList.addAll(s);
                        if (adapter == null) {
                            // Each RefundBean fills one item_refund row.
                            adapter = new BaseQuickAdapter<RefundBean, BaseViewHolder>(R.layout.item_refund, mList) {
                                @Override
                                protected void convert(BaseViewHolder helper, RefundBean goodsBean) {
                                    ImageLoaderUtils.display(getActivity(), helper.getView(R.id.goods_image), goodsBean.getGoods_image());
                                    // The timestamp is rendered as yyyy-MM-dd HH:mm through
                                    // DateUtil.stampToDate; a goods_num of 2 shows as ×2.
                                    helper.setText(R.id.goods_name, goodsBean.getGoods_name())
                                            .setText(R.id.store_name, goodsBean.getStore_name())
                                            .setText(R.id.tv_add_time, String.format("%s", DateUtil.stampToDate(goodsBean.getAdd_time(),"yyyy-MM-dd HH:mm")))
                                            .setText(R.id.tv_goods_number, "×" + goodsBean.getGoods_num())
                                            .setText(R.id.tv_refund_amount, String.format("%s", goodsBean.getRefund_amount()))
                                            .setText(R.id.tv_refund_sn, String.format("退货退款编号：%s", goodsBean.getRefund_sn()));

                                    // Seller state 2 maps to agreed, 3 to disagreed, anything else
                                    // to pending review.
                                    String seller_state = (goodsBean.getSeller_state() == 2) ? "同意" :
                                            (goodsBean.getSeller_state() == 3 ? "不同意" : "待审核...");
                                    // Refund state 2 maps to awaiting handling, 3 to completed,
                                    // anything else to in progress; the lines below add their
                                    // captions.
                                    String refund_state = goodsBean.getRefund_state() == 2 ? "待处理..." :
                                            (goodsBean.getRefund_state() == 3 ? "已完成" : "处理中...");
                                    helper.setText(R.id.tv_seller_state, String.format("审核状态：%s", seller_state));
                                    helper.setText(R.id.tv_refund_state, String.format("平台审核：%s", refund_state));
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Ends the refresh state and shows the error; existing rows and adapter
                        // are untouched.
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                    }
                });
    }

    /**
     * First visible load delegates to refresh, so it behaves like a pull-down.
     */
    @Override
    public void loadData() {
        refresh();
    }
}
