/*
 * Binds the activity's seven view fields to layout views by id and clears them again on unbind.
 * Each lookup is required and typed, so ButterKnife throws if an id is missing or has the wrong
 * view class.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComLoadResumeAlreadyActivity_ViewBinding implements Unbinder {
    private ComLoadResumeAlreadyActivity target;

    public ComLoadResumeAlreadyActivity_ViewBinding(ComLoadResumeAlreadyActivity target) {
        // This constructor uses the window's decor view as the search root, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ComLoadResumeAlreadyActivity_ViewBinding(ComLoadResumeAlreadyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
        target.mrc_empty = Utils.findRequiredViewAsType(source, R.id.mrc_empty, "field 'mrc_empty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mrc_list = Utils.findRequiredViewAsType(source, R.id.mrc_list, "field 'mrc_list'", GridView.class);
    }

    @Override
    public void unbind() {
        ComLoadResumeAlreadyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so any repeated call fails at the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.tvSubmit = null;
        target.startBar = null;
        target.mrc_empty = null;
        target.refreshLayout = null;
        target.mrc_list = null;
    }
}
