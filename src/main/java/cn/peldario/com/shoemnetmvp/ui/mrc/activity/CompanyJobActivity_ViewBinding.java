/*
 * Binds seven views of CompanyJobActivity's layout into that activity's fields and clears them
 * again on unbind. The one-argument constructor takes the window's decor view as the root and
 * hands off to the two-argument one, which does every lookup. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if the id is absent or the view has another type, so a
 * layout change can break construction.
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

public class CompanyJobActivity_ViewBinding implements Unbinder {
  private CompanyJobActivity target;

  public CompanyJobActivity_ViewBinding(CompanyJobActivity target) {
    // Using the decor view searches the whole window, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyJobActivity_ViewBinding(CompanyJobActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field search_btn is filled from the view whose id is tv_submit; the names differ on
    // purpose of the layout, so renaming either side needs both changed.
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'search_btn'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyJobActivity target = this.target;
    // A second unbind on the same binding throws, because the target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.search_btn = null;
    target.toolbar = null;
    target.startBar = null;
    target.mrc_list = null;
    target.mrc_empty = null;
  }
}
