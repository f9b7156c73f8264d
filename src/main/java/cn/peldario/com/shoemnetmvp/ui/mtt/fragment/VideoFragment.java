/*
 * Shows one user's videos as a paged list with pull-to-refresh and load-more, inside a
 * PersonHompageActivity. initView reads uid and usertype from the host intent and wires the
 * gestures. loadData runs refresh, which fetches page 1 and builds the adapter on its first
 * success. refresh, loadMore and deleteNews all change the same videoList that the adapter wraps,
 * so after the adapter exists they only need notifyDataSetChanged. Deleting is two steps: tapping
 * a row's more icon records that item in homePageBean and opens an action sheet, and deleteNews
 * removes that object from the list once the server confirms.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.LazyLoadFragment;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.PersonHompageActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.activity.VideoDetailsActivity;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.HomePageBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;
import cn.peldario.com.shoemnetmvp.widget.CustomDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 个人主页视频列表
 */
public class VideoFragment extends LazyLoadFragment {


    /**
     * The three view fields are assigned by VideoFragment_ViewBinding, so they are null before
     * binding and after unbind.
     */
    TextView tvEmpty;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Created by the first successful refresh and reused after that; loadMore and deleteNews only
     * notify it.
     */
    BaseQuickAdapter<HomePageBean, BaseViewHolder> adapter;
    /**
     * The same instance is handed to the adapter, so every path changes it in place and never
     * replaces it.
     */
    private List<HomePageBean> videoList;
    private int uid;
    /**
     * The last page requested. For example, if loading page 3 fails, page rolls back to 2, so the
     * next load-more asks for page 3 again.
     */
    private int page = 1;
    private int usertype;
    PersonHompageActivity activity;
    /**
     * The item whose more icon was tapped last; deleteNews removes this exact object, not a lookup
     * by nid.
     */
    private HomePageBean homePageBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (PersonHompageActivity) getActivity();
        // requireNonNull throws if the fragment is not attached. A missing extra gives uid 0, and
        // a missing usertype gives 1.
        uid = Objects.requireNonNull(getActivity()).getIntent().getIntExtra("uid", 0);
        usertype = getActivity().getIntent().getIntExtra("usertype", 1);
        // Stays hidden until a refresh returns an empty page or a delete empties the list.
        tvEmpty.setVisibility(View.GONE);
        videoList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setEnableOverScrollDrag(true);
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.recycleview_divider, 0));
        // Pull gestures run the same requests as loadData; the lambda parameter only shadows the
        // field name.
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    private void loadMore() {
        // Incremented before the request so it names the page being fetched; _onError undoes it.
        page++;
        ApiHelper.getDefault(3)
                .getVideo(AppConstants.TOKEN, uid, usertype, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<HomePageBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<HomePageBean> bannerBeen) {
                        // The footer spinner is stopped on every success. An empty page appends
                        // nothing.
                        refreshLayout.finishLoadMore();
                        videoList.addAll(bannerBeen);
                        // No adapter exists until a refresh succeeds; items still go into
                        // videoList, but the next refresh clears them.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        page--;
                        showShortToast(message);
                    }
                });
    }

    private void refresh() {
        // Every refresh restarts paging, so a later load-more asks for page 2.
        page = 1;
        ApiHelper.getDefault(3)
                .getVideo(AppConstants.TOKEN, uid, usertype, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<HomePageBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<HomePageBean> bannerBeen) {
                        refreshLayout.finishRefresh();
                        // Clearing and refilling keeps the list instance the adapter already
                        // holds.
                        videoList.clear();
                        videoList.addAll(bannerBeen);
                        if (videoList.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                        }
                        // The adapter and its click listener are built once; later refreshes only
                        // notify.
                        if (adapter == null) {
                            adapter = new BaseQuickAdapter<HomePageBean, BaseViewHolder>(R.layout.mtt_item_video, videoList) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, HomePageBean homePageBean) {
                                    ImageLoaderUtils.displayRound(getActivity(),
                                            baseViewHolder.getView(R.id.iv_head_portrait),
                                            homePageBean.getAvatar());
                                    JZVideoPlayerStandard videoplayer = baseViewHolder.getView(R.id.videoplayer);
                                    // The row's player gets the item's video source with an empty
                                    // title.
                                    videoplayer.setUp(homePageBean
                                            .getVideo(), 0, "");
                                    ImageLoaderUtils.display(getActivity(),
                                            videoplayer.thumbImageView,
                                            homePageBean.getPic1());
                                    // Rows are recycled, so the else branch clears the listener;
                                    // otherwise a row showing a non-deletable item would keep the
                                    // delete action of an item bound there earlier.
                                    if (homePageBean.getCan_del() == 1) {
                                        baseViewHolder.getView(R.id.iv_more).setOnClickListener((View view) -> {
                                            // Records the tapped item so deleteNews knows which
                                            // object to remove from videoList.
                                            VideoFragment.this.homePageBean = homePageBean;
                                            deleteDialog(homePageBean.getNid());
                                        });
                                    } else {
                                        baseViewHolder.getView(R.id.iv_more).setOnClickListener(null);
                                    }
                                    // The item's name goes into tv_time and its formatted mtime
                                    // into tv_date.
                                    baseViewHolder.setText(R.id.tv_time, homePageBean.getName());
                                    baseViewHolder.setText(R.id.tv_date, DateUtil.stampToDate(homePageBean.getMtime(),"yyyy-MM-dd HH:mm"));
                                }
                            };
                            // Opens VideoDetailsActivity with the tapped item's nid; position
                            // indexes videoList directly.
                            adapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("nid", videoList.get(position).getNid());
                                startActivity(VideoDetailsActivity.class, bundle);
                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On failure the current list and adapter stay as they were; page is
                        // already 1.
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                    }
                });
    }


    /**
     * A single "删除" sheet item passes the nid on to deleteNews; requireNonNull throws if the
     * fragment is detached.
     */
    public void deleteDialog(int nid) {
        new ActionSheetDialog(Objects.requireNonNull(getActivity())).builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, which -> deleteNews(nid)).show();
    }

    public void deleteNews(int nid) {
        ApiHelper.getDefault(3)
                .deleteNews(AppConstants.TOKEN, nid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(getActivity(), true) {

                    @Override
                    protected void _onNext(String string) {
                        showShortToast(string);
                        // remove matches by equals on the stored homePageBean, then the empty
                        // label follows the new size.
                        videoList.remove(homePageBean);
                        if (videoList.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        // A full rebind, because the removed row's index is not tracked.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void loadData() {
        // Every lazy load is a full reload from page 1.
        refresh();
    }
}
