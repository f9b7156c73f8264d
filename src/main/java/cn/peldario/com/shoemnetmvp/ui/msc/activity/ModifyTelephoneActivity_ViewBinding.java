/*
 * Binds the seven view fields of ModifyTelephoneActivity to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as that root, so the activity's content view must already be set when it runs. Unbind works
 * once; a second call throws.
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

public class ModifyTelephoneActivity_ViewBinding implements Unbinder {
  private ModifyTelephoneActivity target;

  public ModifyTelephoneActivity_ViewBinding(ModifyTelephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is absent under source or the view has another
   * type. The layout must therefore contain all seven ids with matching widget classes.
   */
  public ModifyTelephoneActivity_ViewBinding(ModifyTelephoneActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnGetvCode = Utils.findRequiredViewAsType(source, R.id.btn_getvCode, "field 'btnGetvCode'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target before clearing fields makes any later
    // unbind fail the null check instead of clearing again.
    ModifyTelephoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.etTelephone = null;
    target.etVerificationCode = null;
    target.btnGetvCode = null;
    target.btnNext = null;
  }
}
