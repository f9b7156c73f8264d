/*
 * Binds the views of ComInvitationListActivity's layout to its fields and releases them on unbind.
 * The constructor fills every view field the activity's setup and callbacks use, so it must have
 * run before them. unbind nulls the fields and works only once.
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

public class ComInvitationListActivity_ViewBinding implements Unbinder {
  private ComInvitationListActivity target;

  /**
   * Takes the window's decor view as root, so it must run after the activity's content layout is
   * set, or the required lookups fail.
   */
  public ComInvitationListActivity_ViewBinding(ComInvitationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComInvitationListActivity_ViewBinding(ComInvitationListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field is named tvSubmit while the layout ID is tv_submit. The quoted name only labels
    // the error message if the lookup fails.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
  }

  /**
   * Nulling target before the fields makes a repeated call throw at the check below.
   */
  @Override
  public void unbind() {
    ComInvitationListActivity target = this.target;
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
