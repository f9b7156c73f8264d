/*
 * Finds the six views of a MyInterviewNoticeActivity by id under a root view and assigns them to
 * the activity's fields, then clears them on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. unbind can succeed only once
 * per binding, because it drops the target reference on the first call.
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

public class MyInterviewNoticeActivity_ViewBinding implements Unbinder {
  private MyInterviewNoticeActivity target;

  public MyInterviewNoticeActivity_ViewBinding(MyInterviewNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root view searched for every id below, and each id must be present under it.
   */
  public MyInterviewNoticeActivity_ViewBinding(MyInterviewNoticeActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not of the given class, using the quoted
    // field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
  }

  @Override
  public void unbind() {
    MyInterviewNoticeActivity target = this.target;
    // A second unbind sees the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.startBar = null;
    target.mrc_empty = null;
    target.refreshLayout = null;
    target.mrc_list = null;
  }
}
