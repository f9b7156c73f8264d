/*
 * Binds the resume-editing screen's view fields to views found by id in its layout, and clears
 * them again on unbind. Each field on the activity is filled once in the constructor from the
 * given root view. Unbind nulls every field and drops the activity reference, so it can succeed
 * only once per binding.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all of these view references when its
 * screen is torn down.
 */
public class AddMyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks this binding as already cleared.
   */
  private AddMyResumeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or the lookups fail.
   */
  public AddMyResumeActivity_ViewBinding(AddMyResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMyResumeActivity_ViewBinding(AddMyResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_avatar = Utils.findRequiredViewAsType(source, R.id.mrc_avatar, "field 'mrc_avatar'", ImageView.class);
    target.mrc_resume_name = Utils.findRequiredViewAsType(source, R.id.mrc_resume_name, "field 'mrc_resume_name'", EditText.class);
    target.mrc_resume_uname = Utils.findRequiredViewAsType(source, R.id.mrc_resume_uname, "field 'mrc_resume_uname'", EditText.class);
    target.mrc_resume_hy = Utils.findRequiredViewAsType(source, R.id.mrc_resume_hy, "field 'mrc_resume_hy'", TextView.class);
    target.mrc_resume_job_classid = Utils.findRequiredViewAsType(source, R.id.mrc_resume_job_classid, "field 'mrc_resume_job_classid'", TextView.class);
    target.mrc_resume_salary = Utils.findRequiredViewAsType(source, R.id.mrc_resume_salary, "field 'mrc_resume_salary'", TextView.class);
    target.mrc_resume_cityid = Utils.findRequiredViewAsType(source, R.id.mrc_resume_cityid, "field 'mrc_resume_cityid'", TextView.class);
    target.mrc_resume_type = Utils.findRequiredViewAsType(source, R.id.mrc_resume_type, "field 'mrc_resume_type'", TextView.class);
    target.mrc_resume_report = Utils.findRequiredViewAsType(source, R.id.mrc_resume_report, "field 'mrc_resume_report'", TextView.class);
    target.mrc_resume_jobstatus = Utils.findRequiredViewAsType(source, R.id.mrc_resume_jobstatus, "field 'mrc_resume_jobstatus'", TextView.class);
    target.mrc_resume_sex = Utils.findRequiredViewAsType(source, R.id.mrc_resume_sex, "field 'mrc_resume_sex'", TextView.class);
    target.mrc_resume_birthday = Utils.findRequiredViewAsType(source, R.id.mrc_resume_birthday, "field 'mrc_resume_birthday'", TextView.class);
    target.mrc_resume_edu = Utils.findRequiredViewAsType(source, R.id.mrc_resume_edu, "field 'mrc_resume_edu'", TextView.class);
    target.mrc_resume_exp = Utils.findRequiredViewAsType(source, R.id.mrc_resume_exp, "field 'mrc_resume_exp'", TextView.class);
    // The only checkbox among the bound views; the label beside it is a separate TextView bound on
    // the next line.
    target.mrc_set_defaults = Utils.findRequiredViewAsType(source, R.id.mrc_set_defaults, "field 'mrc_set_defaults'", CheckBox.class);
    target.tv_set_default = Utils.findRequiredViewAsType(source, R.id.tv_set_default, "field 'tv_set_default'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMyResumeActivity target = this.target;
    // A second unbind call fails fast here instead of silently nulling an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the activity; the fields below are then nulled
    // through the local copy.
    this.target = null;

    // Nulling each view field lets the views be collected while the activity object lives on; the
    // activity must not use these fields after unbind.
    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mrc_avatar = null;
    target.mrc_resume_name = null;
    target.mrc_resume_uname = null;
    target.mrc_resume_hy = null;
    target.mrc_resume_job_classid = null;
    target.mrc_resume_salary = null;
    target.mrc_resume_cityid = null;
    target.mrc_resume_type = null;
    target.mrc_resume_report = null;
    target.mrc_resume_jobstatus = null;
    target.mrc_resume_sex = null;
    target.mrc_resume_birthday = null;
    target.mrc_resume_edu = null;
    target.mrc_resume_exp = null;
    target.mrc_set_defaults = null;
    target.tv_set_default = null;
    target.tv_save = null;
  }
}
