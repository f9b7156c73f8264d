/*
 * Fills the five view fields of OrderConfirmAdapter.MiddleHolder from the goods row: image, name,
 * price, data container and tax rate. unbind nulls them all again. Since both adapters inflate
 * item_order_middle, these ids match the ones used for OrderAdapter's middle rows. Each lookup is
 * required, and unbind works once only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderConfirmAdapter$MiddleHolder_ViewBinding implements Unbinder {
  private OrderConfirmAdapter.MiddleHolder target;

  public OrderConfirmAdapter$MiddleHolder_ViewBinding(OrderConfirmAdapter.MiddleHolder target,
      View source) {
    this.target = target;

    // Lookups run top to bottom, and the first missing or wrongly typed view aborts the
    // constructor with an error naming that field.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.goodsTaxRate = Utils.findRequiredViewAsType(source, R.id.goods_tax_rate, "field 'goodsTaxRate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmAdapter.MiddleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, further unbind calls throw at the check above.
    this.target = null;

    target.goodsImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.llData = null;
    target.goodsTaxRate = null;
  }
}
