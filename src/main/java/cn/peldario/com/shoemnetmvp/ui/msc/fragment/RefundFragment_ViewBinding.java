/*
 * Binds a RefundFragment's empty-state text, RecyclerView and SmartRefreshLayout by id from the
 * inflated layout into the fragment's package-visible fields, and unbind sets them back to null.
 * Each binding can be cleared once; it forgets its target before nulling the views, so a repeat
 * call throws.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RefundFragment target;

  public RefundFragment_ViewBinding(RefundFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is missing or the view has another
    // type.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drop the target before clearing so a second unbind is caught above.
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
