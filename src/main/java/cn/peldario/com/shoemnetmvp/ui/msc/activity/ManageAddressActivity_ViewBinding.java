/*
 * Looks up the six views of ManageAddressActivity by id in a given view tree and stores each one
 * in the activity's matching field, then sets those fields back to null on unbind. The lookup
 * needs the layout to be in place already, and unbind works once per instance.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ManageAddressActivity_ViewBinding implements Unbinder {
    private ManageAddressActivity target;

    /**
     * Searches from the window's decor view, which holds the whole content layout the activity has
     * set.
     */
    public ManageAddressActivity_ViewBinding(ManageAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view has another type, so a layout
     * that lacks any of these ids fails here.
     */
    public ManageAddressActivity_ViewBinding(ManageAddressActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageAddressActivity target = this.target;
        // Because target is nulled below, a second call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.lvAddress = null;
        target.tvAddAddress = null;
        target.tvEmpty = null;
    }
}
