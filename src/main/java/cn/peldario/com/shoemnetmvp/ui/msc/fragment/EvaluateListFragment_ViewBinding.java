/*
 * Binds EvaluateListFragment's ListView, empty view and refresh layout to views found by id, and
 * clears those fields on unbind.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateListFragment_ViewBinding implements Unbinder {
  private EvaluateListFragment target;

  public EvaluateListFragment_ViewBinding(EvaluateListFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes lookup fail. The quoted field name appears in
    // the error.
    target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateListFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the views.
    target.lvEvaluate = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
  }
}
