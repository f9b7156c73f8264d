/*
 * Connects OrderConfirmActivity's view fields to the views of its layout, and later clears them,
 * through Butter Knife's Unbinder contract. The constructor looks up each view by resource id
 * under a root view and stores it in the matching field of the activity. unbind undoes this by
 * nulling each of those fields. The activity's fields therefore hold views only between
 * construction and unbind, and unbind can run successfully only once per binding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderConfirmActivity target;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found. The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception whose message includes the quoted field description if the id
   * is absent under source or the view is not of the requested class. Construction then stops at
   * that line, and fields assigned before it stay set.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tvRealPayment'", TextView.class);
    target.rbtnAlipay = Utils.findRequiredViewAsType(source, R.id.rbtn_alipay, "field 'rbtnAlipay'", RadioButton.class);
    target.rbtnWechat = Utils.findRequiredViewAsType(source, R.id.rbtn_wechat, "field 'rbtnWechat'", RadioButton.class);
    target.rbtnUnion = Utils.findRequiredViewAsType(source, R.id.rbtn_union, "field 'rbtnUnion'", RadioButton.class);
    target.rbtnAbc = Utils.findRequiredViewAsType(source, R.id.rbtn_abc, "field 'rbtnAbc'", RadioButton.class);
    target.rbtnAbcyl = Utils.findRequiredViewAsType(source, R.id.rbtn_abcyl, "field 'rbtnAbcyl'", RadioButton.class);
    target.rbtnInstallment = Utils.findRequiredViewAsType(source, R.id.rbtn_installment, "field 'rbtnInstallment'", RadioButton.class);
    // The radio group and the radio buttons above are looked up independently by id. The order of
    // the lookups only decides which missing view is reported first.
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rbtnInvoiceUnneed = Utils.findRequiredViewAsType(source, R.id.rbtn_invoice_unneed, "field 'rbtnInvoiceUnneed'", RadioButton.class);
    target.rbtnInvoiceNeed = Utils.findRequiredViewAsType(source, R.id.rbtn_invoice_need, "field 'rbtnInvoiceNeed'", RadioButton.class);
    target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Reading and clearing this.target before touching any field makes a repeated unbind throw
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets these views be collected even while the activity object itself is
    // still referenced. This list must mirror the fields assigned in the constructor, or the views
    // behind any field left out stay reachable after unbind.
    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.btnAddAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvInvoice = null;
    target.tvTotalMoney = null;
    target.tvTaxation = null;
    target.tvFreight = null;
    target.tvRealPayment = null;
    target.rbtnAlipay = null;
    target.rbtnWechat = null;
    target.rbtnUnion = null;
    target.rbtnAbc = null;
    target.rbtnAbcyl = null;
    target.rbtnInstallment = null;
    target.rgPayWay = null;
    target.tvTotal = null;
    target.btnConfirm = null;
    target.recyclerView = null;
    target.llContainer = null;
    target.rbtnInvoiceUnneed = null;
    target.rbtnInvoiceNeed = null;
    target.rgInvoice = null;
  }
}
