/*
 * Shows a store's home page: a header of store details loaded once by getStoreInfo, and a feed of
 * store activity entries that getDynamicList and loadMore fetch page by page and dynamicCreate
 * renders into llContainer. The selected tab sets the shared type field and the refresh layout
 * drives page, so each feed request sends the current store id, type and page. hlist holds the
 * entries fetched so far and fgids holds ids of goods marked as collected; both are replaced or
 * extended before each full rebuild of the container. The follow checkbox and contact button act
 * on the store returned by the header request.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.StoreHomeBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.StoreInfoBean;
import cn.peldario.com.shoemnetmvp.utils.CallPhone;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.utils.TimeUtil;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家主页
 */

public class StoreHomeActivity extends BaseActivity implements CommonView.callView{
    /**
     * Header views; these and the other view fields are assigned by StoreHomeActivity_ViewBinding
     * from the layout ids.
     */
    SimpleDraweeView store_avatar;
    TextView store_name;
    TextView store_area_info;
    TextView store_desccredit;
    TextView store_servicecredit;
    TextView store_deliverycredit;
    LinearLayout store_contact;
    CheckBox tv_attention;//关注

    TextView store_index;//返回首页
    LinearLayout llContainer;
    TabLayout tabLayout;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number of the feed: reset to 1 by getDynamicList, raised by loadMore and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Feed filter sent to the server, one of "all", "recommend" or "hotsell", set from the
     * selected tab.
     */
    private String type;
    RelativeLayout tvEmpty;

    /**
     * Feed entries currently shown; dynamicCreate renders the whole list every time it runs.
     */
    List<StoreHomeBean.ListBean> hlist;
    LayoutInflater inflater;
    /**
     * Ids of collected goods from the latest feed response, searched by pdFgids.
     */
    List<Integer> fgids;
    /**
     * Created on the first contact tap and reused afterwards.
     */
    private CallPhone callPhone;
    /**
     * Store id from the launching intent's "sid" extra, sent with every header, feed and follow
     * request.
     */
    private String sid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The store id is read first because the header and feed requests both need it, and type is
     * set before autoRefresh triggers the first feed load.
     */
    @Override
    public void initView() {
        sid = getIntent().getStringExtra("sid");
        hlist = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        getStoreInfo();//获取店铺信息
        type = "all";//默认全部动态
        // Pull-to-refresh reloads from page 1; pulling up at the end fetches the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> getDynamicList());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());
        // autoRefresh fires the refresh listener, so the first feed load goes through
        // getDynamicList.
        refreshLayout.autoRefresh();
        initTab();
        // Going back to the home page just closes this screen.
        store_index.setOnClickListener(v -> finish());
    }

    @Override
    public void setToolbar() {

        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this, false, false, R.color.black);
    }

    /**
     * Tab positions 0, 1 and 2 map to types "all", "recommend" and "hotsell". The listener is
     * added after the tabs, so the first tab, selected automatically when added, does not trigger
     * a load here; the initial load comes from autoRefresh.
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("全部动态"));
        tabLayout.addTab(tabLayout.newTab().setText("店铺推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("热销商品"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case sets type before getDynamicList so the reload starts at page 1 with
                // the new filter; reselecting the current tab does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        type = "all";
                        getDynamicList();
                        break;
                    case 1:
                        type = "recommend";
                        getDynamicList();
                        break;
                    case 2:
                        type = "hotsell";
                        getDynamicList();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fetches the next page, appends it to hlist and rebuilds every row from the whole list.
     * Example: after page 1 returned 10 entries, page becomes 2 and a 10-entry response leaves 20
     * rows.
     */
    private void loadMore() {
        // Ends the load-more animation after 1000 ms, whether or not the response has arrived.
        refreshLayout.finishLoadMore(1000);
        page++;
        ApiHelper.getDefault(1).getStoreHome(AppConstants.TOKEN, sid, type, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<StoreHomeBean>(mContext, false) {
                    @Override
                    protected void _onNext(StoreHomeBean t) {
                        refreshLayout.finishRefresh();
                        hlist.addAll(t.getList());
                        fgids=t.getFgids();
                        // Clears the old rows so re-rendering the full list does not show earlier
                        // entries twice.
                        llContainer.removeAllViews();
                        dynamicCreate();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                        showShortToast(message);
                    }
                });
    }

    /**
     * 获取动态列表信息
     */
    private void getDynamicList() {
        // Reloads the feed from page 1 with the current type; rows are cleared before the request,
        // so a failed request leaves the list empty.
        page = 1;
        llContainer.removeAllViews();
        refreshLayout.finishLoadMore(1000);
        ApiHelper.getDefault(1).getStoreHome(AppConstants.TOKEN, sid, type, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<StoreHomeBean>(mContext, false) {
                    @Override
                    protected void _onNext(StoreHomeBean t) {
                        refreshLayout.finishRefresh();
                        // An empty first page hides the refresh layout and shows the empty view; a
                        // non-empty page reverses that.
                        if (t.getList().size() <= 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                        }
                        // Replaces the list instead of appending, unlike loadMore.
                        hlist = t.getList();
                        fgids=t.getFgids();
                        llContainer.removeAllViews();
                        dynamicCreate();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        showShortToast(message);
                    }
                });
    }

    /**
     * 店铺动态item 实现方法
     */
    private void dynamicCreate() {

        // Inflates one row per entry in hlist and appends it to llContainer without clearing it,
        // so callers must clear the container first. Types 2 and 3 use the text layout; every
        // other type uses the goods layout.
        for (int i = 0; i < hlist.size(); i++) {
            StoreHomeBean.ListBean item = hlist.get(i);
            View inflate = inflater.inflate(R.layout.item_home_good, llContainer, false);
            RelativeLayout home_goods = inflate.findViewById(R.id.home_goods);
            RelativeLayout home_contnet = inflate.findViewById(R.id.home_contnet);
            // Held as a final local so the comment-button listeners can capture it.
            final int strace_id = item.getStrace_id();
            if (item.getStrace_type() == 2 || item.getStrace_type() == 3) {
                home_goods.setVisibility(View.GONE);
                home_contnet.setVisibility(View.VISIBLE);
                TextView home_title = inflate.findViewById(R.id.home_title);
                TextView content_add_time = inflate.findViewById(R.id.content_add_time);
                ImageView tv_content_comment = inflate.findViewById(R.id.tv_content_comment);
                home_title.setText(item.getStrace_title());
                // strace_time is parsed as an integer before TimeUtil formats it; a non-numeric
                // value throws NumberFormatException.
                content_add_time.setText(TimeUtil.getFormattedTimeString(Integer.valueOf(item.getStrace_time())));
                tv_content_comment.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("strace_id",strace_id);
                    // Opens the comments screen for this entry with request code 22.
                    startActivityForResult(StoreCommentActivity.class, bundle, 22);
                });
                llContainer.addView(inflate);
            } else {
                SimpleDraweeView goods_img = inflate.findViewById(R.id.goods_img);
                TextView goods_title = inflate.findViewById(R.id.goods_title);
                TextView add_time = inflate.findViewById(R.id.add_time);
                TextView home_type = inflate.findViewById(R.id.home_type);
                TextView goods_price = inflate.findViewById(R.id.goods_price);
                CheckBox tv_collect = inflate.findViewById(R.id.tv_collect);
                ImageView tv_comment = inflate.findViewById(R.id.tv_comment);
                StoreHomeBean.ListBean.StraceGoodsdataBean straceGoodsdata = item.getStrace_goodsdata();
                goods_title.setText(item.getStrace_title());
                add_time.setText(TimeUtil.getFormattedTimeString(Integer.valueOf(item.getStrace_time())));
                String sType = "";
                // Label for goods rows: 9 gives the store-recommend label, 10 the hot-selling
                // label, any other type the promotion label.
                switch (item.getStrace_type()) {
                    case 9:
                        sType = "店铺推荐";
                        break;
                    case 10:
                        sType = "热销商品";
                        break;
                    default:
                        sType = "促销";
                        break;
                }
                home_type.setText(sType);
                // Image, price, detail links and collect state are set only when goods data exists
                // with a non-empty image; otherwise the row keeps its layout defaults.
                if(straceGoodsdata!=null&&!straceGoodsdata.getGoods_image().isEmpty()){
                    goods_img.setImageURI(Uri.parse(straceGoodsdata.getGoods_image()));
                    goods_price.setText(straceGoodsdata.getGoods_price());
                    Bundle bundle=new Bundle();
                    // The goods id goes to the detail screen as a string under "gid"; the image
                    // and title clicks share this bundle.
                    bundle.putString("gid",""+straceGoodsdata.getGoods_id());
                    goods_img.setOnClickListener(v -> {
                        startActivity(GoodsDetailActivity.class,bundle);
                    });
                    goods_title.setOnClickListener(v -> {
                        startActivity(GoodsDetailActivity.class,bundle);
                    });
                    // The goods id is parsed as an int to look it up in fgids; the checkbox state
                    // and red or gray icon show whether it is collected.
                    if (pdFgids(Integer.parseInt(straceGoodsdata.getGoods_id()))) {
                        tv_collect.setChecked(true);//已收藏
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_red);
                        // Both bounds use the minimum width, so the icon is drawn square.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                        tv_collect.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tv_collect.setChecked(false);//未收藏
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_gray);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                        tv_collect.setCompoundDrawables(drawable, null, null, null);
                    }
                }


                tv_comment.setOnClickListener(v -> {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("strace_id",strace_id);
                    startActivityForResult(StoreCommentActivity.class, bundle2, 22);
                });
                llContainer.addView(inflate);

            }
        }
    }

    /**
     * 判断当前商品是否被收藏
     *
     * @param gid
     */
    private Boolean pdFgids(int gid) {
        // Linear scan returning true on the first id equal to gid. fgids must be non-null; both
        // response handlers assign it from the response before calling dynamicCreate. The ==
        // unboxes each Integer, so values are compared, not references.
        for (int i = 0; i < fgids.size(); i++) {
            if (fgids.get(i) == gid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取店铺信息
     **/
    private void getStoreInfo() {
        // Loads the store header once; on success it also wires the follow and contact buttons, so
        // neither has a listener until this response arrives.
        ApiHelper.getDefault(1).getStoreInfo(sid, AppConstants.TOKEN).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<StoreInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(StoreInfoBean bean) {
                        store_avatar.setImageURI(bean.getStore().getStore_avatar());
                        store_name.setText(bean.getStore().getStore_name());
                        store_area_info.setText(bean.getStore().getArea_info());
                        // A credit of 0 is shown as "5.0"; any other value is shown as is, e.g.
                        // 4.8 becomes "4.8".
                        store_desccredit.setText(bean.getStore().getStore_desccredit() == 0 ? "5.0" : "" + bean.getStore().getStore_desccredit());
                        store_servicecredit.setText(bean.getStore().getStore_servicecredit() == 0 ? "5.0" : "" + bean.getStore().getStore_servicecredit());
                        store_deliverycredit.setText(bean.getStore().getStore_deliverycredit() == 0 ? "5.0" : "" + bean.getStore().getStore_deliverycredit());
                        if (bean.isIsAttention()) {
                            tv_attention.setChecked(true);//关注店铺
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_select);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            tv_attention.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            tv_attention.setChecked(false);//取消关注
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            tv_attention.setCompoundDrawables(drawable, null, null, null);
                        }
                        // The checkbox toggles before the click listener runs, so isChecked is the
                        // new state: checked sends type 1 to follow, unchecked sends type 2 to
                        // unfollow.
                        tv_attention.setOnClickListener(v -> {
                            if (tv_attention.isChecked()) {
                                checkFaStore(bean.getStore().getStore_id(), 1);//关注店铺
                            } else {
                                checkFaStore(bean.getStore().getStore_id(), 2);//取消关注
                            }
                        });
                        // Without a token the contact button is hidden, though its listener is
                        // still set below.
                        if (AppConstants.TOKEN == null || AppConstants.TOKEN.isEmpty()) {
                            store_contact.setVisibility(View.GONE);//若未登录状态，则将联系客服按钮隐藏
                        }
                        // A null phone or one shorter than 6 characters is replaced by a fixed
                        // string before dialing.
                        store_contact.setOnClickListener(v ->
                                getCallPhone(bean.getStore().getStore_phone() != null && bean.getStore().getStore_phone().length() >= 6 ? bean.getStore().getStore_phone() : "0000-00000000")
                        );//联系客服
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * 调用拨号权限
     *
     * @param store_phone
     */
    private void getCallPhone(String store_phone) {
        if (callPhone == null) {
            callPhone = new CallPhone(this, mContext);
        }
        callPhone.getCallPhone(store_phone);
    }

    /**
     * 店铺关注
     *
     * @param store_id
     * @param type
     */
    private void checkFaStore(int store_id, int type) {
        // Sends a follow (1) or unfollow (2) request; the tap has already changed the checkbox, so
        // success only updates the icon and shows the server message.
        ApiHelper.getDefault(1).faStore(AppConstants.TOKEN, store_id, type)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        if (type == 1) {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_select);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            tv_attention.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            tv_attention.setCompoundDrawables(drawable, null, null, null);
                        }

                        ToastUitl.showToastblackImg(s, "suc");
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On failure the checkbox returns to its state before the tap: unchecked
                        // after a failed follow, checked after a failed unfollow.
                        tv_attention.setChecked(type != 1);
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });


    }

}
