/*
 * Binds LogisticsDetailActivity's six view fields to layout views by id and nulls them on unbind.
 * The field lists in the constructor and in unbind must match.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // The decor view is the search root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name listView differs from its id, lv_logistics_trace, so renaming either the id
    // or the field means changing this line.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_logistics_trace, "field 'listView'", ListView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // A binding is single-use: once cleared, a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.listView = null;
    target.tvOrderNo = null;
    target.tvOrderPhone = null;
  }
}
