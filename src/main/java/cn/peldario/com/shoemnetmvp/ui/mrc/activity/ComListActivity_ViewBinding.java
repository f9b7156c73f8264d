/*
 * Binds ComListActivity's grid, refresh layout, toolbar views and four filter labels to its
 * fields, and releases them on unbind. Every view field the activity's listeners and setToolbar
 * use comes from here, so the constructor must run before those. unbind clears the target
 * reference first and then nulls each field, so calling it twice throws.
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

public class ComListActivity_ViewBinding implements Unbinder {
  private ComListActivity target;

  /**
   * Uses the window's decor view as root, so the lookups fail unless the content layout is already
   * set.
   */
  public ComListActivity_ViewBinding(ComListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the ID is absent from source or its view
   * has a different type.
   */
  public ComListActivity_ViewBinding(ComListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // search_btn is the view with ID tv_submit, which ComListActivity fits with a search icon and
    // uses as its search button.
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'search_btn'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
    target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
    target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
    target.mrc_filtrate_area = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_area, "field 'mrc_filtrate_area'", TextView.class);
    target.mrc_filtrate_hy = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_hy, "field 'mrc_filtrate_hy'", TextView.class);
    target.mrc_filtrate_pr = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_pr, "field 'mrc_filtrate_pr'", TextView.class);
    target.mrc_filtrate_mun = Utils.findRequiredViewAsType(source, R.id.mrc_filtrate_mun, "field 'mrc_filtrate_mun'", TextView.class);
  }

  /**
   * Nulling target before the fields makes a second call throw at the check below instead of
   * clearing again.
   */
  @Override
  public void unbind() {
    ComListActivity target = this.target;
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
    target.mrc_filtrate_hy = null;
    target.mrc_filtrate_pr = null;
    target.mrc_filtrate_mun = null;
  }
}
