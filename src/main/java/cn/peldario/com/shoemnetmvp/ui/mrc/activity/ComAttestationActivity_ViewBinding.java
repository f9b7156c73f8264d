/*
 * Binds the company-verification screen's top bar, toolbar, title, name field, status text, photo
 * and two action views by id, and nulls them all again on unbind.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ComAttestationActivity_ViewBinding implements Unbinder {
  private ComAttestationActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this runs.
   */
  public ComAttestationActivity_ViewBinding(ComAttestationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComAttestationActivity_ViewBinding(ComAttestationActivity target, View source) {
    this.target = target;

    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mrc_com_name = Utils.findRequiredViewAsType(source, R.id.mrc_com_name, "field 'mrc_com_name'", EditText.class);
    target.mrc_rz_msg = Utils.findRequiredViewAsType(source, R.id.mrc_rz_msg, "field 'mrc_rz_msg'", TextView.class);
    target.mrc_photo = Utils.findRequiredViewAsType(source, R.id.mrc_photo, "field 'mrc_photo'", ImageView.class);
    target.mrc_rz_restart = Utils.findRequiredViewAsType(source, R.id.mrc_rz_restart, "field 'mrc_rz_restart'", TextView.class);
    // The submit field is bound to the layout id spelled mrc_rz_sumbit, while the quoted field
    // name used in lookup error messages is mrc_rz_submit.
    target.mrc_rz_submit = Utils.findRequiredViewAsType(source, R.id.mrc_rz_sumbit, "field 'mrc_rz_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ComAttestationActivity target = this.target;
    // Unbinding twice throws instead of nulling an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any code that runs later must not
    // use them.
    target.startBar = null;
    target.toolbar = null;
    target.title = null;
    target.mrc_com_name = null;
    target.mrc_rz_msg = null;
    target.mrc_photo = null;
    target.mrc_rz_restart = null;
    target.mrc_rz_submit = null;
  }
}
