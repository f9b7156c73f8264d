/*
 * Binds CompanyJobFragment's four view fields to views in its layout by id, and sets them back to
 * null on unbind.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.NoScrollGridView;

public class CompanyJobFragment_ViewBinding implements Unbinder {
  private CompanyJobFragment target;

  public CompanyJobFragment_ViewBinding(CompanyJobFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.mrc_job_list = Utils.findRequiredViewAsType(source, R.id.mrc_job_list, "field 'mrc_job_list'", NoScrollGridView.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", TextView.class);
    target.mrc_fragment_more = Utils.findRequiredViewAsType(source, R.id.mrc_fragment_more, "field 'mrc_fragment_more'", TextView.class);
    target.mrc_load_all = Utils.findRequiredViewAsType(source, R.id.mrc_load_all, "field 'mrc_load_all'", TextView.class);
  }

  /**
   * Works only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CompanyJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrc_job_list = null;
    target.mrc_empty = null;
    target.mrc_fragment_more = null;
    target.mrc_load_all = null;
  }
}
