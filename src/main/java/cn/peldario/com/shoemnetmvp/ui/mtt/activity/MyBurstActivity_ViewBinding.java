/*
 * Connects MyBurstActivity's six view fields to views looked up by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup is required, so a missing view or one of the wrong type fails during
 * construction instead of leaving a null field.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBurstActivity_ViewBinding implements Unbinder {
  private MyBurstActivity target;

  public MyBurstActivity_ViewBinding(MyBurstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBurstActivity_ViewBinding(MyBurstActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
  }

  @Override
  public void unbind() {
    MyBurstActivity target = this.target;
    // unbind works only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first stops this binding from holding the activity after unbinding.
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnPublish = null;
  }
}
