/*
 * Binds the end-row holder of OrderAdapter to its views. The constructor finds the subtotal text
 * and the operate button by id and assigns them to the holder's fields. unbind clears both fields
 * and can run only once per binding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderAdapter$EndHolder_ViewBinding implements Unbinder {
  private OrderAdapter.EndHolder target;

  public OrderAdapter$EndHolder_ViewBinding(OrderAdapter.EndHolder target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.btnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btnOperate'", Button.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.EndHolder target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtotal = null;
    target.btnOperate = null;
  }
}
