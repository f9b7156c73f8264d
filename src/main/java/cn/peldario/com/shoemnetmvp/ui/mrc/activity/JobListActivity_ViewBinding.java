/*
 * Fills JobListActivity's view fields by looking up each id in a source view, which defaults to
 * the activity window's decor view, and clears those fields on unbind. Every lookup is required,
 * so a missing id or a view of the wrong type fails at bind time with a message naming the field.
 * Unbinding works once; a second call throws IllegalStateException.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  public JobListActivity_ViewBinding(JobListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobListActivity_ViewBinding(JobListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // search_btn is bound to R.id.tv_submit rather than an id matching the field name.
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'search_btn'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.mrc_filtrate_area = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_area, "field 'mrc_filtrate_area'", TextView.class);
    target.mrc_filtrate_Jclass = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_Jclass, "field 'mrc_filtrate_Jclass'", TextView.class);
    target.mrc_filtrate_salary = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_salary, "field 'mrc_filtrate_salary'", TextView.class);
    target.mrc_filtrate_other = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_other, "field 'mrc_filtrate_other'", TextView.class);
  }

  @Override
  public void unbind() {
    JobListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the null check above
    // instead of running again.
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.search_btn = null;
    target.toolbar = null;
    target.startBar = null;
    target.mrc_list = null;
    target.mrc_empty = null;
    target.mrc_filtrate_area = null;
    target.mrc_filtrate_Jclass = null;
    target.mrc_filtrate_salary = null;
    target.mrc_filtrate_other = null;
  }
}
