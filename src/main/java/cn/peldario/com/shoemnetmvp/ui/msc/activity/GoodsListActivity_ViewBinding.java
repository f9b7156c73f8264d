/*
 * Binds the activity's view fields by looking up each one by resource id in a source view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so the views are found only once the layout
 * is in the window. unbind() may be called only once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The quoted string names the field in that error.
    target.gvGoodsList = Utils.findRequiredViewAsType(source, R.id.gv_goods_list, "field 'gvGoodsList'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chkLeast = Utils.findRequiredViewAsType(source, R.id.chk_least, "field 'chkLeast'", CheckBox.class);
    target.chkSalesVolume = Utils.findRequiredViewAsType(source, R.id.chk_sales_volume, "field 'chkSalesVolume'", CheckBox.class);
    target.chkPopularity = Utils.findRequiredViewAsType(source, R.id.chk_popularity, "field 'chkPopularity'", CheckBox.class);
    target.chkPrice = Utils.findRequiredViewAsType(source, R.id.chk_price, "field 'chkPrice'", CheckBox.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.et_search_btn = Utils.findRequiredViewAsType(source, R.id.et_search_btn, "field 'et_search_btn'", Button.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGoodsList = null;
    target.refreshLayout = null;
    target.chkLeast = null;
    target.chkSalesVolume = null;
    target.chkPopularity = null;
    target.chkPrice = null;
    target.tvEmpty = null;
    target.ivBack = null;
    target.etSearch = null;
    target.et_search_btn = null;
  }
}
