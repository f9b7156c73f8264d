/*
 * Assigns MyOrderActivity's eleven view fields from views found by id under a root view, and nulls
 * all of them in unbind. The one-argument constructor roots the lookups at the activity's window
 * decor view, which holds the layout only after the content view has been set.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The layout must hold every id below with a matching class: a TabLayout, a SmartRefreshLayout,
   * LinearLayout or RelativeLayout containers, and TextViews. Otherwise the lookup throws naming
   * the field, and the fields bound before it stay assigned.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.tvAllUnselect = Utils.findRequiredViewAsType(source, R.id.tv_all_unselect, "field 'tvAllUnselect'", TextView.class);
    target.tvMergerPayment = Utils.findRequiredViewAsType(source, R.id.tv_merger_payment, "field 'tvMergerPayment'", TextView.class);
    // Lookup by id finds a view whatever its visibility, so rlEmpty is bound even while it is
    // hidden.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Taking target into a local and clearing this.target before nulling the fields means only the
    // first unbind succeeds; later calls throw IllegalStateException.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind. A field added to the constructor needs a matching line here.
    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.llContainer = null;
    target.refreshLayout = null;
    target.llBottomMenu = null;
    target.tvAllSelect = null;
    target.tvAllUnselect = null;
    target.tvMergerPayment = null;
    target.rlEmpty = null;
  }
}
