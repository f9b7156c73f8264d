/*
 * Connects an ImgContrastActivity to its layout views. The constructor finds eight views by
 * resource id under a root view and stores each one in a field of the activity, and unbind clears
 * those fields again. The one-argument constructor uses the activity window's decor view as that
 * root. Binding must happen after the activity's layout is set, because every lookup is required.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImgContrastActivity_ViewBinding implements Unbinder {
  private ImgContrastActivity target;

  public ImgContrastActivity_ViewBinding(ImgContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgContrastActivity_ViewBinding(ImgContrastActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The check_* fields are
    // bound to ids named onClick_*, so a layout change must keep those id names.
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.contrast_img = Utils.findRequiredViewAsType(source, R.id.contrast_img, "field 'contrast_img'", SimpleDraweeView.class);
    target.contrast_goods_list = Utils.findRequiredViewAsType(source, R.id.contrast_goods_list, "field 'contrast_goods_list'", GridView.class);
    target.contrast_close = Utils.findRequiredViewAsType(source, R.id.contrast_close, "field 'contrast_close'", ImageView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.onClick_all, "field 'check_all'", TextView.class);
    target.check_xd = Utils.findRequiredViewAsType(source, R.id.onClick_xd, "field 'check_xd'", TextView.class);
    target.check_sk = Utils.findRequiredViewAsType(source, R.id.onClick_sk, "field 'check_sk'", TextView.class);
    target.check_other = Utils.findRequiredViewAsType(source, R.id.onClick_other, "field 'check_other'", TextView.class);
  }

  @Override
  public void unbind() {
    ImgContrastActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrc_empty = null;
    target.contrast_img = null;
    target.contrast_goods_list = null;
    target.contrast_close = null;
    target.check_all = null;
    target.check_xd = null;
    target.check_sk = null;
    target.check_other = null;
  }
}
