/*
 * Binds the published-job list activity's toolbar, header, empty view, refresh layout and grid to
 * their layout views, and clears them on unbind.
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

public class ComPublishJobListActivity_ViewBinding implements Unbinder {
  private ComPublishJobListActivity target;

  public ComPublishJobListActivity_ViewBinding(ComPublishJobListActivity target) {
    // Looks up views under the window's decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ComPublishJobListActivity_ViewBinding(ComPublishJobListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field tvSubmit maps to the layout id tv_submit; as with the other lookups, it throws if
    // the id is missing or the view has another type.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
  }

  @Override
  public void unbind() {
    ComPublishJobListActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvSubmit = null;
    target.startBar = null;
    target.mrc_empty = null;
    target.refreshLayout = null;
    target.mrc_list = null;
  }
}
