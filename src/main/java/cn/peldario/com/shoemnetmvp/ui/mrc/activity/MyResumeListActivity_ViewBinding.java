/*
 * Butterknife binder for MyResumeListActivity: the constructor looks up each view by id under a
 * root view and writes it into the activity's package-private fields, and unbind clears them
 * again. findRequiredViewAsType fails when an id is absent or its view has the wrong type, and the
 * quoted field name goes into the error message, so the layout must contain all seven views. A
 * binder can be unbound once; a second call throws IllegalStateException because target is already
 * null.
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

public class MyResumeListActivity_ViewBinding implements Unbinder {
  private MyResumeListActivity target;

  public MyResumeListActivity_ViewBinding(MyResumeListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeListActivity_ViewBinding(MyResumeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_resume_list = Utils.findRequiredViewAsType(source, R.id.mrc_resume_list, "field 'mrc_resume_list'", GridView.class);
  }

  @Override
  public void unbind() {
    MyResumeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvSubmit = null;
    target.startBar = null;
    target.mrc_empty = null;
    target.refreshLayout = null;
    target.mrc_resume_list = null;
  }
}
