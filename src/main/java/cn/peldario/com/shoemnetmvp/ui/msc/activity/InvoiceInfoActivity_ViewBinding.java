/*
 * Wires the eleven view fields of InvoiceInfoActivity to their layout views and releases them. The
 * constructors look each one up by id under a root view, and unbind sets the same eleven back to
 * null. Any field added to the activity needs a line in both places.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private InvoiceInfoActivity target;

  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // Searches from the decor view, which holds the layout only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw with the quoted field name, so the
    // layout must contain all eleven ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etUnionName = Utils.findRequiredViewAsType(source, R.id.et_union_name, "field 'etUnionName'", EditText.class);
    target.etTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'etTaxpayerId'", EditText.class);
    target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'etRegisterAddress'", EditText.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etOpenAccountBank = Utils.findRequiredViewAsType(source, R.id.et_open_account_bank, "field 'etOpenAccountBank'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.llAvtInvoice = Utils.findRequiredViewAsType(source, R.id.ll_avt_invoice, "field 'llAvtInvoice'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.etUnionName = null;
    target.etTaxpayerId = null;
    target.etRegisterAddress = null;
    target.etRegisterPhone = null;
    target.etOpenAccountBank = null;
    target.etBankAccount = null;
    target.llAvtInvoice = null;
    target.btnConfirm = null;
  }
}
