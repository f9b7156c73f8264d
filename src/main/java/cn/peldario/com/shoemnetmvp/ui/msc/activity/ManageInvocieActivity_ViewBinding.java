/*
 * Looks up the six views of ManageInvocieActivity by id in a given view tree and stores each one
 * in the activity's matching field, then sets those fields back to null on unbind. The layout must
 * already be in place, and unbind works once per instance.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ManageInvocieActivity_ViewBinding implements Unbinder {
    private ManageInvocieActivity target;

    /**
     * Searches from the window's decor view, which holds the whole content layout the activity has
     * set.
     */
    public ManageInvocieActivity_ViewBinding(ManageInvocieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, so a layout without
     * lv_invoice or any other id here fails at once.
     */
    public ManageInvocieActivity_ViewBinding(ManageInvocieActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.lvInvoice = Utils.findRequiredViewAsType(source, R.id.lv_invoice, "field 'lvInvoice'", ListView.class);
        target.tvAddInvoice = Utils.findRequiredViewAsType(source, R.id.tv_add_invoice, "field 'tvAddInvoice'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageInvocieActivity target = this.target;
        // Because target is nulled next, a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.tvEmpty = null;
        target.lvInvoice = null;
        target.tvAddInvoice = null;
    }
}
