/*
 * Binds LoginActivity's views by id and sends taps on the login button, register link and
 * forgot-password link to onViewClicked through DebouncingOnClickListener. The three clickable
 * views are kept in private fields so unbind can remove their listeners. unbind may run once: it
 * nulls the activity's fields, detaches the listeners and drops the view references.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Kept only so unbind can remove the click listener installed on each of these views.
     */
    private View viewBtnLogin;
    private View viewTvAccountRegister;
    private View viewTvForgetPassword;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it to forward clicks.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account,
                "field 'etAccount'", ClearEditText.class);
        target.etAccountCompany = Utils.findRequiredViewAsType(source, R.id.et_account_company,
                "field 'etAccountCompany'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password,
                "field 'etPassword'", EditText.class);
        // findRequiredView and castView are used separately because the raw view is needed for the
        // listener and the cast view for the typed field. The message names both the field and the
        // method, so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.btn_login,
                "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login,
                "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, which guards
        // the login request against quick repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the tapped view; onViewClicked tells the three views apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_register,
                "field 'tvAccountRegister' and method 'onViewClicked'");
        target.tvAccountRegister = Utils.castView(view, R.id.tv_account_register,
                "field 'tvAccountRegister'", TextView.class);
        viewTvAccountRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password,
                "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password,
                "field 'tvForgetPassword'", TextView.class);
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_user and tv_company get no listener here; the activity's own toggle reads and changes
        // their visibility.
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user,
                "field 'tv_user'", LinearLayout.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company,
                "field 'tv_company'", LinearLayout.class);
        target.login_switch = Utils.findRequiredViewAsType(source, R.id.login_switch,
                "field 'login_switch'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etAccountCompany = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.tvAccountRegister = null;
        target.tvForgetPassword = null;
        target.tv_user = null;
        target.tv_company = null;
        target.login_switch = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvAccountRegister.setOnClickListener(null);
        viewTvAccountRegister = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
    }
}
