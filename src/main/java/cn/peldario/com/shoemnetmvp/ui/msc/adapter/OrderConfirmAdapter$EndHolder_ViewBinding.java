/*
 * Binds the message input of OrderConfirmAdapter.EndHolder. The constructor finds the edit text by
 * id and stores it, and unbind drops that reference. After that the binding cannot be unbound
 * again.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderConfirmAdapter$EndHolder_ViewBinding implements Unbinder {
  private OrderConfirmAdapter.EndHolder target;

  public OrderConfirmAdapter$EndHolder_ViewBinding(OrderConfirmAdapter.EndHolder target,
      View source) {
    this.target = target;

    // A missing et_message view, or one that is not an EditText, raises an error naming etMessage.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderConfirmAdapter.EndHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes a later call fail at the check above.
    this.target = null;

    target.etMessage = null;
  }
}
