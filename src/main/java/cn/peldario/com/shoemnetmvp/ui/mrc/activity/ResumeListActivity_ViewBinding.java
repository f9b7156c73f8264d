/*
 * Looks up the resume list screen's views by id inside a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as that root, so it only finds views once the activity's
 * content is in place. Each lookup fails at once if the id is missing or the view has another
 * type, and the message names the field.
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

public class ResumeListActivity_ViewBinding implements Unbinder {
  private ResumeListActivity target;

  public ResumeListActivity_ViewBinding(ResumeListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Binds every field up front, so a layout missing any of these ids fails here rather than on
   * later use.
   */
  public ResumeListActivity_ViewBinding(ResumeListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field search_btn is bound to the tv_submit id, not to an id with its own name.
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
    ResumeListActivity target = this.target;
    // A binding can be cleared only once: target is nulled before the fields, so a second call
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
