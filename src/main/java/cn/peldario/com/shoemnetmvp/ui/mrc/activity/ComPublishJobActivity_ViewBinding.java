/*
 * Wires the publish-job form's view fields to views found under a root view, and clears them again
 * on unbind. Construction does all lookups at once, so every listed id must exist in the inflated
 * layout before it runs.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ComPublishJobActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ComPublishJobActivity target;

  public ComPublishJobActivity_ViewBinding(ComPublishJobActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ComPublishJobActivity_ViewBinding(ComPublishJobActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_job_name = Utils.findRequiredViewAsType(source, R.id.mrc_job_name, "field 'mrc_job_name'", TextView.class);
    target.mrc_job_hy = Utils.findRequiredViewAsType(source, R.id.mrc_job_hy, "field 'mrc_job_hy'", TextView.class);
    target.mrc_job_classid = Utils.findRequiredViewAsType(source, R.id.mrc_job_classid, "field 'mrc_job_classid'", TextView.class);
    target.mrc_job_salary = Utils.findRequiredViewAsType(source, R.id.mrc_job_salary, "field 'mrc_job_salary'", TextView.class);
    target.mrc_job_cityid = Utils.findRequiredViewAsType(source, R.id.mrc_job_cityid, "field 'mrc_job_cityid'", TextView.class);
    target.mrc_type = Utils.findRequiredViewAsType(source, R.id.mrc_type, "field 'mrc_type'", TextView.class);
    target.mrc_job_days = Utils.findRequiredViewAsType(source, R.id.mrc_job_days, "field 'mrc_job_days'", TextView.class);
    target.mrc_job_description = Utils.findRequiredViewAsType(source, R.id.mrc_job_description, "field 'mrc_job_description'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    ComPublishJobActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer holds the activity after unbind.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mrc_job_name = null;
    target.mrc_job_hy = null;
    target.mrc_job_classid = null;
    target.mrc_job_salary = null;
    target.mrc_job_cityid = null;
    target.mrc_type = null;
    target.mrc_job_days = null;
    target.mrc_job_description = null;
    target.tv_save = null;
  }
}
