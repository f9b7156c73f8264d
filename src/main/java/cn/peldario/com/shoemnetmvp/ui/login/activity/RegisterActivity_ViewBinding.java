/*
 * Assigns RegisterActivity's view fields by layout id and routes taps on the code and register
 * buttons to onViewClicked. Each tap goes through a DebouncingOnClickListener. Both button views
 * are also kept in this class's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. The one-argument constructor searches the activity's decor view.
 * unbind can succeed only once, because it clears target first and a second call finds it null.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept here because target.btnGetvCode is nulled in unbind before the listener is removed, so
   * this field is still needed to reach the view.
   */
  private View btnGetvCodeView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // The same local is reused for both buttons. findRequiredView gives the plain View for
    // attaching the listener, and castView gives the typed field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbtnPersonal = Utils.findRequiredViewAsType(source, R.id.rbtn_personal, "field 'rbtnPersonal'", RadioButton.class);
    target.rbtnEnterprise = Utils.findRequiredViewAsType(source, R.id.rbtn_enterprise, "field 'rbtnEnterprise'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.et_enterprise_address, "field 'etEnterpriseAddress'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getvCode, "field 'btnGetvCode' and method 'onViewClicked'");
    target.btnGetvCode = Utils.castView(view, R.id.btn_getvCode, "field 'btnGetvCode'", Button.class);
    btnGetvCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clicked is the tapped button itself, and onViewClicked picks its branch by that view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.etInputPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'etInputPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.rbtnPersonal = null;
    target.rbtnEnterprise = null;
    target.radioGroup = null;
    target.etAccount = null;
    target.etEnterpriseName = null;
    target.etEnterpriseAddress = null;
    target.tvTip = null;
    target.etTelephone = null;
    target.etVerificationCode = null;
    target.btnGetvCode = null;
    target.etInputPassword = null;
    target.etInputPasswordAgain = null;
    target.btnRegister = null;

    // The listeners are removed last, using the views saved in the constructor, and then those
    // references are dropped.
    btnGetvCodeView.setOnClickListener(null);
    btnGetvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
