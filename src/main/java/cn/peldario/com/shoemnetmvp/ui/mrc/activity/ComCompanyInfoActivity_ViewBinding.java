/*
 * Fills the activity's view fields by resource id from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as root. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails the bind at once rather
 * than leaving a null field. unbind sets every field it filled back to null and may be called only
 * once.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ComCompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private ComCompanyInfoActivity target;

    public ComCompanyInfoActivity_ViewBinding(ComCompanyInfoActivity target) {
        // Searches the whole window, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; the quoted field names appear in the error raised
     * when a view is missing.
     */
    public ComCompanyInfoActivity_ViewBinding(ComCompanyInfoActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent under source or the view is not of the given class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", LinearLayout.class);
        target.mrc_msg = Utils.findRequiredViewAsType(source, R.id.mrc_msg, "field 'mrc_msg'", TextView.class);
        target.mrc_logo = Utils.findRequiredViewAsType(source, R.id.mrc_logo, "field 'mrc_logo'", SimpleDraweeView.class);
        target.mrc_logo_check = Utils.findRequiredViewAsType(source, R.id.mrc_logo_check, "field 'mrc_logo_check'", LinearLayout.class);
        target.mrc_name = Utils.findRequiredViewAsType(source, R.id.mrc_name, "field 'mrc_name'", TextView.class);
        target.mrc_name_check = Utils.findRequiredViewAsType(source, R.id.mrc_name_check, "field 'mrc_name_check'", LinearLayout.class);
        target.mrc_hy = Utils.findRequiredViewAsType(source, R.id.mrc_hy, "field 'mrc_hy'", TextView.class);
        target.mrc_hy_check = Utils.findRequiredViewAsType(source, R.id.mrc_hy_check, "field 'mrc_hy_check'", LinearLayout.class);
        target.mrc_pr = Utils.findRequiredViewAsType(source, R.id.mrc_pr, "field 'mrc_pr'", TextView.class);
        target.mrc_pr_check = Utils.findRequiredViewAsType(source, R.id.mrc_pr_check, "field 'mrc_pr_check'", LinearLayout.class);
        target.mrc_mnum = Utils.findRequiredViewAsType(source, R.id.mrc_mnum, "field 'mrc_mnum'", TextView.class);
        target.mrc_mnum_check = Utils.findRequiredViewAsType(source, R.id.mrc_mnum_check, "field 'mrc_mnum_check'", LinearLayout.class);
        target.mrc_addr = Utils.findRequiredViewAsType(source, R.id.mrc_addr, "field 'mrc_addr'", TextView.class);
        target.mrc_addr_check = Utils.findRequiredViewAsType(source, R.id.mrc_addr_check, "field 'mrc_addr_check'", LinearLayout.class);
        target.mrc_address = Utils.findRequiredViewAsType(source, R.id.mrc_address, "field 'mrc_address'", EditText.class);
        target.mrc_linkman = Utils.findRequiredViewAsType(source, R.id.mrc_linkman, "field 'mrc_linkman'", EditText.class);
        target.mrc_linkemail = Utils.findRequiredViewAsType(source, R.id.mrc_linkemail, "field 'mrc_linkemail'", EditText.class);
        target.mrc_content = Utils.findRequiredViewAsType(source, R.id.mrc_content, "field 'mrc_content'", EditText.class);
        target.mrc_link_tel = Utils.findRequiredViewAsType(source, R.id.mrc_link_tel, "field 'mrc_link_tel'", TextView.class);
        target.mrc_link_phone = Utils.findRequiredViewAsType(source, R.id.mrc_link_phone, "field 'mrc_link_phone'", TextView.class);
        target.mrc_link_phone_edit = Utils.findRequiredViewAsType(source, R.id.mrc_link_phone_edit, "field 'mrc_link_phone_edit'", TextView.class);
        target.mrc_submit = Utils.findRequiredViewAsType(source, R.id.mrc_submit, "field 'mrc_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ComCompanyInfoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a later call sees the binding as already
        // cleared.
        this.target = null;

        // Releases every view reference so the activity no longer holds the views after unbinding.
        target.toolbar = null;
        target.title = null;
        target.tvSubmit = null;
        target.startBar = null;
        target.mrc_msg = null;
        target.mrc_logo = null;
        target.mrc_logo_check = null;
        target.mrc_name = null;
        target.mrc_name_check = null;
        target.mrc_hy = null;
        target.mrc_hy_check = null;
        target.mrc_pr = null;
        target.mrc_pr_check = null;
        target.mrc_mnum = null;
        target.mrc_mnum_check = null;
        target.mrc_addr = null;
        target.mrc_addr_check = null;
        target.mrc_address = null;
        target.mrc_linkman = null;
        target.mrc_linkemail = null;
        target.mrc_content = null;
        target.mrc_link_tel = null;
        target.mrc_link_phone = null;
        target.mrc_link_phone_edit = null;
        target.mrc_submit = null;
    }
}
