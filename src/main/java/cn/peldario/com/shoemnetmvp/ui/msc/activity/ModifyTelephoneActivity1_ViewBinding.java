/*
 * Looks up the seven views of ModifyTelephoneActivity1 by id in a given view tree, including both
 * input fields and both buttons, and stores each one in the activity's matching field; unbind sets
 * them all back to null. The layout must already be in place before construction, and unbind works
 * once per instance.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ModifyTelephoneActivity1_ViewBinding implements Unbinder {
    private ModifyTelephoneActivity1 target;

    /**
     * Searches from the window's decor view, which holds the whole content layout the activity has
     * set.
     */
    public ModifyTelephoneActivity1_ViewBinding(ModifyTelephoneActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, e.g. if btn_getvCode
     * is not a Button, so a wrong layout fails here rather than in the click handlers.
     */
    public ModifyTelephoneActivity1_ViewBinding(ModifyTelephoneActivity1 target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etInputNewTelephone = Utils.findRequiredViewAsType(source, R.id.et_input_new_telephone, "field 'etInputNewTelephone'", EditText.class);
        target.etInputCaptcha = Utils.findRequiredViewAsType(source, R.id.et_input_captcha, "field 'etInputCaptcha'", EditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.btnGetvCode = Utils.findRequiredViewAsType(source, R.id.btn_getvCode, "field 'btnGetvCode'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyTelephoneActivity1 target = this.target;
        // Because target is nulled next, a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.etInputNewTelephone = null;
        target.etInputCaptcha = null;
        target.btnConfirm = null;
        target.btnGetvCode = null;
    }
}
