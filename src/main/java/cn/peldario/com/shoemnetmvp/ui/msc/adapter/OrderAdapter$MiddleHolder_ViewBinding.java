/*
 * Fills the five view fields of OrderAdapter.MiddleHolder from the inflated row: goods image,
 * name, price, the data container and the tax rate text. unbind nulls all five again. Every lookup
 * is required, so the constructor needs a view that contains each id. unbind can be called only
 * once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderAdapter$MiddleHolder_ViewBinding implements Unbinder {
  private OrderAdapter.MiddleHolder target;

  public OrderAdapter$MiddleHolder_ViewBinding(OrderAdapter.MiddleHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view stops the constructor
    // with an error naming that field.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.goodsTaxRate = Utils.findRequiredViewAsType(source, R.id.goods_tax_rate, "field 'goodsTaxRate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.MiddleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here target is null, and any later unbind call throws at the check above.
    this.target = null;

    target.goodsImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    // llData is cleared like the text fields, though it is a LinearLayout container.
    target.llData = null;
    target.goodsTaxRate = null;
  }
}
