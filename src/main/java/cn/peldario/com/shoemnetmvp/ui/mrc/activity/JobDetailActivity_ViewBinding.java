/*
 * Connects JobDetailActivity's view fields to its layout in the ButterKnife style. The constructor
 * finds each required view by id in the source view, checks its type and assigns it to the
 * matching field. unbind clears every one of those fields again. A binding instance can be unbound
 * only once, and the second attempt throws.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * Holds the activity only between binding and unbind, so the activity's fields can be set and
 * later cleared through it.
 */
public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as used up.
   */
  private JobDetailActivity target;

  /**
   * Binds against the activity window's decor view, so the layout must already be set; otherwise
   * the required lookups below fail.
   */
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the source or the view is of another
   * type. The quoted field description is used only in that error message.
   */
  public JobDetailActivity_ViewBinding(JobDetailActivity target, View source) {
    this.target = target;

    // Each field name must match a field declared in JobDetailActivity. Renaming one there without
    // changing it here breaks the binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    // The layout id tagcontainerLayout differs from the field name, so renaming either side needs
    // a change here.
    target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout, "field 'mTagContainerLayout'", TagContainerLayout.class);
    target.mrc_job_name = Utils.findRequiredViewAsType(source, R.id.mrc_job_name, "field 'mrc_job_name'", TextView.class);
    target.mrc_job_salary = Utils.findRequiredViewAsType(source, R.id.mrc_job_salary, "field 'mrc_job_salary'", TextView.class);
    target.mrc_job_hits = Utils.findRequiredViewAsType(source, R.id.mrc_job_hits, "field 'mrc_job_hits'", TextView.class);
    target.mrc_job_lastupdate = Utils.findRequiredViewAsType(source, R.id.mrc_job_lastupdate, "field 'mrc_job_lastupdate'", TextView.class);
    target.mrc_job_com_name = Utils.findRequiredViewAsType(source, R.id.mrc_job_com_name, "field 'mrc_job_com_name'", TextView.class);
    target.mrc_job_prtag = Utils.findRequiredViewAsType(source, R.id.mrc_job_prtag, "field 'mrc_job_prtag'", TextView.class);
    target.mrc_job_muntag = Utils.findRequiredViewAsType(source, R.id.mrc_job_muntag, "field 'mrc_job_muntag'", TextView.class);
    // This company row is bound as a RelativeLayout, which is the type its click listener in the
    // activity is set on.
    target.mrc_job_company = Utils.findRequiredViewAsType(source, R.id.mrc_job_company, "field 'mrc_job_company'", RelativeLayout.class);
    target.mrc_job_info_prtag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_prtag, "field 'mrc_job_info_prtag'", TextView.class);
    target.mrc_job_info_addrtag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_addrtag, "field 'mrc_job_info_addrtag'", TextView.class);
    target.mrc_job_info_marriagetag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_marriagetag, "field 'mrc_job_info_marriagetag'", TextView.class);
    target.mrc_job_info_edutag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_edutag, "field 'mrc_job_info_edutag'", TextView.class);
    target.mrc_job_info_numbertag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_numbertag, "field 'mrc_job_info_numbertag'", TextView.class);
    target.mrc_job_info_reporttag = Utils.findRequiredViewAsType(source, R.id.mrc_job_info_reporttag, "field 'mrc_job_info_reporttag'", TextView.class);
    target.mrc_job_description = Utils.findRequiredViewAsType(source, R.id.mrc_job_description, "field 'mrc_job_description'", TextView.class);
    target.mrc_job_linkman = Utils.findRequiredViewAsType(source, R.id.mrc_job_linkman, "field 'mrc_job_linkman'", TextView.class);
    target.mrc_job_linktel = Utils.findRequiredViewAsType(source, R.id.mrc_job_linktel, "field 'mrc_job_linktel'", TextView.class);
    target.mrc_job_telphone = Utils.findRequiredViewAsType(source, R.id.mrc_job_telphone, "field 'mrc_job_telphone'", TextView.class);
    target.mrc_job_address = Utils.findRequiredViewAsType(source, R.id.mrc_job_address, "field 'mrc_job_address'", TextView.class);
    target.mrc_job_sc = Utils.findRequiredViewAsType(source, R.id.mrc_job_sc, "field 'mrc_job_sc'", TextView.class);
    target.mrc_job_ysc = Utils.findRequiredViewAsType(source, R.id.mrc_job_ysc, "field 'mrc_job_ysc'", TextView.class);
    target.mrc_job_fx = Utils.findRequiredViewAsType(source, R.id.mrc_job_fx, "field 'mrc_job_fx'", TextView.class);
    // The apply button is a CheckBox; the activity relies on it for setChecked, setEnabled and
    // relabelling after an application.
    target.mrc_job_tdjl = Utils.findRequiredViewAsType(source, R.id.mrc_job_tdjl, "field 'mrc_job_tdjl'", CheckBox.class);
    target.mrc_person_show = Utils.findRequiredViewAsType(source, R.id.mrc_person_show, "field 'mrc_person_show'", LinearLayout.class);
    target.mrc_ljgt = Utils.findRequiredViewAsType(source, R.id.mrc_ljgt, "field 'mrc_ljgt'", Button.class);
    // The success and error panels are both required, because hideDetail toggles them against each
    // other.
    target.mrc_detail_suc = Utils.findRequiredViewAsType(source, R.id.mrc_detail_suc, "field 'mrc_detail_suc'", RelativeLayout.class);
    target.mrc_detail_err = Utils.findRequiredViewAsType(source, R.id.mrc_detail_err, "field 'mrc_detail_err'", LinearLayout.class);
    target.mrc_detail_err_msg = Utils.findRequiredViewAsType(source, R.id.mrc_detail_err_msg, "field 'mrc_detail_err_msg'", TextView.class);
  }

  /**
   * Clears the bound fields so the views are no longer referenced from the activity.
   */
  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step failed the binding would still count as
    // released.
    this.target = null;

    // Every field set in the constructor is cleared in the same order. Any field added there must
    // also be added here so no view reference is left behind.
    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mTagContainerLayout = null;
    target.mrc_job_name = null;
    target.mrc_job_salary = null;
    target.mrc_job_hits = null;
    target.mrc_job_lastupdate = null;
    target.mrc_job_com_name = null;
    target.mrc_job_prtag = null;
    target.mrc_job_muntag = null;
    target.mrc_job_company = null;
    target.mrc_job_info_prtag = null;
    target.mrc_job_info_addrtag = null;
    target.mrc_job_info_marriagetag = null;
    target.mrc_job_info_edutag = null;
    target.mrc_job_info_numbertag = null;
    target.mrc_job_info_reporttag = null;
    target.mrc_job_description = null;
    target.mrc_job_linkman = null;
    target.mrc_job_linktel = null;
    target.mrc_job_telphone = null;
    target.mrc_job_address = null;
    target.mrc_job_sc = null;
    target.mrc_job_ysc = null;
    target.mrc_job_fx = null;
    target.mrc_job_tdjl = null;
    target.mrc_person_show = null;
    target.mrc_ljgt = null;
    target.mrc_detail_suc = null;
    target.mrc_detail_err = null;
    target.mrc_detail_err_msg = null;
  }
}
