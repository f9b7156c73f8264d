/*
 * Shows one store's header (avatar, name, area, three credit scores, follow and contact controls)
 * above a paged, sortable grid of that store's goods. initView reads the sid, key and cid extras;
 * initListener then loads the store info once and wires the refresh layout, whose refresh and
 * load-more callbacks call searchStoreGoods with the shared order, sort and page fields. The four
 * sort checkboxes behave as a single-choice group through clearOthers, set order and sort, and
 * start a new refresh. The store cached by getStoreInfo feeds the share sheet, and the follow
 * checkbox calls faStore and updates its icon from the reply.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.CommonView;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.SearchBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.StoreInfoBean;
import cn.peldario.com.shoemnetmvp.utils.CallPhone;
import cn.peldario.com.shoemnetmvp.utils.Common.HtmlUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.StatusBarUtil;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreIndexActivity extends BaseActivity implements CommonView.callView {
    /**
     * The view fields are assigned by StoreIndexActivity_ViewBinding from the layout that
     * getLayoutId returns.
     */
    GridView gvGoodsList;
    SmartRefreshLayout refreshLayout;
    CheckBox chkLeast;
    CheckBox chkSalesVolume;
    CheckBox chkPopularity;
    CheckBox chkPrice;
    TextView tvEmpty;
    RelativeLayout store_top;
    SimpleDraweeView store_avatar;
    TextView store_name;
    TextView store_area_info;
    TextView store_desccredit;
    TextView store_servicecredit;
    TextView store_deliverycredit;
    LinearLayout store_attention;
    LinearLayout store_contact;
    CheckBox tv_attention;
    TextView store_home;
    TextView iv_share;
    /**
     * Intent extras passed unchanged to searchStoreGoods; sid is also sent to getStoreInfo and
     * StoreHomeActivity. Each is null if the extra is absent.
     */
    private String key;
    private String cid;
    private String sid;
    /**
     * The list the adapter is built on; refresh clears and refills it in place, so the adapter
     * created on the first success keeps seeing the same list object.
     */
    private List<GoodsBean> mDatas;
    /**
     * Stays null until the first successful refresh, and loadMore checks this before appending.
     */
    private CommonAdapter<GoodsBean> adapter;
    /**
     * Created on first use in getCallPhone and reused after that.
     */
    private CallPhone callPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_index;
    }

    @Override
    public void initView() {
        // Must exist before initListener runs, because autoRefresh there leads to refresh, whose
        // success callback fills this list.
        mDatas = new ArrayList<>();
        key = getIntent().getStringExtra("key");
        cid = getIntent().getStringExtra("cid");
        sid = getIntent().getStringExtra("sid");
        // Opens the store's home screen for the same sid.
        store_home.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            startActivity(StoreHomeActivity.class, bundle);
        });
        initListener();
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Null until getStoreInfo succeeds; the share listener is only attached after this is set, so
     * shareGoods always finds a store.
     */
    private StoreInfoBean.StoreBean store;

    /**
     * Opens the OnekeyShare sheet for the cached store: its name as title, its avatar as image,
     * and as text the company name with HTML tags removed, then CRLF, then the description.
     */
    private void shareGoods() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String title = store.getStore_name();
        // The link is built by appending the store id, and the same link is used for the title
        // URL, the URL and the site URL.
        String url = "http://wap.store.example/share/store/sid/" + store.getStore_id();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(HtmlUtil.delHTMLTag(store.getStore_company_name()) + "\r\n" + store.getStore_description());
        oks.setImageUrl(store.getStore_avatar());
        oks.setUrl(url);
        oks.setSiteUrl(url);
        // All three callbacks are empty, so success, failure and cancel of a share are not
        // reported to the user.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(this);
    }

    @Override
    public void setToolbar() {
        SetStatusBarColor();
        StatusBarUtil.setStatusColor(this, false, false, R.color.black);
    }

    private void initListener() {
        // The store header request starts before the goods list, and the two run independently.
        getStoreInfo();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });
        // Fires the refresh listener for page 1, using the defaults order 1 and sort 1 until a
        // sort box is tapped.
        refreshLayout.autoRefresh();
        // Checking this box clears the other three, then sets order 0 and sort 1. Unchecking it
        // changes neither value, so the list reloads with the previous values.
        chkLeast.setOnClickListener(view -> {
            if (chkLeast.isChecked()) {
                clearOthers(1);
                order = 0;
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        // The sales, popularity and price boxes share one pattern. When checked, they clear the
        // others, set order 1, 2 or 3 and set sort 2. When unchecked, they set sort back to 1 and
        // keep order. Example: checking price gives order 3 and sort 2, and unchecking it gives
        // order 3 and sort 1.
        chkSalesVolume.setOnClickListener(view -> {
            if (chkSalesVolume.isChecked()) {
                clearOthers(2);
                order = 1;
                sort = 2;
            } else {
                sort = 1;
            }
            // autoRefresh goes through refresh, so each sort change restarts at page 1.
            refreshLayout.autoRefresh();
        });
        chkPopularity.setOnClickListener(view -> {
            if (chkPopularity.isChecked()) {
                clearOthers(3);
                order = 2;
                sort = 2;
            } else {
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        chkPrice.setOnClickListener(view -> {
            if (chkPrice.isChecked()) {
                clearOthers(4);
                order = 3;
                sort = 2;
            } else {
                sort = 1;
            }
            refreshLayout.autoRefresh();
        });
        // The grid position indexes mDatas directly because the adapter is backed by that same
        // list. The goods id is passed as a string.
        gvGoodsList.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            bundle.putString("gid", mDatas.get(i).getGoods_id() + "");
            startActivity(GoodsDetailActivity.class, bundle);
        });
    }

    /**
     * Requests the store with the current token. On success it caches the store, enables sharing,
     * fills the header, sets the follow state and wires the contact action. On failure it only
     * shows a toast, and the header keeps its layout defaults.
     */
    private void getStoreInfo() {
        ApiHelper.getDefault(1)
                .getStoreInfo(sid, AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<StoreInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(StoreInfoBean bean) {
                        store = bean.getStore();
                        iv_share.setOnClickListener(view -> {
                            shareGoods();
                        });
                        store_avatar.setImageURI(bean.getStore().getStore_avatar());
                        store_name.setText(bean.getStore().getStore_name());
                        store_area_info.setText(bean.getStore().getArea_info());
                        // A credit of 0 is shown as "5.0"; any other value is shown through string
                        // concatenation, e.g. 0 gives "5.0".
                        store_desccredit.setText(bean.getStore().getStore_desccredit() == 0 ? "5.0" : "" + bean.getStore().getStore_desccredit());
                        store_servicecredit.setText(bean.getStore().getStore_servicecredit() == 0 ? "5.0" : "" + bean.getStore().getStore_servicecredit());
                        store_deliverycredit.setText(bean.getStore().getStore_deliverycredit() == 0 ? "5.0" : "" + bean.getStore().getStore_deliverycredit());

                        // The checkbox state and the icon both follow the server flag. Bounds use
                        // the minimum width for both sides, so the icon is drawn square.
                        if (bean.isIsAttention()) {

                            tv_attention.setChecked(true);
                            Drawable dravble = getResources().getDrawable(R.drawable.icon_collection_select);
                            dravble.setBounds(0, 0, dravble.getMinimumWidth(),
                                    dravble.getMinimumWidth());
                            tv_attention.setCompoundDrawables(dravble, null, null, null);
                        } else {
                            tv_attention.setChecked(false);
                            Drawable dravble = getResources().getDrawable(R.drawable.icon_collection_normal);
                            dravble.setBounds(0, 0, dravble.getMinimumWidth(),
                                    dravble.getMinimumWidth());
                            tv_attention.setCompoundDrawables(dravble, null, null, null);
                        }
                        // A CheckBox toggles before its click listener runs, so isChecked is
                        // already the new state: checked sends type 1, unchecked sends type 2.
                        tv_attention.setOnClickListener(view -> {
                            if (tv_attention.isChecked()) {
                                checkFaStore(bean.getStore().getStore_id(), 1);
                            } else {
                                checkFaStore(bean.getStore().getStore_id(), 2);
                            }
                        });
                        // With no token the contact row is hidden, though its click listener is
                        // still attached below.
                        if (AppConstants.TOKEN == null || AppConstants.TOKEN.isEmpty()) {
                            store_contact.setVisibility(View.GONE);
                        }
                        // Fall back to the service line when the store has no usable phone number
                        store_contact.setOnClickListener(view -> {
                            // A number shorter than 6 characters also counts as unusable; for
                            // example, a 5-character value goes to the fallback.
                            getCallPhone(bean.getStore().getStore_phone() == null || bean.getStore().getStore_phone().length() < 6 ? "0000-12345678" : bean.getStore().getStore_phone());
                        });
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * Creates the CallPhone helper with this activity and context on the first call, then hands it
     * the number.
     */
    private void getCallPhone(String phone) {
        if (callPhone == null) {
            callPhone = new CallPhone(this, mContext);
        }
        callPhone.getCallPhone(phone);
    }

    /**
     * Sends a follow (type 1) or unfollow (type 2) request for the store. On success it swaps the
     * icon to match and shows a success toast. On failure it leaves the icon alone and puts the
     * checkbox back to its state before the tap.
     */
    private void checkFaStore(int storeId, int type) {
        ApiHelper.getDefault(1)
                .faStore(AppConstants.TOKEN, storeId, type)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String msg) {
                        if (type == 1) {
                            Drawable dravble = getResources().getDrawable(R.drawable.icon_collection_select);
                            dravble.setBounds(0, 0, dravble.getMinimumWidth(),
                                    dravble.getMinimumWidth());
                            tv_attention.setCompoundDrawables(dravble, null, null, null);
                        } else {
                            Drawable dravble = getResources().getDrawable(R.drawable.icon_collection_normal);
                            dravble.setBounds(0, 0, dravble.getMinimumWidth(),
                                    dravble.getMinimumWidth());
                            tv_attention.setCompoundDrawables(dravble, null, null, null);
                        }
                        ToastUitl.showToastblackImg(msg, "suc");
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // type 1 came from a tap that checked the box, so a failure unchecks it;
                        // type 2 re-checks it.
                        tv_attention.setChecked(type != 1);
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * Shared query state. The sort handlers write order and sort; refresh sets page to 1 and
     * loadMore moves it forward.
     */
    private int order = 1;
    private int sort = 1;
    private int page = 1;

    /**
     * which is 1 to 4 for least, sales, popularity and price; it unchecks the other three, and any
     * other value does nothing. setChecked does not fire click listeners, so this causes no extra
     * refresh.
     */
    private void clearOthers(int which) {
        if (which == 1) {
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (which == 2) {
            chkLeast.setChecked(false);
            chkPopularity.setChecked(false);
            chkPrice.setChecked(false);
        } else if (which == 3) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPrice.setChecked(false);
        } else if (which == 4) {
            chkLeast.setChecked(false);
            chkSalesVolume.setChecked(false);
            chkPopularity.setChecked(false);
        }
    }

    private void loadMore() {
        // The page is raised before the request and lowered again on failure, so after a failed
        // page 3 the value is back to 2 and the next pull asks for page 3 again.
        page++;
        ApiHelper.getDefault(1)
                .searchStoreGoods(sid, key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext, false) {
                    @Override
                    protected void _onNext(SearchBean bean) {
                        // Called on both paths so the load-more footer always stops.
                        refreshLayout.finishLoadMore();
                        // Rows are appended after the existing ones, once a successful refresh
                        // has created the adapter.
                        if (adapter != null) {
                            mDatas.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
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

    private void refresh() {
        // Reset before the request so that a later loadMore continues from page 2.
        page = 1;
        ApiHelper.getDefault(1)
                .searchStoreGoods(sid, key, order, sort, cid, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<SearchBean>(mContext, false) {
                    @Override
                    protected void _onNext(SearchBean bean) {
                        refreshLayout.finishRefresh();
                        gvGoodsList.setVisibility(View.VISIBLE);
                        // The grid is shown either way, and the empty text appears only when the
                        // first page has no rows.
                        tvEmpty.setVisibility(bean.getList().isEmpty() ? View.VISIBLE : View.GONE);
                        mDatas.clear();
                        mDatas.addAll(bean.getList());
                        if (adapter == null) {
                            // Built once over mDatas; later refreshes only call
                            // notifyDataSetChanged on the refilled list.
                            adapter = new CommonAdapter<GoodsBean>(mContext, mDatas
                                    , R.layout.item_home_least_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean
                                        bean, int position) {
                                    holder.setText(R.id.tv_goods_name, bean.getGoods_name());
                                    holder.setText(R.id.tv_goods_price, "￥" + bean.getGoods_price());
                                    // A null sale count is shown as 0, e.g. null gives "0人付款".
                                    holder.setText(R.id.tv_num, (bean.getGoods_salenum() != null ? bean.getGoods_salenum() : 0) + "人付款");
                                    ImageLoaderUtils.display(mContext, holder.getView(R.id.iv_goods)
                                            , bean.getGoods_image());
                                }
                            };
                            gvGoodsList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // On failure the grid is hidden and the empty text shown, but mDatas keeps
                        // its earlier rows.
                        refreshLayout.finishRefresh();
                        tvEmpty.setVisibility(View.VISIBLE);
                        gvGoodsList.setVisibility(View.GONE);
                        showShortToast(message);
                    }
                });
    }
}
