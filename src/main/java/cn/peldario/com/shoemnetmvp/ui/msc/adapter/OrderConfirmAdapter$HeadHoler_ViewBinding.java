/*
 * Connects OrderConfirmAdapter.HeadHoler's store name and status text to views found by id in the
 * row, and releases both in unbind. It uses the same ids as the order list's head row, because
 * both adapters inflate item_order_head.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderConfirmAdapter$HeadHoler_ViewBinding implements Unbinder {
  private OrderConfirmAdapter.HeadHoler target;

  public OrderConfirmAdapter$HeadHoler_ViewBinding(OrderConfirmAdapter.HeadHoler target,
      View source) {
    this.target = target;

    // Each required lookup raises an error naming its field if the id is missing or the view is
    // not a TextView.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmAdapter.HeadHoler target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.tvStatus = null;
  }
}
