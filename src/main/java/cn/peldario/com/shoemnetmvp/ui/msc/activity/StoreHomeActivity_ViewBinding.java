/*
 * ButterKnife binding that assigns StoreHomeActivity's view fields from layout ids and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view, and each lookup fails if the id is missing or the view has another type. unbind can run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the binding as cleared.
   */
  private StoreHomeActivity target;

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
    this.target = target;

    // The field description passed with each lookup is used in the error message when the view is
    // missing or of the wrong type.
    target.store_avatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'store_avatar'", SimpleDraweeView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_area_info = Utils.findRequiredViewAsType(source, R.id.store_area_info, "field 'store_area_info'", TextView.class);
    target.store_desccredit = Utils.findRequiredViewAsType(source, R.id.store_desccredit, "field 'store_desccredit'", TextView.class);
    target.store_servicecredit = Utils.findRequiredViewAsType(source, R.id.store_servicecredit, "field 'store_servicecredit'", TextView.class);
    target.store_deliverycredit = Utils.findRequiredViewAsType(source, R.id.store_deliverycredit, "field 'store_deliverycredit'", TextView.class);
    target.store_contact = Utils.findRequiredViewAsType(source, R.id.store_contact, "field 'store_contact'", LinearLayout.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", CheckBox.class);
    target.store_index = Utils.findRequiredViewAsType(source, R.id.store_index, "field 'store_index'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the views can still be nulled
    // after the binding is marked cleared.
    StoreHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_avatar = null;
    target.store_name = null;
    target.store_area_info = null;
    target.store_desccredit = null;
    target.store_servicecredit = null;
    target.store_deliverycredit = null;
    target.store_contact = null;
    target.tv_attention = null;
    target.store_index = null;
    target.llContainer = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
  }
}
