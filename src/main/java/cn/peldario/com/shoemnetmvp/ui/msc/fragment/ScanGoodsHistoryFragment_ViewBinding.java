/*
 * Connects ScanGoodsHistoryFragment to its layout by looking up three views in the inflated view
 * and storing them in the fragment's fields. unbind clears those fields again, and it can succeed
 * only once per binding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScanGoodsHistoryFragment_ViewBinding implements Unbinder {
  private ScanGoodsHistoryFragment target;

  public ScanGoodsHistoryFragment_ViewBinding(ScanGoodsHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, so a
    // layout mismatch fails here rather than later.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScanGoodsHistoryFragment target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
