/*
 * Assigns each view field of ModifyPasswordActivity by looking up its layout id with ButterKnife
 * helpers, and sets them back to null on unbind. The one-argument constructor searches the
 * activity's decor view, while the two-argument one searches any root view it is given. unbind can
 * succeed only once, because it clears target first and a second call finds it null.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view is not of
    // the given class. The quoted field name is used only in that failure message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etInputOriginPwd = Utils.findRequiredViewAsType(source, R.id.et_input_origin_pwd, "field 'etInputOriginPwd'", EditText.class);
    target.etInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'etInputNewPwd'", EditText.class);
    target.etInputNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd_again, "field 'etInputNewPwdAgain'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind stops here instead
    // of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.etInputOriginPwd = null;
    target.etInputNewPwd = null;
    target.etInputNewPwdAgain = null;
    target.btnConfirm = null;
  }
}
