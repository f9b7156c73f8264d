/*
 * Binds the pager, counter text and back image of the big-picture screen into ScanBigPicActivity's
 * fields, looking each up by resource id under the given root view. unbind clears them again. It
 * can succeed only once, after which the binding no longer holds the activity.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ScanBigPicActivity_ViewBinding implements Unbinder {
  private ScanBigPicActivity target;

  public ScanBigPicActivity_ViewBinding(ScanBigPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanBigPicActivity_ViewBinding(ScanBigPicActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the field named in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanBigPicActivity target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvNum = null;
    target.ivBack = null;
  }
}
