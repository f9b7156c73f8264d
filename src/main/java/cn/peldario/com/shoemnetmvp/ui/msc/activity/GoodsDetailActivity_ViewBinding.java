/*
 * Connects GoodsDetailActivity's view fields to widgets found by id and releases them again. The
 * constructor looks up all thirty-four views, searching from the activity's decor view unless a
 * root view is passed, and stores each typed reference directly in the activity's fields. unbind
 * nulls the same fields and drops the activity reference, so the activity must not touch these
 * views after unbinding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * With the decor view as the search root, every id below may sit anywhere in the activity's
   * window, but each one must be present.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // The quoted string only feeds the error raised when an id is missing or the view cannot be
    // cast to the class given last.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCess = Utils.findRequiredViewAsType(source, R.id.tv_cess, "field 'tvCess'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvEnterStore = Utils.findRequiredViewAsType(source, R.id.tv_enter_store, "field 'tvEnterStore'", TextView.class);
    target.tvPullToLoad = Utils.findRequiredViewAsType(source, R.id.tv_pull_to_load, "field 'tvPullToLoad'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // The class argument decides the field's type: iv_share is looked up as a TextView, so the
    // view with this id in the layout must be one.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", TextView.class);
    target.ivAddToCart = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'ivAddToCart'", ImageView.class);
    target.ivPurchaseImmediately = Utils.findRequiredViewAsType(source, R.id.iv_purchase_immediately, "field 'ivPurchaseImmediately'", ImageView.class);
    target.details_back_image = Utils.findRequiredViewAsType(source, R.id.details_back_image, "field 'details_back_image'", ImageView.class);
    // The id and the field name differ here: field title is bound to details_toolbar_title, and an
    // error message would name the field, not the id.
    target.title = Utils.findRequiredViewAsType(source, R.id.details_toolbar_title, "field 'title'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvLogisticsService = Utils.findRequiredViewAsType(source, R.id.tv_logistics_service, "field 'tvLogisticsService'", TextView.class);
    target.tv_param_content = Utils.findRequiredViewAsType(source, R.id.tv_param_content, "field 'tv_param_content'", TextView.class);
    // tv_param_more is bound as a NoScrollGridView, not a TextView, even though it shares the tv_
    // prefix with its neighbours.
    target.tv_param_more = Utils.findRequiredViewAsType(source, R.id.tv_param_more, "field 'tv_param_more'", NoScrollGridView.class);
    target.details_scroll_view = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'details_scroll_view'", NestedScrollView.class);
    target.details_toolbar_container = Utils.findRequiredViewAsType(source, R.id.details_toolbar_container, "field 'details_toolbar_container'", LinearLayout.class);
    target.tv_price_goods = Utils.findRequiredViewAsType(source, R.id.tv_price_goods, "field 'tv_price_goods'", TextView.class);
    // tv_chuxiao_hint is likewise bound as a LinearLayout rather than a text view.
    target.tv_chuxiao_hint = Utils.findRequiredViewAsType(source, R.id.tv_chuxiao_hint, "field 'tv_chuxiao_hint'", LinearLayout.class);
    target.tv_chuxiao_type = Utils.findRequiredViewAsType(source, R.id.tv_chuxiao_type, "field 'tv_chuxiao_type'", TextView.class);
    target.tv_chuxiao_title = Utils.findRequiredViewAsType(source, R.id.tv_chuxiao_title, "field 'tv_chuxiao_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields, so a repeated unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference drops the activity's hold on every bound view; the fields are cleared
    // in the same order in which they were bound.
    target.banner = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvCess = null;
    target.tvGoodsName = null;
    target.tvFreight = null;
    target.tvSalesVolume = null;
    target.tvStock = null;
    target.tvParam = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvEnterStore = null;
    target.tvPullToLoad = null;
    target.tabLayout = null;
    target.flContainer = null;
    target.tvStore = null;
    target.tvCollection = null;
    target.iv_share = null;
    target.ivAddToCart = null;
    target.ivPurchaseImmediately = null;
    target.details_back_image = null;
    target.title = null;
    target.tvDescribe = null;
    target.tvService = null;
    target.tvLogisticsService = null;
    target.tv_param_content = null;
    target.tv_param_more = null;
    target.details_scroll_view = null;
    target.details_toolbar_container = null;
    target.tv_price_goods = null;
    target.tv_chuxiao_hint = null;
    target.tv_chuxiao_type = null;
    target.tv_chuxiao_title = null;
  }
}
