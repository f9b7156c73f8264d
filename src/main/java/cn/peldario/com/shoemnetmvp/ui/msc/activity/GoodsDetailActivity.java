/*
 * Shows one product's detail page. It loads the goods by the id passed in the intent, then fills
 * the banner, prices, promotion, parameter grid and store ratings, and only then wires the cart,
 * buy-now, favorite, share and store buttons. Cart and buy-now share one bottom dialog, built on
 * the first tap. In it the user picks one value per spec and a quantity, and a full pick becomes a
 * sorted, pipe-joined sign that selects the matching variant's price, stock and goods id. The
 * op_type field, set by whichever button opened the dialog, decides whether confirm calls
 * addToCart or createOrder. Tabs toggle two fragments added once after loading, and scrolling
 * fades in the toolbar.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddToCartBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartOrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsDetail;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.SpecBean;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.EvaluateListFragment;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.ImageAndTextDetailFragment;
import cn.peldario.com.shoemnetmvp.utils.Common.HtmlUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ScreenUtils;
import cn.peldario.com.shoemnetmvp.utils.SpannableStringUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own scroll listener, registered in initView, so onScrollChange drives the toolbar
 * fade for this page.
 */
public class GoodsDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    /**
     * Each annotated field is injected by Butter Knife from the view with the given id. finish()
     * later sets banner and details_back_image back to null.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_goods)
    TextView tv_price_goods;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_cess)
    TextView tvCess;
    @BindView(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.iv_collection)
    TextView tvCollection;
    @BindView(R.id.iv_add_to_cart)
    ImageView ivAddToCart;
    @BindView(R.id.iv_purchase_immediately)
    ImageView ivPurchaseImmediately;
    @BindView(R.id.details_back_image)
    ImageView details_back_image;
    @BindView(R.id.details_scroll_view)
    NestedScrollView details_scroll_view;
    @BindView(R.id.details_toolbar_container)
    LinearLayout details_toolbar_container;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_logistics_service)
    TextView tvLogisticsService;
    @BindView(R.id.tv_enter_store)
    TextView tvEnterStore;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_pull_to_load)
    TextView tvPullToLoad;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_param_more)
    NoScrollGridView tv_param_more;
    @BindView(R.id.tv_param_content)
    TextView tv_param_content;
    @BindView(R.id.tv_chuxiao_hint)
    LinearLayout tv_chuxiao_hint;
    @BindView(R.id.tv_chuxiao_type)
    TextView tv_chuxiao_type;
    @BindView(R.id.tv_chuxiao_title)
    TextView tv_chuxiao_title;

    /**
     * Subtracted from the scroll offset in onScrollChange. It is private and only read in this
     * class, so at its default of 0 the fade starts right at the top.
     */
    private int mToolbarTopPadding;
    /**
     * Scroll distance in pixels over which the toolbar goes from clear to opaque. setToolbar loads
     * it from a dimension resource, and a larger value makes the fade slower.
     */
    protected float mGradualChange;

    /**
     * Both fragments are created together in initFragment and stay null until the detail request
     * succeeds. switchTo checks them so that tab clicks before then are ignored.
     */
    private EvaluateListFragment evaluateListFragment;
    private ImageAndTextDetailFragment imageAndTextDetailFragment;
    @BindView(R.id.iv_share)
    TextView iv_share;

    private GoodsDetail mGoodsDetail;
    /**
     * Starts as the intent extra and is overwritten with the chosen variant's gid once a full spec
     * pick matches. From then on collection, addToCart and createOrder act on that variant.
     */
    private String gid;//商品ID
    private ArrayList<String> images;//轮播图列表
    //规格类型列表
    private List<GoodsDetail.DetailBean.GoodsInfoBean.SpecsBean> specsBeanList;
    /**
     * Reassigned for every spec row the dialog's grid binds, so it only holds the adapter of the
     * last row bound.
     */
    TagAdapter<SpecBean> tagAdapter;
    /**
     * Variant table from the server. Each entry's sign is compared with the sorted, pipe-joined
     * vids of the chosen spec values.
     */
    List<GoodsDetail.DetailBean.SpecListBean> specListBeans;
    private CommonAdapter<GoodsDetail.DetailBean.GoodsInfoBean.GoodsAttr> paramMoreAdapter;
    /**
     * Built on the first cart or buy tap and reused afterwards, so chosen specs and quantity
     * persist between openings.
     */
    Dialog dialog;
    /**
     * The minus button keeps it at least 1 and the plus button at most storage. Typed text can set
     * any int, which the confirm button then checks.
     */
    private int num = 1;//输入框购买数量
    /**
     * Starts from the goods' total storage and becomes the matched variant's storage after a full
     * spec pick.
     */
    private int storage = 0;//商品库存
    private boolean isCollect = false;//是否已经收藏
    private boolean isModify = false;//在此页面是否增加商品
    /**
     * Read only when confirm is pressed, so the single shared dialog serves whichever button
     * opened it last.
     */
    private int op_type = 1;//1表示加入购物车，2表示立即支付
    LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail1;
    }

    @Override
    public void initView() {
        // The gid extra is the only input this screen reads; initData sends it to the detail API.
        gid = getIntent().getStringExtra("gid");
        images = new ArrayList<>();
        specsBeanList = new ArrayList<>();
        specListBeans = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        // Tab positions 0 and 1 match the cases in switchTo: rich-text detail first, reviews
        // second.
        tabLayout.addTab(tabLayout.newTab().setText("图文详情"));
        tabLayout.addTab(tabLayout.newTab().setText("评价"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the detail request returns the fragments are null, and switchTo then does
                // nothing.
                switchTo(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The request runs asynchronously. Every button listener is attached in its success
        // callback, so no dialog or share can open before mGoodsDetail is set.
        initData();
        details_scroll_view.setOnScrollChangeListener(this);
    }

    /**
     * Builds the bottom sheet used by both cart and buy-now. It relies on mGoodsDetail,
     * specsBeanList and specListBeans being loaded. Its listeners share two local maps holding the
     * picked vid and title per spec name.
     */
    private void CreateBottomDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The view has no parent yet; setContentView attaches it to the dialog at the end of this
        // method.
        View view = inflater.inflate(R.layout.dialog_num_picker,
                null);
        TextView tv_color_size = view.findViewById(R.id.tv_color_size);
        ImageView goods_image = view.findViewById(R.id.goods_image);
        // Image and price come from the goods-level info, not from a variant, until the user
        // completes a spec pick.
        ImageLoaderUtils.display(mContext, goods_image, mGoodsDetail.getDetail().getGoods_info().getGoods_image());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_price.setText(String.format("￥%s", mGoodsDetail.getDetail().getGoods_info().getReal_price()));
        TextView tv_stock = view.findViewById(R.id.tv_stock);
        // Shows storage as it is when the dialog is first built; later variant matches update this
        // text.
        tv_stock.setText("库存" + String.format("%d", storage));

        EditText goodsNum = view.findViewById(R.id.goods_Num);
        goodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field keeps the previous quantity. Digits beyond int range also
                // keep it, since Integer.valueOf throws NumberFormatException.
                if (s.length() > 0) {
                    try {
                        num = Integer.valueOf(s.toString());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        });

        view.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            // Never lowers the quantity below 1. setText also fires the watcher, which parses the
            // same value back into num.
            if (num > 1) {
                --num;
                goodsNum.setText(String.format("%d", num));
            } else {
                showShortToast("亲不能再减少了~");
            }
        });

        view.findViewById(R.id.tv_increase).setOnClickListener(v -> {
            // The cap is the current storage, so after a variant with less stock is chosen num may
            // already exceed it; confirm guards that case.
            if (num < storage) {
                num++;
                goodsNum.setText(String.format("%d", num));
            } else {
                ToastUitl.showShort("库存不够");
            }
        });
        // Joins every spec name with a trailing space for the first hint; names 颜色 and 尺码 give
        // 请选择：颜色 尺码 .
        StringBuilder textes = new StringBuilder();
        for (int i = 0; i < specsBeanList.size(); i++) {
            textes.append(specsBeanList.get(i).getName()).append(" ");
        }

        NoScrollGridView gv_spec = view.findViewById(R.id.gv_spec);
        List<String> sIDs = new ArrayList<>();

        // param maps spec name to chosen vid and paramTitle maps spec name to chosen title.
        // Comparing their size with specsBeanList tells whether every spec has a pick.
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> paramTitle = new HashMap<>();
        // Pre-fills both maps from goods_spec, pairing its entries by index with specsBeanList.
        // The current goods' own spec values therefore count as already chosen.
        for (int i = 0; i < mGoodsDetail.getDetail().getGoods_info().getGoods_spec().size(); i++) {
            SpecBean specBean = mGoodsDetail.getDetail().getGoods_info().getGoods_spec().get(i);
            if (specsBeanList.get(i) != null) {
                param.put(specsBeanList.get(i).getName(), specBean.getVid());
                paramTitle.put(specsBeanList.get(i).getName(), specBean.getTitle());
            }
        }

        // The first label lists every spec name, even those pre-filled above; it is only rebuilt
        // once a tag is clicked.
        tv_color_size.setText(String.format("请选择：%s", textes.toString()));

        gv_spec.setAdapter(new CommonAdapter<GoodsDetail.DetailBean.GoodsInfoBean.SpecsBean>(mContext, specsBeanList, R.layout.item_pop_select_spec) {
            @Override
            public void convert(ViewHolder holder, GoodsDetail.DetailBean.GoodsInfoBean.SpecsBean item, int pos) {
                holder.setText(R.id.tv_spec_name, item.getName());
                TagFlowLayout flowLayout = holder.getView(R.id.tag_flowlayout);
                // Each grid row gets its own tag adapter over the child values of spec group pos.
                tagAdapter = new TagAdapter<SpecBean>(specsBeanList.get(pos).getChild()) {

                    @Override
                    public View getView(FlowLayout parent, int position, SpecBean specBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.item_tag,
                                parent, false);
                        tv.setText(specBean.getTitle());
                        return tv;
                    }
                };
                // A tag is preselected when its title equals any title already in paramTitle.
                // setSelectedList is called once per match, so the last matching index in the row
                // wins.
                for (int i = 0; i < item.getChild().size(); i++) {
                    if (paramTitle.containsValue(item.getChild().get(i).getTitle())) {
                        tagAdapter.setSelectedList(new int[]{i});
                    }
                }
                flowLayout.setAdapter(tagAdapter);

                flowLayout.setOnTagClickListener((view1, position, parent) -> {
                    // isChecked gives the state after the tap. A checked tag records this spec's
                    // vid and title, and an unchecked one removes the spec so it counts as
                    // unpicked again.
                    if (((TagView) view1).isChecked()) {
                        param.put(item.getName(), specsBeanList.get(pos).getChild().get(position).getVid());
                        paramTitle.put(item.getName(), specsBeanList.get(pos).getChild().get(position).getTitle());
                    } else {
                        param.remove(item.getName());
                        paramTitle.remove(item.getName());
                    }
                    // Rebuilds the label in spec order, splitting names into picked titles and
                    // still-missing names. With specs 颜色 and 尺码 and only 红 picked, it reads 已选：红
                    // in gray followed by 请选择：尺码.
                    StringBuilder selectIds = new StringBuilder();
                    StringBuilder hintIds = new StringBuilder();
                    for (int i = 0; i < specsBeanList.size(); i++) {
                        if (!param.containsKey(specsBeanList.get(i).getName())) {
                            hintIds.append(specsBeanList.get(i).getName()).append(" ");
                        } else {
                            selectIds.append(paramTitle.get(specsBeanList.get(i).getName())).append(" ");
                        }
                    }

                    if (TextUtils.isEmpty(hintIds)) {
                        tv_color_size.setText(SpannableStringUtils.getBuilder("已选：" + selectIds.toString())
                                .setForegroundColor(getResources().getColor(R.color.gray99))
                                .create());
                    } else if (TextUtils.isEmpty(selectIds)) {
                        tv_color_size.setText(String.format("请选择：%s", hintIds.toString()));
                    } else {
                        tv_color_size.setText(SpannableStringUtils.getBuilder("已选：" + selectIds.toString())
                                .setForegroundColor(getResources().getColor(R.color.gray99))
                                .append(" 请选择：" + hintIds.toString()).create());
                    }
                    // Only a pick for every spec, with at least one spec, identifies a variant.
                    // The vids are sorted as strings and joined with |, so vids 7 and 12 give
                    // 12|7, which must equal a spec_list sign exactly.
                    if (param.size() == specsBeanList.size() && param.size() > 0) {
                        sIDs.clear();
                        sIDs.addAll(param.values());
                        Collections.sort(sIDs);
                        StringBuilder sign = new StringBuilder();
                        for (int i = 0; i < sIDs.size(); i++) {
                            if (TextUtils.isEmpty(sign)) {
                                sign.append(sIDs.get(i));
                            } else {
                                sign.append("|").append(sIDs.get(i));
                            }
                        }
                        // On a match, the dialog's price and stock and the gid field switch to
                        // that variant. With no match they keep their earlier values.
                        for (int i = 0; i < specListBeans.size(); i++) {
                            if (specListBeans.get(i).getSign().equals(sign.toString())) {
                                tv_price.setText(String.format("￥%s", specListBeans.get(i).getPrice()));
                                storage = specListBeans.get(i).getStorage();
                                tv_stock.setText("库存" + String.format("%d", storage));
                                gid = specListBeans.get(i).getGid() + "";
                            }
                        }
                    } else {
                        // With an incomplete pick the price reads ￥0 and the stock line a bare 0,
                        // while storage itself keeps its last value.
                        tv_price.setText(String.format("￥%s", 0));
                        tv_stock.setText("0");
                    }
                    // Returning true marks the tag click as handled.
                    return true;
                });
            }
        });

        // Checks stock first, then a zero quantity, then that every spec has a pick. Only after
        // all three does it dispatch on op_type and close the dialog.
        view.findViewById(R.id.btn_sure).setOnClickListener(v1 -> {
            if (num > storage) {
                ToastUitl.showShort("库存不够");
                return;
            }
            if (num == 0) {
                showShortToast("请选择购买的数量");
                return;
            }
            // Recomputes the sign here so gid matches the final pick. With no specs both sizes are
            // 0, and gid keeps its current value.
            if (param.size() == specsBeanList.size()) {
                if (param.size() > 0) {
                    sIDs.clear();
                    sIDs.addAll(param.values());
                    Collections.sort(sIDs);
                    StringBuilder sign = new StringBuilder();
                    for (int i = 0; i < sIDs.size(); i++) {
                        if (TextUtils.isEmpty(sign)) {
                            sign.append(sIDs.get(i));
                        } else {
                            sign.append("|").append(sIDs.get(i));
                        }
                    }
                    for (int i = 0; i < specListBeans.size(); i++) {
                        if (specListBeans.get(i).getSign().equals(sign.toString())) {
                            gid = specListBeans.get(i).getGid() + "";
                        }
                    }
                }
                if (op_type == 1) {
                    addToCart();
                } else if (op_type == 2) {
                    createOrder();
                }
                // The dialog closes as soon as the request is started, not when it completes.
                dialog.dismiss();
            } else {
                // Lists every spec name still missing in the toast; an unpicked 尺码 gives 请选择尺码 .
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < specsBeanList.size(); i++) {
                    if (!param.containsKey(specsBeanList.get(i).getName())) {
                        stringBuilder.append(specsBeanList.get(i).getName()).append(" ");
                    }
                }
                showShortToast("请选择" + stringBuilder.toString());
            }
        });


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow may return null, and the dialog then keeps its default placement and size.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);

        // Full width and four fifths of the screen height, dividing first in integers: a 1920 px
        // screen gives 1920 / 5 * 4 = 1536 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext) / 5 * 4);
    }

    /**
     * 收藏或取消收藏商品
     *
     * @param type 1:默认为收藏商品;2:取消收藏商品
     */
    private void collection(int type) {
        // Sends the current gid, which may already be a chosen variant's id, with the stored
        // token. On success the server's message is shown, and the icon and isCollect flip to
        // match type. On failure an error code of 8 opens LoginActivity before the message is
        // shown.
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, gid, type)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String bean) {
                        showShortToast(bean);
                        if (type == 1) {
                            //此商品已收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_select);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollection.setCompoundDrawables(null, drawable, null, null);
                            isCollect = true;
                        } else {
                            //已取消收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_star);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollection.setCompoundDrawables(null, drawable, null, null);
                            isCollect = false;
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == (code)) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void initPresenter() {

    }

    private void initData() {
        // Fetches the goods detail for gid. On success it fills every section and wires the
        // buttons. On failure it shows the message and closes the screen, because nothing here
        // works without mGoodsDetail.
        ApiHelper.getDefault(1).detail(gid, AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<GoodsDetail>(mContext, true) {
                    @Override
                    protected void _onNext(GoodsDetail bean) {
                        mGoodsDetail = bean;
                        // storage starts from the goods-level total; the dialog may later replace
                        // it with one variant's stock.
                        storage = mGoodsDetail.getDetail().getGoods_info().getGoods_storage();
                        // The fragments need goods_body and goods_id from this response, so they
                        // are created only now. switchTo(0) then shows the detail fragment and
                        // hides the reviews.
                        initFragment();
                        switchTo(0);
                        // Collects the banner URLs. The same list is handed to ScanBigPicActivity
                        // under imgs when any banner page is tapped.
                        for (int i = 0; i < bean.getDetail().getGoods_image().size(); i++) {
                            images.add(bean.getDetail().getGoods_image().get(i).getGoods_url());
                        }
                        // Skips the banner when the activity is finishing or destroyed, so no
                        // Glide load is started for a screen that is going away.
                        if(!isDestroy((Activity) mContext)) {

                            banner.setImages(images)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void displayImage(Context context, Object path, ImageView imageView) {
                                            Glide.with(context).load(path).into(imageView);
                                        }
                                    }).start();
                            banner.setOnBannerListener(position -> {
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("imgs", images);
                                startActivity(ScanBigPicActivity.class, bundle);
                            });
                        }
                        tvGoodsName.setText(bean.getDetail().getGoods_info().getGoods_name());
                        // The plain goods price. For a groupbuy promotion it is overwritten below
                        // with real_price.
                        tvPrice.setText(String.format("￥%s", bean.getDetail().getGoods_info().getGoods_price()));
                        tvMarketPrice.setText(SpannableStringUtils.getBuilder(
                                "市场价")
                                .append(bean.getDetail().getGoods_info().getGoods_marketprice())
                                .setStrikethrough()
                                .create());
                        // %d and %% print tax_rate as a whole percent, so 13 gives 开票税率：13%.
                        tvCess.setText(String.format("开票税率：%d%%", bean.getDetail().getGoods_info().getTax_rate()));
                        tvSalesVolume.setText(String.format("销量：%d件", bean.getDetail().getGoods_info().getGoods_salenum()));
                        tvFreight.setText(String.format("运费：%s", bean.getDetail().getGoods_info().getGoods_freight()));
                        tvStock.setText("库存" + String.format("%d", bean.getDetail().getGoods_info().getGoods_storage()));
                        // Only the promotion type groupbuy changes the layout: the original price
                        // is struck through, tvPrice shows real_price, and the promotion title and
                        // remark appear. Any other value, including null or empty, hides both
                        // extra views.
                        if (bean.getDetail().getGoods_info().getPromotion_type() != null && !bean.getDetail().getGoods_info().getPromotion_type().isEmpty() && bean.getDetail().getGoods_info().getPromotion_type().equals("groupbuy")) {
                            tv_price_goods.setText(SpannableStringUtils.getBuilder(
                                    "[￥" + bean.getDetail().getGoods_info().getGoods_price() + "]")
                                    .setStrikethrough()
                                    .create());
                            tv_price_goods.setVisibility(View.VISIBLE);
                            tvPrice.setText(String.format("￥%s", bean.getDetail().getGoods_info().getReal_price()));
                            tv_chuxiao_hint.setVisibility(View.VISIBLE);
                            tv_chuxiao_type.setText(bean.getDetail().getGoods_info().getTitle());
                            tv_chuxiao_title.setText(bean.getDetail().getGoods_info().getRemark());
                        } else {
                            tv_price_goods.setVisibility(View.GONE);
                            tv_chuxiao_hint.setVisibility(View.GONE);
                        }
                        String value = "";
                        // Only an is_own_shop of exactly 1 counts as self-run; every other value
                        // shows 不是.
                        if (bean.getDetail().getGoods_info().getIs_own_shop() == 1) {
                            value = "是否自营：是";
                        } else {
                            value = "是否自营：不是";
                        }
                        tv_param_content.setText(value);
                        // Rows are filled only when the attribute and its value are present, as
                        // name:value, for example 材质:牛皮.
                        paramMoreAdapter = new CommonAdapter<GoodsDetail.DetailBean.GoodsInfoBean.GoodsAttr>(mContext,
                                bean.getDetail().getGoods_info().getGoods_attr(), R.layout.item_classify_third_txt) {

                            @Override
                            public void convert(ViewHolder holder, GoodsDetail.DetailBean.GoodsInfoBean.GoodsAttr item, int pos) {
                                if (item != null && item.getV() != null && !item.getV().equals("")) {
                                    holder.setText(R.id.name, item.getName() + ":" + item.getV());
                                }
                            }
                        };
                        tv_param_more.setAdapter(paramMoreAdapter);
                        tvStoreName.setText(bean.getStore().getStore_name());
                        tvStoreAddress.setText(bean.getStore().getArea_info());
                        if (!isDestroy((Activity) mContext)) {
                            Glide.with(mContext).load(bean.getStore().getStore_avatar()).into(ivStore);
                        }
                        // A score of 0 is shown as 5. The score and its grade word are joined and
                        // colored by pdStoreGradeColor, so 4.5 gives 4.5高 with red_tab, 3.2 gives
                        // 3.2平 with gray66 and 2.9 gives 2.9低 with green.
                        float desc = bean.getStore().getStore_desccredit();
                        if (desc == 0) {
                            desc = 5;
                        }
                        tvDescribe.setText(SpannableStringUtils.getBuilder(
                                "宝贝描述")
                                .append(desc + pdStoreGrade(desc))
                                .setForegroundColor(getResources().getColor(pdStoreGradeColor(desc)))
                                .create());
                        // Same zero-to-5 rule and grading as the description score.
                        float service = bean.getStore().getStore_servicecredit();

                        if (service == 0) {
                            service = 5;
                        }
                        tvService.setText(SpannableStringUtils.getBuilder(
                                "卖家服务")
                                .append(service + pdStoreGrade(service))
                                .setForegroundColor(getResources().getColor(pdStoreGradeColor(service)))
                                .create());
                        // Same zero-to-5 rule and grading as the other two scores.
                        float logistics_service = bean.getStore().getStore_deliverycredit();

                        if (logistics_service == 0) {
                            logistics_service = 5;
                        }
                        tvLogisticsService.setText(SpannableStringUtils.getBuilder(
                                "物流服务")
                                .append(logistics_service + pdStoreGrade(logistics_service))
                                .setForegroundColor(getResources().getColor(pdStoreGradeColor(logistics_service)))
                                .create());
                        // Any nonzero goods_collect marks the goods as already collected, which
                        // decides whether the first tap cancels or adds.
                        if (bean.getDetail().getGoods_info().getGoods_collect() != 0) {
                            //此商品已收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_select);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollection.setCompoundDrawables(null, drawable, null, null);
                            isCollect = true;
                        }

                        // The dialog reads these lists, so they are replaced before the buttons
                        // that open it are wired.
                        specsBeanList = bean.getDetail().getGoods_info().getSpecs();
                        specListBeans = bean.getDetail().getSpec_list();
                        // Both purchase buttons set op_type before showing the dialog and build
                        // the dialog only on the first tap.
                        ivAddToCart.setOnClickListener(v -> {
                            op_type = 1;//加入购物车
                            if (null == dialog) {
                                CreateBottomDialog();
                            }
                            dialog.show();
                        });
                        // Toggles by the local flag: when collected it sends type 2 to cancel,
                        // otherwise type 1 to collect.
                        tvCollection.setOnClickListener(v -> {

                            if (isCollect) {
                                collection(2);
                            } else {
                                collection(1);
                            }
                        });
                        iv_share.setOnClickListener(v -> {
                            shareGoods();

                        });
                        ivPurchaseImmediately.setOnClickListener(v -> {
                            op_type = 2;//立即下单
                            if (null == dialog) {
                                CreateBottomDialog();
                            }
                            dialog.show();
                        });
                        // Both the enter-store text and the store row open StoreIndexActivity with
                        // the store id as the string extra sid.
                        tvEnterStore.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("sid", mGoodsDetail.getStore().getStore_id() + "");
                            startActivity(StoreIndexActivity.class, bundle);
                        });
                        tvStore.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("sid", mGoodsDetail.getStore().getStore_id() + "");
                            startActivity(StoreIndexActivity.class, bundle);
                        });
                    }


                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                        finish();
                    }
                });
    }

    /**
     * True for null, for a finishing activity, or for a destroyed one on API 17 and later, where
     * isDestroyed exists. On older versions only the first two checks apply.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Hands the store name as title, the plain-text goods name, the goods image and one share
     * address to the one-key share UI. The same address serves as title URL, URL and site URL. All
     * three callbacks are empty, so share results are ignored.
     */
    private void shareGoods() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(mGoodsDetail.getDetail().getGoods_info().getStore_name());
        // titleUrl跳转链接
        String shareUrl = "http://wap.store.example/share/goods/gid/" + mGoodsDetail.getDetail().getGoods_info().getGoods_id();
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(HtmlUtil.delHTMLTag(mGoodsDetail.getDetail().getGoods_info().getGoods_name()));
        // imageUrl是图片的网络路径
        oks.setImageUrl(mGoodsDetail.getDetail().getGoods_info().getGoods_image());
        oks.setUrl(shareUrl);
        oks.setSiteUrl(shareUrl);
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
        // 启动分享GUI
        oks.show(this);


    }

    @Override
    public void setToolbar() {
        details_back_image.setOnClickListener(v -> finish());
        int statusBarHeight = Utils.getStatusBarHeight(mContext);
        details_toolbar_container.setPadding(0, statusBarHeight, 0, 0);
        // The background drawable's alpha is changed in place; onScrollChange later adjusts this
        // same drawable.
        details_toolbar_container.getBackground().setAlpha(0);
        //变色标准值设置300 值越大 变色越缓慢
        mGradualChange = getResources().getDimensionPixelSize(R.dimen.margin_size_300);
        title.setAlpha(0);

    }

    private void switchTo(int idx) {
        // Does nothing until initFragment has run. Both fragments stay added and are only hidden
        // or shown, so each keeps its state across tab switches. commitAllowingStateLoss lets the
        // switch go through even after state has been saved.
        if (evaluateListFragment == null || imageAndTextDetailFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        @SuppressLint("CommitTransaction") FragmentTransaction transaction = fm.beginTransaction();
        switch (idx) {
            case 0:
                transaction.hide(evaluateListFragment);
                transaction.show(imageAndTextDetailFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(imageAndTextDetailFragment);
                transaction.show(evaluateListFragment);
                transaction.commitAllowingStateLoss();
                break;
            // Any other index leaves the transaction uncommitted.
            default:
                break;
        }
    }

    /**
     * Adds both fragments to fl_container in one transaction: the detail one gets goods_body under
     * data, and the review one gets goods_id as a string under gid. Neither is hidden here, so the
     * following switchTo(0) sets which one is visible.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        @SuppressLint("CommitTransaction") FragmentTransaction transaction = fm.beginTransaction();
        imageAndTextDetailFragment = new ImageAndTextDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", mGoodsDetail.getDetail().getGoods_info().getGoods_body());
        imageAndTextDetailFragment.setArguments(bundle);
        evaluateListFragment = new EvaluateListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("gid", mGoodsDetail.getDetail().getGoods_info().getGoods_id() + "");
        evaluateListFragment.setArguments(bundle1);
        transaction.add(R.id.fl_container, imageAndTextDetailFragment, "imageAndTextDetailFragment");
        transaction.add(R.id.fl_container, evaluateListFragment, "evaluateListFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner's autoplay runs from onStart or onResume until onPause.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null after finish(), and onPause can still run after that.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }


    /**
     * 创建订单
     */
    private void createOrder() {
        // Builds the goods string as gid|num, so gid 1024 with quantity 2 gives 1024|2.
        StringBuilder sgids = new StringBuilder();
        if (TextUtils.isEmpty(sgids)) {
            sgids.append(gid).append("|").append(num);
        } else {
            sgids.append(",").append(gid).append("|").append(num);
        }
        // On success the CartOrderBean is passed as the Serializable extra data to
        // OrderConfirmActivity, and this screen closes. On failure an error code of 8 opens
        // LoginActivity before the message is shown.
        ApiHelper.getDefault(1).confirmOrder(AppConstants.TOKEN, sgids.toString(), 0)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<CartOrderBean>(mContext, true) {
                    @Override
                    protected void _onNext(CartOrderBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        startActivity(OrderConfirmActivity.class, bundle);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == (code)) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // Adds num units of the current gid, which is the variant id after a full spec pick. On
        // success it shows a toast and sets isModify. On failure it redirects to login on code 8,
        // as collection does.
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, gid, num + "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddToCartBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddToCartBean bean) {
                        showShortToast("加入购物车成功");
                        isModify = true;
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == (code)) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    /**
     * 根据分数返回等级
     *
     * @param grade 分数
     */
    private String pdStoreGrade(float grade) {
        // Bands: 4 and above is 高, 3 up to below 4 is 平, below 3 is 低. pdStoreGradeColor uses the
        // same bands.
        if (grade >= 4) {
            return "高";
        } else if (grade >= 3) {
            return "平";
        } else {
            return "低";
        }
    }

    /**
     * 根据分数返回等级颜色
     *
     * @param grade 分数
     */
    private int pdStoreGradeColor(float grade) {
        // Returns a color resource id, which the caller resolves with getResources().getColor.
        if (grade >= 4) {
            return R.color.red_tab;
        } else if (grade >= 3) {
            return R.color.gray66;
        } else {
            return R.color.green;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // finish() sets the back image to null, so scroll events arriving after that return here.
        if (details_back_image == null) {
            return;
        }
        // Uses the previous scroll position, so the fade trails the newest scroll by one event.
        final int i = oldScrollY - mToolbarTopPadding;
        if (i <= 0) {
            // At or above the top, the toolbar is clear, the white back icon is restored and the
            // title is hidden.
            details_toolbar_container.getBackground().setAlpha(0);
            details_back_image.setBackgroundResource(R.drawable.icon_white_back);
            title.setAlpha(0);
        } else if (i < mGradualChange) {
            // Linear fade between 0 and mGradualChange. If mGradualChange resolves to 300 px and i
            // is 150, alpha is round(150 / 300 * 255) = 128, the back image background gets 127
            // and the title about 0.5.
            int alpha = Math.round((i - 0) / mGradualChange * 255);
            details_toolbar_container.getBackground().setAlpha(alpha);
            if (details_back_image.getBackground() != null)
                details_back_image.getBackground().setAlpha(255 - alpha);
            title.setAlpha(alpha / 255f);
        } else if (i >= mGradualChange) {
            // Past the fade distance the toolbar is opaque, the back image loses its background
            // and the title is fully shown.
            details_toolbar_container.getBackground().setAlpha(255);
            details_back_image.setBackgroundResource(0);
            title.setAlpha(1);
        }
    }

    @Override
    public void finish() {
        // Drops the banner and back-image references after finishing; onPause and onScrollChange
        // check for these nulls.
        super.finish();
        if (banner != null) {
            banner = null;
        }

        details_back_image = null;
    }
}
