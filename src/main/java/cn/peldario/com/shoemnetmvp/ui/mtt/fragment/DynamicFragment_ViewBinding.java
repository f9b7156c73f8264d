/*
 * Butter Knife binding for DynamicFragment. The constructor finds the recycler view, empty label
 * and refresh layout by id in source and assigns them to the fragment's fields, and unbind nulls
 * them. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        // Kept so unbind knows which fragment to clear and can detect a second call.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        // Calling unbind twice throws IllegalStateException, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree.
        target.recyclerView = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
    }
}
