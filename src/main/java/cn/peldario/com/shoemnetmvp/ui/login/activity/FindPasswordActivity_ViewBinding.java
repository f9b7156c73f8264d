/*
 * Binds FindPasswordActivity's nine view fields by id under a root view, including the code button
 * and both account-type radio buttons. unbind clears them again. The activity's countdown timer
 * and both click handlers write to btnGetvCode, and the account type is read from radioCompany, so
 * both depend on this binding.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit,
                "field 'tvSubmit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone,
                "field 'etTelephone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code,
                "field 'etVerificationCode'", EditText.class);
        target.btnGetvCode = Utils.findRequiredViewAsType(source, R.id.btn_getvCode,
                "field 'btnGetvCode'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next,
                "field 'btnNext'", Button.class);
        // The field named RadioButton is bound to the radioUser id.
        target.RadioButton = Utils.findRequiredViewAsType(source, R.id.radioUser,
                "field 'RadioButton'", RadioButton.class);
        // If radioCompany is checked, the activity sends account type 2; otherwise it sends 1.
        target.radioCompany = Utils.findRequiredViewAsType(source, R.id.radioCompany,
                "field 'radioCompany'", RadioButton.class);
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are nulled, so the activity drops its view references.
        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.etTelephone = null;
        target.etVerificationCode = null;
        target.btnGetvCode = null;
        target.btnNext = null;
        target.RadioButton = null;
        target.radioCompany = null;
    }
}
