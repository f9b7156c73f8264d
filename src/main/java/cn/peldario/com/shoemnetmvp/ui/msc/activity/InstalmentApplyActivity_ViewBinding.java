/*
 * Binds the twelve view fields of InstalmentApplyActivity to views from its layout and clears them
 * again. The constructors resolve every field by id under a root view, and unbind nulls the same
 * fields. Both lists must stay in step when a field is added or renamed, and a binding can be
 * released only once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class InstalmentApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InstalmentApplyActivity target;

  public InstalmentApplyActivity_ViewBinding(InstalmentApplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InstalmentApplyActivity_ViewBinding(InstalmentApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is missing from the
    // layout or the view is not of the given class. A layout change therefore fails here rather
    // than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInstalmentAmout = Utils.findRequiredViewAsType(source, R.id.tv_instalment_amout, "field 'tvInstalmentAmout'", TextView.class);
    target.gvInstalmentNumber = Utils.findRequiredViewAsType(source, R.id.gv_instalment_number, "field 'gvInstalmentNumber'", GridView.class);
    target.lvInstalment = Utils.findRequiredViewAsType(source, R.id.lv_instalment, "field 'lvInstalment'", ListView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvSubmitInstalement = Utils.findRequiredViewAsType(source, R.id.tv_submit_instalement, "field 'tvSubmitInstalement'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
  }

  @Override
  public void unbind() {
    InstalmentApplyActivity target = this.target;
    // A repeat call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tvInstalmentAmout = null;
    target.gvInstalmentNumber = null;
    target.lvInstalment = null;
    target.tvNumber = null;
    target.tvAmount = null;
    target.tvSubmitInstalement = null;
    target.tvOrderNo = null;
    target.tvPayWay = null;
    target.tvLogistics = null;
  }
}
