/*
 * Binds the received-resume activity's toolbar, header, empty view, refresh layout and grid to
 * layout views, and releases them on unbind.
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

public class ComReceiverResumeActivity_ViewBinding implements Unbinder {
  private ComReceiverResumeActivity target;

  public ComReceiverResumeActivity_ViewBinding(ComReceiverResumeActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ComReceiverResumeActivity_ViewBinding(ComReceiverResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
  }

  @Override
  public void unbind() {
    ComReceiverResumeActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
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
