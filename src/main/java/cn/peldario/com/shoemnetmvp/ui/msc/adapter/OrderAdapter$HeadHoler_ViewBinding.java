/*
 * Connects OrderAdapter.HeadHoler's store name and status text fields to views found by id in the
 * row. unbind releases both, after which the holder keeps no view references.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderAdapter$HeadHoler_ViewBinding implements Unbinder {
  private OrderAdapter.HeadHoler target;

  public OrderAdapter$HeadHoler_ViewBinding(OrderAdapter.HeadHoler target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type raises an error naming the
    // field.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.HeadHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeat call hits the check above.
    this.target = null;

    target.storeName = null;
    target.tvStatus = null;
  }
}
