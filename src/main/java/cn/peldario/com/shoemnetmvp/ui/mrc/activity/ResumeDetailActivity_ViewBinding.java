/*
 * Binds the view fields of ResumeDetailActivity to views looked up by id in a source view, and
 * clears them again through the Butterknife Unbinder contract. Each constructor runs every lookup
 * in one pass and records the activity in target. unbind() then sets every bound field to null.
 * The same field list appears in both methods, so a field added to one must also be added to the
 * other. Once target has been cleared, the binding cannot be reused.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

/**
 * Holds the activity only between construction and unbind(), so the activity does not keep its old
 * views after teardown.
 */
public class ResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and null after unbind(); unbind() reads it as the guard against a second
   * call.
   */
  private ResumeDetailActivity target;

  /**
   * Looks the views up in the window's decor view, so the activity's content view must already be
   * set; otherwise the required lookups fail.
   */
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains every listed id, which lets a caller bind against an
   * inflated view instead of the window.
   */
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view is not of the given
    // class. Because fields are assigned in order, a failure part-way leaves the earlier fields
    // set and the later ones unset. The quoted field name only labels the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_resume_photo = Utils.findRequiredViewAsType(source, R.id.mrc_resume_photo, "field 'mrc_resume_photo'", ImageView.class);
    target.mrc_resume_uname = Utils.findRequiredViewAsType(source, R.id.mrc_resume_uname, "field 'mrc_resume_uname'", TextView.class);
    target.mrc_resume_lastupdate = Utils.findRequiredViewAsType(source, R.id.mrc_resume_lastupdate, "field 'mrc_resume_lastupdate'", TextView.class);
    target.mrc_resume_sex = Utils.findRequiredViewAsType(source, R.id.mrc_resume_sex, "field 'mrc_resume_sex'", TextView.class);
    target.mrc_resume_age = Utils.findRequiredViewAsType(source, R.id.mrc_resume_age, "field 'mrc_resume_age'", TextView.class);
    target.mrc_resume_exp = Utils.findRequiredViewAsType(source, R.id.mrc_resume_exp, "field 'mrc_resume_exp'", TextView.class);
    target.mrc_resume_hits = Utils.findRequiredViewAsType(source, R.id.mrc_resume_hits, "field 'mrc_resume_hits'", TextView.class);
    target.mrc_resume_edu = Utils.findRequiredViewAsType(source, R.id.mrc_resume_edu, "field 'mrc_resume_edu'", TextView.class);
    target.mrc_resume_living = Utils.findRequiredViewAsType(source, R.id.mrc_resume_living, "field 'mrc_resume_living'", TextView.class);
    target.mrc_resume_Job_yx = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_yx, "field 'mrc_resume_Job_yx'", TextView.class);
    target.mrc_resume_Job_salary = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_salary, "field 'mrc_resume_Job_salary'", TextView.class);
    target.mrc_resume_job_type = Utils.findRequiredViewAsType(source, R.id.mrc_resume_job_type, "field 'mrc_resume_job_type'", TextView.class);
    target.mrc_resume_Job_report = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_report, "field 'mrc_resume_Job_report'", TextView.class);
    target.mrc_resume_Job_addr = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_addr, "field 'mrc_resume_Job_addr'", TextView.class);
    target.mrc_resume_Job_hy = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_hy, "field 'mrc_resume_Job_hy'", TextView.class);
    target.mrc_resume_Job_status = Utils.findRequiredViewAsType(source, R.id.mrc_resume_Job_status, "field 'mrc_resume_Job_status'", TextView.class);
    // This id must be a LinearLayout in the layout, unlike the text rows around it; a type
    // mismatch fails at bind time rather than on first use.
    target.mrc_touch_show = Utils.findRequiredViewAsType(source, R.id.mrc_touch_show, "field 'mrc_touch_show'", LinearLayout.class);
    target.mrc_resume_calltel = Utils.findRequiredViewAsType(source, R.id.mrc_resume_calltel, "field 'mrc_resume_calltel'", TextView.class);
    target.mrc_resume_telphone = Utils.findRequiredViewAsType(source, R.id.mrc_resume_telphone, "field 'mrc_resume_telphone'", TextView.class);
    target.mrc_resume_email = Utils.findRequiredViewAsType(source, R.id.mrc_resume_email, "field 'mrc_resume_email'", TextView.class);
    target.mrc_touch_hide = Utils.findRequiredViewAsType(source, R.id.mrc_touch_hide, "field 'mrc_touch_hide'", TextView.class);
    target.mrc_button_show = Utils.findRequiredViewAsType(source, R.id.mrc_button_show, "field 'mrc_button_show'", LinearLayout.class);
    // Bound as a CheckBox, so its checked state is available to the activity directly.
    target.mrc_resume_collect = Utils.findRequiredViewAsType(source, R.id.mrc_resume_collect, "field 'mrc_resume_collect'", CheckBox.class);
    target.mrc_resume_callphone = Utils.findRequiredViewAsType(source, R.id.mrc_resume_callphone, "field 'mrc_resume_callphone'", TextView.class);
    target.mrc_resume_msyq = Utils.findRequiredViewAsType(source, R.id.mrc_resume_msyq, "field 'mrc_resume_msyq'", TextView.class);
    target.mrc_resume_ymsyq = Utils.findRequiredViewAsType(source, R.id.mrc_resume_ymsyq, "field 'mrc_resume_ymsyq'", TextView.class);
    // The last lookup; it runs only if every earlier id resolved.
    target.mrc_ljgt = Utils.findRequiredViewAsType(source, R.id.mrc_ljgt, "field 'mrc_ljgt'", Button.class);
  }

  /**
   * Can be called only once per binding instance.
   */
  @Override
  public void unbind() {
    ResumeDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently nulling fields on an
    // activity that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard holds even though the remaining steps
    // never fail.
    this.target = null;

    // Nulling each field drops the activity's references to the views. Any use of these fields
    // after this point sees null.
    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mrc_resume_photo = null;
    target.mrc_resume_uname = null;
    target.mrc_resume_lastupdate = null;
    target.mrc_resume_sex = null;
    target.mrc_resume_age = null;
    target.mrc_resume_exp = null;
    target.mrc_resume_hits = null;
    target.mrc_resume_edu = null;
    target.mrc_resume_living = null;
    target.mrc_resume_Job_yx = null;
    target.mrc_resume_Job_salary = null;
    target.mrc_resume_job_type = null;
    target.mrc_resume_Job_report = null;
    target.mrc_resume_Job_addr = null;
    target.mrc_resume_Job_hy = null;
    target.mrc_resume_Job_status = null;
    target.mrc_touch_show = null;
    target.mrc_resume_calltel = null;
    target.mrc_resume_telphone = null;
    target.mrc_resume_email = null;
    target.mrc_touch_hide = null;
    target.mrc_button_show = null;
    target.mrc_resume_collect = null;
    target.mrc_resume_callphone = null;
    target.mrc_resume_msyq = null;
    target.mrc_resume_ymsyq = null;
    target.mrc_ljgt = null;
  }
}
