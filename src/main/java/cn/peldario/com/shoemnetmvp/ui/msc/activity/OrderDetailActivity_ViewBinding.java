/*
 * Connects OrderDetailActivity's view fields to the views of its layout through Butter Knife's
 * Unbinder contract. The constructor resolves each field by resource id under a root view,
 * checking its type. unbind nulls the same fields and marks the binding as spent. Between these
 * two calls the activity can use its fields without further lookups, and unbind is allowed to run
 * only once.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null so that a second unbind call
   * can be recognised and rejected.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Looks views up from the window's decor view, so the activity's content view has to be in
    // place before this runs. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Storing target first lets unbind find the activity later. The lookups that follow then write
    // straight into the activity's package-visible fields.
    this.target = target;

    // A required lookup throws if the id is missing under source or the view cannot be cast to the
    // given class. The exception message includes the quoted field description, which names the
    // field that failed.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tvRealPayment'", TextView.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    target.tvEditInvoice = Utils.findRequiredViewAsType(source, R.id.tv_edit_invoice, "field 'tvEditInvoice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.btnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    target.rlLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.rl_logistics_detail, "field 'rlLogisticsDetail'", RelativeLayout.class);
    target.tvExpressinfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressinfo'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.tvAcceptStation = Utils.findRequiredViewAsType(source, R.id.tv_accept_station, "field 'tvAcceptStation'", TextView.class);
    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'tvAcceptTime'", TextView.class);
    // timeLineView is fetched without a type check, so it receives whatever View carries that id.
    // It is still required to exist.
    target.timeLineView = Utils.findRequiredView(source, R.id.time_line_view, "field 'timeLineView'");
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvRecipientTime = Utils.findRequiredViewAsType(source, R.id.tv_recipient_time, "field 'tvRecipientTime'", TextView.class);
    target.btnConfirmRecipGoods = Utils.findRequiredViewAsType(source, R.id.btn_confirm_recip_goods, "field 'btnConfirmRecipGoods'", Button.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancle_order, "field 'btnCancleOrder'", Button.class);
    target.btnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", Button.class);
    // If any lookup above throws, construction ends early. Fields set before the failing line keep
    // their views, and the later fields are left unset.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Checking the saved target, rather than any field, is what makes a second unbind fail fast
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a partly finished unbind still counts as
    // done.
    this.target = null;

    // Nulling every bound field releases the views even if the activity object outlives them. Each
    // field assigned in the constructor needs its own line here, or the view behind it stays
    // referenced after unbind.
    target.title = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tvOrderState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llContainer = null;
    target.tvTotalMoney = null;
    target.tvTaxation = null;
    target.tvFreight = null;
    target.tvRealPayment = null;
    target.tvInvoiceInfo = null;
    target.tvEditInvoice = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.btnConfirmPay = null;
    target.rlLogisticsDetail = null;
    target.tvExpressinfo = null;
    target.ivDot = null;
    target.tvAcceptStation = null;
    target.tvAcceptTime = null;
    target.timeLineView = null;
    target.tvDeliverTime = null;
    target.tvRecipientTime = null;
    target.btnConfirmRecipGoods = null;
    target.btnCancleOrder = null;
    target.btnEvaluate = null;
    target.btnRefund = null;
    target.tvOrderNo = null;
  }
}
