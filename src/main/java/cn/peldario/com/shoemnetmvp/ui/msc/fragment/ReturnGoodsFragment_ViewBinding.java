/*
 * Binds a ReturnGoodsFragment's empty-state text, RecyclerView and SmartRefreshLayout by id from
 * the inflated layout into the fragment's fields, and unbind nulls them again. unbind works once
 * per binding: it clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null means already cleared.
   */
  private ReturnGoodsFragment target;

  public ReturnGoodsFragment_ViewBinding(ReturnGoodsFragment target, View source) {
    this.target = target;

    // Lookups throw if an id is absent or holds a view of a different type.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forget the target before clearing fields so repeat calls hit the check above.
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
