/*
 * Binds FindPasswordActivity1's six view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * root.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class FindPasswordActivity1_ViewBinding implements Unbinder {
    private FindPasswordActivity1 target;

    public FindPasswordActivity1_ViewBinding(FindPasswordActivity1 target) {
        // The decor view is the window's top-level view, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswordActivity1_ViewBinding(FindPasswordActivity1 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if this id is missing or has another type, naming the
        // field in the message. Every id bound here must therefore exist in the layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit,
                "field 'tvSubmit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.etInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password,
                "field 'etInputNewPassword'", EditText.class);
        target.etInputNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_input_new_password_again,
                "field 'etInputNewPasswordAgain'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next,
                "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        FindPasswordActivity1 target = this.target;
        // unbind works only once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbinding.
        target.title = null;
        target.tvSubmit = null;
        target.toolbar = null;
        target.etInputNewPassword = null;
        target.etInputNewPasswordAgain = null;
        target.btnNext = null;
    }
}
