/*
 * Binds the fragment's empty-state text, its list and its pull-to-refresh layout from a given root
 * view. unbind releases these three fields. It works once; a second unbind throws
 * IllegalStateException.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoTabFragment_ViewBinding implements Unbinder {
  private VideoTabFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's inflated view as
   * the root.
   */
  public VideoTabFragment_ViewBinding(VideoTabFragment target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the guard above reject a repeated unbind.
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
