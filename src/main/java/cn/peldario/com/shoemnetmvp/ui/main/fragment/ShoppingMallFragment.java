/*
 * Shows the shop home screen and leaves data loading to a presenter through the MVP contract.
 * initView sets up listeners and asks the presenter for index data and banner images, and the
 * results come back through showShoppingIndexData, showBanner and loadMore. The index bean fills
 * the newest-goods grid, the promotion grid, the group-buy row and the cart badge, and it is kept
 * in a field because the category click handler reads class ids from it. Item clicks put a goods
 * id under "gid" or a class id under "cid" in a Bundle for the next activity. Pull-to-refresh
 * simply runs initView again.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseFragment;
import cn.peldario.com.shoemnetmvp.ui.main.activity.CameraActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.EditWebviwActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ClassifySearchActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsListActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SearchGoodsActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ShoppingCartActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ScBannerBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;
import cn.peldario.com.shoemnetmvp.ui.msc.contract.ShoppingIndexContract;
import cn.peldario.com.shoemnetmvp.ui.msc.model.ShoppingIndexModel;
import cn.peldario.com.shoemnetmvp.ui.msc.presenter.ShoppingIndexPresenter;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.SpannableStringUtils;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ShoppingMallFragment extends BaseFragment<ShoppingIndexPresenter, ShoppingIndexModel> implements ShoppingIndexContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_modling_equitment)
    TextView tvModlingEquitment;
    @BindView(R.id.tv_shoe_making_tool)
    TextView tvShoeMakingTool;
    @BindView(R.id.tv_face_equitment)
    TextView tvFaceEquitment;
    @BindView(R.id.tv_sew_equitment)
    TextView tvSewEquitment;
    @BindView(R.id.tv_shoe_accessories)
    TextView tvShoeAccessories;
    @BindView(R.id.tv_accessories_consumables)
    TextView tvAccessoriesConsumables;
    @BindView(R.id.tv_shoe_orbament)
    TextView tvShoeOrbament;
    @BindView(R.id.tv_shoe_consumables)
    TextView tvShoeConsumables;
    @BindView(R.id.tv_testing_maching)
    TextView tvTestingMaching;
    @BindView(R.id.iv_middle_poster)
    ImageView ivMiddlePoster;
    @BindView(R.id.tv_all_classification)
    TextView tvAllClassification;
    @BindView(R.id.gv_least_goods)
    NoScrollGridView gvLeastGoods;
    @BindView(R.id.ll_promotional_goods)
    LinearLayout llPromotionalGoods;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.gv_promotion_goods)
    NoScrollGridView gvPromotionGoods;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.gv_classify)
    NoScrollGridView gvClassify;
    @BindView(R.id.hsv_promotional_goods)
    HorizontalScrollView hsvPromotionalGoods;
    @BindView(R.id.test_button)
    Button test_button;
    @BindView(R.id.shopping_search_bar)
    LinearLayout shopping_search_bar;
    @BindView(R.id.bannerViewPager)
    BannerViewPager bannerViewPager;
    /**
     * 顶部搜索框
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_camera)
    ImageView tv_search_camera;

    /**
     * Used to inflate one row per group-buy entry into llPromotionalGoods.
     */
    private LayoutInflater mInflater;
    /**
     * Last index response; it stays null until the first one arrives, and while it is null the
     * category buttons do nothing.
     */
    private ShoppingIndexBean bean;
    /**
     * Backs the newest-goods grid; loadMore appends to it and item taps read goods ids from it by
     * position.
     */
    private List<GoodsBean> goodsLists;
    private List<ShoppingIndexBean.ClassBean> classBeansLists;
    private CommonAdapter<GoodsBean> adapter;
    private Badge cartBadge;
    /**
     * Only ever counts upward; nothing resets it, not even a refresh.
     */
    private int page = 1;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model, so that its results reach the show
        // methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragement_shopping_mall;
    }

    @Override
    protected void initView() {
        test_button.setOnClickListener(view -> startActivity(EditWebviwActivity.class));
        // When the status bar height is known, top padding of that height keeps the search bar
        // below the status bar; a result of 0 leaves the layout padding unchanged.
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        if (statusBarHeight != 0) {
            shopping_search_bar.setPadding(0, statusBarHeight, 0, 0);
        }
        // Fresh empty lists mean that during a refresh, taps on old grid items find no entry and
        // are ignored until new data arrives.
        goodsLists = new ArrayList<>();
        classBeansLists = new ArrayList<>();
        mInflater = LayoutInflater.from(getActivity());
        // Index data comes back in showShoppingIndexData and banner images come back in
        // showBanner.
        mPresenter.getShoppingIndexDataRequest(AppConstants.TOKEN);
        mPresenter.loadBanner();
        tvSearch.setOnClickListener((v) -> {
            startActivity(SearchGoodsActivity.class);
        });
        tv_search_camera.setOnClickListener((v) -> {
            startActivity(CameraActivity.class);
        });
        // Load-more is switched off here, so the load-more listener set below does not fire while
        // this setting holds.
        refreshLayout.setEnableLoadMore(false);
        // Ends the refresh animation after 1000 ms; because each pull re-runs initView, every
        // refresh closes after about a second, whatever the requests return.
        refreshLayout.finishRefresh(1000);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Re-running initView resets both lists, sends both requests again and replaces each
            // listener with an identical one.
            initView();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //加载下一页数据
            page++;
            // page starts at 1, so the first load-more asks for page 2; the returned goods are
            // appended in loadMore.
            mPresenter.loadMoreRequest(page);
        });
        gvLeastGoods.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores taps whose position no longer exists in the list, for example position 3
            // just after a refresh replaced the list with an empty one.
            if (goodsLists == null || goodsLists.size() <= position) {
                return;
            }
            Bundle bundle = new Bundle();
            // Concatenating with an empty string passes the id as a String, whatever type the
            // getter returns.
            bundle.putString("gid", "" + goodsLists.get(position).getGoods_id());
            startActivity(GoodsDetailActivity.class, bundle);
        });

        gvClassify.setOnItemClickListener((parent, view, position, id) -> {
            // Uses the same bounds guard as the newest-goods grid, but reads class entries and
            // sends the id under the "cid" key.
            if (classBeansLists == null || classBeansLists.size() <= position) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cid", "" + classBeansLists.get(position).getGc_id());
            startActivity(GoodsListActivity.class, bundle);
        });

        tvCart.setOnClickListener(view -> startActivity(ShoppingCartActivity.class));

    }


    @Override
    public void showShoppingIndexData(ShoppingIndexBean bean) {
        // A null response leaves the screen and the stored bean as they were.
        if (bean != null) {
            this.bean = bean;
            // loadMore later appends to this same list and then calls notifyDataSetChanged on the
            // adapter built from it.
            goodsLists = bean.getZxsp();
            adapter = new CommonAdapter<GoodsBean>(getActivity(), goodsLists, R.layout.item_home_least_goods) {
                @SuppressLint("SetTextI18n")
                @Override
                public void convert(ViewHolder holder, GoodsBean bean, int position) {
                    holder.setText(R.id.tv_goods_name, bean.getGoods_name());
                    // The price is shown after a "￥" sign; the market price on the next line is
                    // struck through.
                    holder.setText(R.id.tv_goods_price, "￥" + bean.getGoods_price());
                    ((TextView) holder.getView(R.id.tv_num)).setText(SpannableStringUtils.getBuilder("市场价￥").append(bean.getGoods_marketprice()).setStrikethrough().create());
                    ImageLoaderUtils.display(getActivity(), holder.getView(R.id.iv_goods), bean.getGoods_image());
                }
            };
            gvLeastGoods.setAdapter(adapter);
            // Kept for the gvClassify tap handler, which reads class ids from it by position.
            classBeansLists = bean.getClassX();
            // A single badge is bound to the cart view once the count is nonzero. Later loads
            // update its number, and a zero count hides it.
            if (bean.getCart_num() != 0 && (cartBadge == null || cartBadge.getTargetView() != tvCart)) {
                // The badge text size is 9 and its padding is 1, both given in dp because the
                // second argument is true; the badge sits at the top end of the cart view.
                cartBadge = new QBadgeView(getActivity())
                        .bindTarget(tvCart)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(9, true)
                        .setBadgePadding(1, true);
            }
            if (cartBadge != null) {
                cartBadge.setBadgeNumber(bean.getCart_num());
            }
            // A new adapter is built on every load, and each tap listener sits on the item's
            // ll_promotional_goods view rather than on the grid.
            gvPromotionGoods.setAdapter(new CommonAdapter<GoodsBean>(getActivity(), bean.getSptj(), R.layout.item_home_recommend_goods) {
                @Override
                public void convert(ViewHolder holder, GoodsBean goods, int position) {
                    ImageLoaderUtils.display(getActivity(), holder.getView(R.id.iv_recommend_goods), goods.getGoods_image());
                    holder.setText(R.id.tv_title, goods.getGoods_name());
                    holder.getView(R.id.ll_promotional_goods).setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", "" + goods.getGoods_id());
                        startActivity(GoodsDetailActivity.class, bundle);
                    });
                }
            });
            // Clearing first keeps a second load or a refresh from adding the group-buy rows
            // twice.
            llPromotionalGoods.removeAllViews();
            for (int i = 0; i < bean.getGroupbuy().size(); i++) {
                // Captured for the row's tap listener, which still needs this entry's goods id
                // after the loop has moved on.
                ShoppingIndexBean.GroupbuyBean groupbuyBean = bean.getGroupbuy().get(i);
                // Inflated with the container as parent for layout params but not attached;
                // addView at the end of the loop attaches it.
                View itemView = mInflater.inflate(R.layout.item_shopping_index_promotional_goods, llPromotionalGoods, false);
                ImageView goodsImage = itemView.findViewById(R.id.iv_promotion_goods);
                ImageLoaderUtils.display(getActivity(), goodsImage, bean.getGroupbuy().get(i).getGroupbuy_image());
                //限时促销商品价格
                TextView priceView = itemView.findViewById(R.id.tv_promotion_price);
                @SuppressLint("DefaultLocale")
                String priceText = "￥" + bean.getGroupbuy().get(i).getGroupbuy_price();
                SpannableString price = new SpannableString(priceText);
                // Starting at index 1 skips the "￥" sign, so in "￥25" only "25" is drawn 1.2 times
                // larger.
                price.setSpan(new RelativeSizeSpan(1.2f), 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(price);


                //原价
                @SuppressLint("DefaultLocale")
                String originalPriceText = "￥" + bean.getGroupbuy().get(i).getGoods_price();
                SpannableString originalPrice = new SpannableString(originalPriceText);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough covers the whole text, sign included, while the 1.0f size span
                // that follows keeps the number at normal size.
                originalPrice.setSpan(span, 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                originalPrice.setSpan(new RelativeSizeSpan(1.0f), 1, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView originalPriceView = itemView.findViewById(R.id.tv_original_price);
                originalPriceView.setText(originalPrice);

                itemView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", "" + groupbuyBean.getGoods_id());
                    startActivity(GoodsDetailActivity.class, bundle);
                });
                llPromotionalGoods.addView(itemView);
            }
        }
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void loadMore(List<GoodsBean> list) {
        // Ends the load-more indicator first, then appends. The adapter is null until index data
        // has arrived, and in that case only the list grows.
        refreshLayout.finishLoadMore();
        goodsLists.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBanner(List<ScBannerBean> list) {
        final List<String> mediaList = new ArrayList<>();
        // Banner image addresses are collected in response order, so the banner shows them in that
        // order.
        for (int i = 0; i < list.size(); i++) {
            mediaList.add(list.get(i).getImage());
        }
        //设置图片加载器
        //设置图片网址或地址的集合
        //必须最后调用的方法，启动轮播图。
        banner.setOnBannerListener(position -> {
        });
        // The tap listener set above does nothing. The image loader hands each path to Glide, and
        // start comes after both the images and the loader are set.
        banner.setImages(mediaList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                })
                .start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto play resumes each time the fragment comes back to the foreground.
        banner.startAutoPlay();
    }

    @OnClick({R.id.tv_modling_equitment, R.id.tv_shoe_making_tool, R.id.tv_face_equitment,
            R.id.tv_sew_equitment, R.id.tv_shoe_accessories, R.id.tv_accessories_consumables,
            R.id.tv_shoe_orbament, R.id.tv_shoe_consumables, R.id.tv_testing_maching,
            R.id.iv_middle_poster, R.id.tv_all_classification})
    public void click(View v) {
        // One bundle serves whichever button was pressed; only the "cid" key is ever filled.
        Bundle bundle = new Bundle();
        // The cases read class entries 0 to 7 by fixed index, so at least 8 entries are required.
        // With fewer, every class button here does nothing; tv_all_classification needs no class
        // data and always opens. iv_middle_poster has no case and does nothing.
        if (v.getId() == R.id.tv_all_classification) {
            startActivity(ClassifySearchActivity.class);
            return;
        }
        if (bean != null && bean.getClassX().size() >= 8) {
            switch (v.getId()) {
                case R.id.tv_modling_equitment:
                    // Buttons map to class entries out of layout order: for example
                    // tv_modling_equitment reads entry 6 and tv_shoe_consumables reads entry 0.
                    bundle.putString("cid", "" + bean.getClassX().get(6).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_shoe_making_tool:
                    bundle.putString("cid", "" + bean.getClassX().get(3).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_face_equitment:
                    bundle.putString("cid", "" + bean.getClassX().get(5).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_sew_equitment:
                    bundle.putString("cid", "" + bean.getClassX().get(4).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_shoe_accessories:
                    bundle.putString("cid", "" + bean.getClassX().get(2).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_accessories_consumables:
                    bundle.putString("cid", "" + bean.getClassX().get(1).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_shoe_orbament:
                    bundle.putString("cid", "" + bean.getClassX().get(7).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_shoe_consumables:
                    bundle.putString("cid", "" + bean.getClassX().get(0).getGc_id());
                    startActivity(GoodsListActivity.class, bundle);
                    break;
                case R.id.tv_testing_maching:
                    // Index 8 lies past the eight entries checked above, so this button needs at
                    // least 9 entries.
                    if (bean.getClassX().size() > 8) {
                        bundle.putString("cid", "" + bean.getClassX().get(8).getGc_id());
                        startActivity(GoodsListActivity.class, bundle);
                    }
                    break;
                case R.id.tv_all_classification:
                    startActivity(ClassifySearchActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the references this fragment holds, including the presenter, model, rx manager
        // and root view from the base class, before the base onDestroy runs.
        banner = null;
        adapter = null;
        classBeansLists = null;
        goodsLists = null;
        bean = null;
        mInflater = null;
        mModel = null;
        mPresenter = null;
        mRxManager = null;
        rootView = null;
        super.onDestroy();
    }
}
