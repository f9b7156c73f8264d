/*
 * Looks up the five views MyOrderActivity1 uses by id under a root view, assigns them to its
 * fields, and nulls them on unbind. The single-argument constructor takes the activity's window
 * decor view as root, so the content view must already be set. Any missing or mistyped id throws
 * with the field's name.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class MyOrderActivity1_ViewBinding implements Unbinder {
  private MyOrderActivity1 target;

  public MyOrderActivity1_ViewBinding(MyOrderActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity1_ViewBinding(MyOrderActivity1 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity1 target = this.target;
    // The first unbind sets this.target to null before clearing the fields, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.recyclerView = null;
  }
}
