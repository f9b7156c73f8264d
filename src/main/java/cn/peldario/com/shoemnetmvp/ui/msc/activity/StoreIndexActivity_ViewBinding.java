/*
 * Binds the activity's view fields to layout views by id and clears them again. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * id under source with Utils.findRequiredViewAsType, which throws if a view is missing or has the
 * wrong type and names the field in the message. unbind nulls every field it set and may run only
 * once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private StoreIndexActivity target;

  public StoreIndexActivity_ViewBinding(StoreIndexActivity target) {
    // Needs the activity's content to be set already, or the lookups below find no views.
    this(target, target.getWindow().getDecorView());
  }

  public StoreIndexActivity_ViewBinding(StoreIndexActivity target, View source) {
    this.target = target;

    // Every field in this block must exist in the layout with the matching class; for example,
    // gv_goods_list must be a GridView.
    target.gvGoodsList = Utils.findRequiredViewAsType(source, R.id.gv_goods_list, "field 'gvGoodsList'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chkLeast = Utils.findRequiredViewAsType(source, R.id.chk_least, "field 'chkLeast'", CheckBox.class);
    target.chkSalesVolume = Utils.findRequiredViewAsType(source, R.id.chk_sales_volume, "field 'chkSalesVolume'", CheckBox.class);
    target.chkPopularity = Utils.findRequiredViewAsType(source, R.id.chk_popularity, "field 'chkPopularity'", CheckBox.class);
    target.chkPrice = Utils.findRequiredViewAsType(source, R.id.chk_price, "field 'chkPrice'", CheckBox.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.store_top = Utils.findRequiredViewAsType(source, R.id.store_top, "field 'store_top'", RelativeLayout.class);
    target.store_avatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'store_avatar'", SimpleDraweeView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_area_info = Utils.findRequiredViewAsType(source, R.id.store_area_info, "field 'store_area_info'", TextView.class);
    target.store_desccredit = Utils.findRequiredViewAsType(source, R.id.store_desccredit, "field 'store_desccredit'", TextView.class);
    target.store_servicecredit = Utils.findRequiredViewAsType(source, R.id.store_servicecredit, "field 'store_servicecredit'", TextView.class);
    target.store_deliverycredit = Utils.findRequiredViewAsType(source, R.id.store_deliverycredit, "field 'store_deliverycredit'", TextView.class);
    target.store_attention = Utils.findRequiredViewAsType(source, R.id.store_attention, "field 'store_attention'", LinearLayout.class);
    target.store_contact = Utils.findRequiredViewAsType(source, R.id.store_contact, "field 'store_contact'", LinearLayout.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", CheckBox.class);
    target.store_home = Utils.findRequiredViewAsType(source, R.id.store_home, "field 'store_home'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreIndexActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the activity is gone.
    target.gvGoodsList = null;
    target.refreshLayout = null;
    target.chkLeast = null;
    target.chkSalesVolume = null;
    target.chkPopularity = null;
    target.chkPrice = null;
    target.tvEmpty = null;
    target.store_top = null;
    target.store_avatar = null;
    target.store_name = null;
    target.store_area_info = null;
    target.store_desccredit = null;
    target.store_servicecredit = null;
    target.store_deliverycredit = null;
    target.store_attention = null;
    target.store_contact = null;
    target.tv_attention = null;
    target.store_home = null;
    target.iv_share = null;
  }
}
