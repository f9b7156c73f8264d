/*
 * Binds seven views of HotCompanyListActivity's layout into that activity's fields and sets them
 * to null again on unbind. The one-argument constructor uses the window's decor view as root and
 * passes it on to the two-argument constructor, which does all lookups. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or the view has another type, so the layout
 * must contain every id used here.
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

public class HotCompanyListActivity_ViewBinding implements Unbinder {
  private HotCompanyListActivity target;

  public HotCompanyListActivity_ViewBinding(HotCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotCompanyListActivity_ViewBinding(HotCompanyListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // search_btn is filled from the view with id tv_submit, not from an id of the same name.
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'search_btn'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotCompanyListActivity target = this.target;
    // unbind works once; the target is cleared first, so any later call throws.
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
