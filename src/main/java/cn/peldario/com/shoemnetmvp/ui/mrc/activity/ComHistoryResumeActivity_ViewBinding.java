/*
 * Binds the views of ComHistoryResumeActivity's layout to its fields and later releases them. A
 * constructor looks up each view by ID in a root view and casts it into the matching field. unbind
 * then nulls those fields, and it can run only once per binding.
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

public class ComHistoryResumeActivity_ViewBinding implements Unbinder {
  private ComHistoryResumeActivity target;

  /**
   * Uses the window's decor view as root, so the lookups only find the views once the activity's
   * layout has been set as its content.
   */
  public ComHistoryResumeActivity_ViewBinding(ComHistoryResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the ID is missing from source or its
   * view has a different type.
   */
  public ComHistoryResumeActivity_ViewBinding(ComHistoryResumeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
  }

  /**
   * Clearing target first makes a second call hit the null check and throw instead of running
   * again.
   */
  @Override
  public void unbind() {
    ComHistoryResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_submit = null;
    target.startBar = null;
    target.mrc_empty = null;
    target.refreshLayout = null;
    target.mrc_list = null;
  }
}
