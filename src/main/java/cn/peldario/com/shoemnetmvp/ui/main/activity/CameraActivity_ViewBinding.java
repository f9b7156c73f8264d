/*
 * Binds CameraActivity's top bar, capture button, type list, mask image and click area to its
 * fields by view id, then clears them again. The constructor fills every field from a root view,
 * and unbind nulls the same five fields, so binding must come first and unbind may run only once.
 */
package cn.peldario.com.shoemnetmvp.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.HorizontalListView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Takes the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view is not of the stated class.
   */
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.topRly = Utils.findRequiredViewAsType(source, R.id.topRly, "field 'topRly'", RelativeLayout.class);
    target.takePicture = Utils.findRequiredViewAsType(source, R.id.takePicture, "field 'takePicture'", Button.class);
    target.search_type = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'search_type'", HorizontalListView.class);
    target.camera_mask_img = Utils.findRequiredViewAsType(source, R.id.camera_mask_img, "field 'camera_mask_img'", ImageView.class);
    target.camera_click = Utils.findRequiredViewAsType(source, R.id.camera_click, "field 'camera_click'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRly = null;
    target.takePicture = null;
    target.search_type = null;
    target.camera_mask_img = null;
    target.camera_click = null;
  }
}
