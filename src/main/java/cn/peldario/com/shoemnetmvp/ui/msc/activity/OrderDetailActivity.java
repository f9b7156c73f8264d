/*
 * Shows one shop order loaded from the server by the id passed in the intent. It lets the user
 * pay, cancel, refund, confirm receipt, change the invoice, review goods or open the logistics
 * detail. initView reads the order id and state and then calls initData, which requests the order
 * detail and, when the passed state is above 30, the logistics summary. The detail callback stores
 * the order in data, fills the views, chooses which action buttons appear and rebuilds the goods
 * list. The button listeners read data when clicked, so they only work once a response has
 * arrived. Cancel, refund, receipt and successful payment set RESULT_OK and close the screen.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.api.ApiService;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.LogisticsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.LogisticsData;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.OrderDetailBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.PaymentBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.AlertDialog;

import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.unionpay.unionpay.Mode;
import com.xgr.unionpay.unionpay.UnionPay;
import com.xgr.unionpay.unionpay.UnionPayInfoImpli;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Every request is made here directly through ApiHelper with AppConstants.TOKEN, and each response
 * is handled in an RxObserver callback that updates this activity's views and fields.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.tv_edit_invoice)
    TextView tvEditInvoice;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_real_payment)
    TextView tvRealPayment;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;
    @BindView(R.id.btn_cancle_order)
    Button btnCancleOrder;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_confirm_recip_goods)
    Button btnConfirmRecipGoods;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_tax)
    TextView tvTaxation;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.view_time_line)
    View timeLineView;
    @BindView(R.id.tv_accept_station)
    TextView tvAcceptStation;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_accept_time)
    TextView tvAcceptTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_check)
    TextView tvSubmit;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_recipients_time)
    TextView tvRecipientTime;
    @BindView(R.id.tv_expressinfo)
    TextView tvExpressinfo;
    @BindView(R.id.rl_logistics_detail)
    RelativeLayout rlLogisticsDetail;

    /**
     * Set in initView before any request starts; the dialogs and dynamicCreate depend on it, so
     * they must not run before initView.
     */
    LayoutInflater inflater;
    /**
     * Kept in a field so the close button's listener, created before the dialog is fully set up,
     * can dismiss it.
     */
    private Dialog installPaydialog;
    /**
     * Replaced by a new dialog each time showPaymentDialog runs; the confirm button dismisses
     * whichever one is current.
     */
    private Dialog paymentDialog;
    /**
     * Null until the first order detail response arrives; changeInvoice checks this before using
     * it.
     */
    private OrderDetailBean data;
    /**
     * Taken from the "orderid" extra, or 0 if the extra is missing; used for the detail,
     * logistics, refund and review requests.
     */
    private int orderid;
    /**
     * Invoice id currently on the order, taken from the detail response and updated after a
     * successful change; changeInvoice compares against it so picking the same invoice sends no
     * request.
     */
    private int invoiceId;
    /**
     * Only decides whether logistics are requested; the buttons follow the state in the server's
     * response, not this value.
     */
    private int orderState;
    /**
     * This field and the next two are filled by the logistics response and passed to
     * LogisticsDetailActivity; they stay null until that response arrives.
     */
    private String e_code;
    private String shipping_code;
    private String eName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing extra gives 0 here, so orderState is 0 and no logistics request is made.
        orderid = getIntent().getIntExtra("orderid", 0);
        orderState = getIntent().getIntExtra("order_state", 0);
        // Created before initData so the detail callback can inflate list rows with it.
        inflater = LayoutInflater.from(mContext);
        initData();
        initListener();
    }

    private void initListener() {
        // The picker is started with request code 105, and onActivityResult reads the chosen
        // invoice under that code.
        tvEditInvoice.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 666);
            startActivityForResult(SelectInvoiceActivity.class, bundle, 105);
        });
        //查看物流详情
        rlLogisticsDetail.setOnClickListener(v -> {
            // Whatever the logistics response last stored is passed on, which is null for all
            // three codes if it has not answered yet.
            Bundle bundle = new Bundle();
            bundle.putString("e_code", e_code);
            bundle.putString("shipping_code", shipping_code);
            bundle.putString("eName", eName);
            startActivity(LogisticsDetailActivity.class, bundle);
        });
    }

    /**
     * Also called again after a successful invoice change, so the detail and the logistics summary
     * are requested afresh.
     */
    private void initData() {
        getOrderDetail();
        // The check uses the state from the intent; a state of 30 or below skips the logistics
        // request.
        if (orderState > 30) {
            getLogicsInfo();
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The response is unwrapped by RxHelper.flatResponse, and only its payload reaches
        // _onNext.
        ApiHelper.getDefault(1).getOrderDetail(AppConstants.TOKEN, orderid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<OrderDetailBean>(mContext, true) {
                    @Override
                    protected void _onError(int code, String message) {
                        // Error code 8 opens the login screen before the message is shown; any
                        // other code only shows the message.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(OrderDetailBean orderDetailBean) {
                        // Stored before the views are filled because the button listeners and
                        // dynamicCreate read this field rather than the callback argument.
                        data = orderDetailBean;
                        //设置收件人信息
                        tvName.setText(String.format("收件人：%s", data.getOrder_info()
                                .getExtend_order_common().getReciver_name()));
                        tvPhone.setText(data.getOrder_info()
                                .getExtend_order_common().getReciver_info().getTel_phone());

                        tvOrderState.setText(data.getOrder_info()
                                .getState_desc());

                        tvAddress.setText(data.getOrder_info()
                                .getExtend_order_common().getReciver_info().getAddress());
                        //设置发票信息
                        if (data.getOrder_info().getExtend_order_common().getInvoice_info() != null) {
                            invoiceId = data.getOrder_info().getExtend_order_common().getInvoice_info().getInv_id();
                            if (!TextUtils.isEmpty(data.getOrder_info()
                                    .getExtend_order_common().getInvoice_info().getInv_company())) {
                                tvInvoiceInfo.setText(String.format(
                                        "发票信息：%s", data.getOrder_info()
                                                .getExtend_order_common().getInvoice_info().getInv_title()));
                            }
                        } else {
                            tvInvoiceInfo.setText("发票信息：不用发票");
                        }

                        //分期、月结或非待付款订单不可修改发票
                        if (data.getOrder_info().getInstallment_state() != 0
                                || data.getOrder_info().getMonthly_state() != 0
                                || data.getOrder_info().getOrder_state() != 10) {
                            tvEditInvoice.setVisibility(View.GONE);
                        }

                        //设置费用
                        tvTotalMoney.setText(String.format("￥%s", data.getOrder_info().getGoods_amount()));
                        tvFreight.setText(String.format("￥%s", data.getOrder_info().getShipping_fee()));
                        tvRealPayment.setText(String.format("￥%s", data.getOrder_info().getOrder_amount()));

                        tvOrderNo.setText(String.format("订单编号：%s", data.getOrder_info().getOrder_sn()));
                        // Both the creation time and the payment time are converted by
                        // DateUtil.stampToDate with the same full date and time pattern.
                        tvCreateTime.setText(String.format("创建时间：%s",
                                DateUtil.stampToDate(data.getOrder_info().getAdd_time(),
                                        "yyyy-MM-dd HH:mm:ss")));
                        // The payment row is shown only for a non-zero payment time; the receipt
                        // row below follows the same rule with the finished time.
                        if (data.getOrder_info().getPayment_time() != 0) {
                            tvPayTime.setText(String.format("付款时间：%s",
                                    DateUtil.stampToDate(data.getOrder_info().getPayment_time(),
                                            "yyyy-MM-dd HH:mm:ss")));
                            tvPayTime.setVisibility(View.VISIBLE);
                        }
                        if (data.getOrder_info().getFinnshed_time() != 0) {
                            tvRecipientTime.setText(String.format("收货时间：%s",
                                    DateUtil.stampToDate(data.getOrder_info().getFinnshed_time(),
                                            "yyyy-MM-dd HH:mm:ss")));
                            tvRecipientTime.setVisibility(View.VISIBLE);
                        }
                        //待付款时显示支付按钮
                        if (data.getOrder_info().getOrder_state() == 10) {
                            btnConfirmPay.setVisibility(View.VISIBLE);
                            // The listener passes the order's pay serial, period 0 and no
                            // sub-order list; instalment rows instead pass their own pay serial
                            // and period number.
                            btnConfirmPay.setOnClickListener(v -> showPaymentDialog(data.getOrder_info().getPay_sn(), 0, null));
                        } else {
                            btnConfirmPay.setVisibility(View.GONE);
                        }

                        // Each of these buttons is made visible only when its flag is set; none of
                        // them is hidden again here if a later reload clears the flag.
                        if (data.getOrder_info().isIf_receive()) {
                            btnConfirmRecipGoods.setVisibility(View.VISIBLE);
                            btnConfirmRecipGoods.setOnClickListener(v -> {
                                // The request is sent only after the user confirms in the dialog;
                                // the negative button does nothing beyond closing it.
                                new AlertDialog(mContext).builder()
                                        .setTitle("确认收货？")
                                        .setNegativeButton("取消", v1 -> {
                                        }).setPositiveButton("确定", v12 -> {
                                    confirmReceipt(data.getOrder_info().getOrder_id());
                                }).show();
                            });
                        }
                        // Refund needs both the server's flag and order state 20.
                        if (data.getOrder_info().isIf_refund_cancel()
                                && data.getOrder_info().getOrder_state() == 20) {
                            btnRefund.setVisibility(View.VISIBLE);
                            btnRefund.setOnClickListener(v -> new AlertDialog(mContext).builder()
                                    .setMsg("确认退款么？")
                                    .setNegativeButton("取消", v1 -> {
                                    }).setPositiveButton("确认", v1 -> {
                                refundOrder(orderid);
                            }).show());
                        }
                        //是否可以取消订单
                        if (data.getOrder_info().isIf_cancel() &&
                                (data.getOrder_info().getOrder_state() == 20
                                        || data.getOrder_info().getOrder_state() == 30)) {
                            btnCancleOrder.setVisibility(View.VISIBLE);
                            btnCancleOrder.setOnClickListener(v -> showCancleDialg(data.getOrder_info().getOrder_id()));
                        }

                        //是否可以评论
                        if (data.getOrder_info().isIf_evaluation()) {
                            btnEvaluate.setVisibility(View.VISIBLE);
                            btnEvaluate.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                // The order id is passed as a string, and request code 121 makes
                                // onActivityResult close this screen when the review screen
                                // returns RESULT_OK.
                                bundle.putString("orderid", orderid + "");
                                startActivityForResult(PublishEvaluateActivity.class, bundle, 121);
                            });
                        }
                        //加载商品列表
                        dynamicCreate();
                    }
                });
    }

    /**
     * 分期付款 弹出底部框
     */
    private void showBottomDialog(List<OrderDetailBean.OrderInfoBean.ImBean> ImArrays) {
        // Each row comes from one instalment entry; unpaid rows get a button that opens the
        // payment dialog for that instalment's pay serial and period number.
        installPaydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = inflater.inflate(R.layout.dialog_instalment_pay, null);
        TextView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(v -> {
            installPaydialog.dismiss();
        });
        ListView listView = view.findViewById(R.id.listView);
        CommonAdapter mAdapter = new CommonAdapter<OrderDetailBean.OrderInfoBean.ImBean>(mContext, ImArrays,
                R.layout.item_instalment_pay) {
            @Override
            public void convert(ViewHolder holder, OrderDetailBean.OrderInfoBean.ImBean imArray, int position) {
                holder.setText(R.id.tv_periods, "第" + imArray.getIm_no() + "期");
                holder.setText(R.id.tv_repayment_amount, "" + imArray.getIm_money());
                // The date string is parsed with Long.valueOf, so a value that is not a number
                // throws NumberFormatException while the row is bound.
                holder.setText(R.id.tv_repayment_date, DateUtil.stampToDate(Long.valueOf(imArray.getDate_time()), "yyyy-MM-dd"));
                holder.setText(R.id.tv_remark, "备注： " + imArray.getRemarks());
                TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
                // Only the exact string "0" counts as unpaid; any other value, null included, is
                // drawn as paid with no click action.
                if ("0".equals(imArray.getIm_state())) {
                    tvPayStatus.setText("付款");
                    tvPayStatus.setTextColor(getResources().getColor(R.color.white));
                    tvPayStatus.setBackgroundResource(R.color.red_tab);//未支付
                    // The entry is looked up again by position, which gives the same element as
                    // imArray for this row.
                    tvPayStatus.setOnClickListener(v -> showPaymentDialog(ImArrays.get(position).getPay_snX(), ImArrays.get(position).getIm_no(), null));
                } else {
                    tvPayStatus.setText("已付款");
                    tvPayStatus.setTextColor(getResources().getColor(R.color.gray50));
                    tvPayStatus.setBackgroundResource(R.color.graye2);//已支付
                }
            }
        };
        listView.setAdapter(mAdapter);
        installPaydialog.setContentView(view);
        Window dialogWindow = installPaydialog.getWindow();
        // Without a window the method returns early and the dialog is never shown.
        if (dialogWindow == null) return;
        installPaydialog.setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Width -1 is MATCH_PARENT; the height is three fifths of the display height, multiplied
        // before dividing, so a 1000 px display gives 3000 / 5 = 600 px.
        dialogWindow.setLayout(-1, getWindowManager().getDefaultDisplay().getHeight() * 3 / 5);
        installPaydialog.show();
    }

    /**
     * 选择支付方式
     */
    private void showPaymentDialog(String paySn, int no, List<String> pubOrderSnList) {
        paymentDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = inflater.inflate(R.layout.dialog_payment, null);
        RadioGroup paywayGroup = view.findViewById(R.id.rg_payment_way);
        Button btnConfirm = view.findViewById(R.id.btn_sure);
        btnConfirm.setOnClickListener(v -> {
            // Alipay and WeChat map to their own type strings; any other checked button, or none
            // at all, sends "abcyl".
            if (paywayGroup.getCheckedRadioButtonId() == R.id.rbtn_alipay) {
                pay(paySn, "alipay", no, pubOrderSnList);
            } else if (paywayGroup.getCheckedRadioButtonId() == R.id.rbtn_wechat) {
                pay(paySn, "wxpay", no, pubOrderSnList);
            } else {
                pay(paySn, "abcyl", no, pubOrderSnList);
            }
            // The dialog closes as soon as the request is started; the result is handled later in
            // pay's callback.
            paymentDialog.dismiss();
        });
        paymentDialog.setContentView(view);
        Window dialogWindow = paymentDialog.getWindow();
        if (dialogWindow == null) return;
        // Unlike the instalment sheet, this sheet can be closed by touching outside it.
        paymentDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Full width, and height fitted to content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        paymentDialog.show();
    }

    /**
     * 支付订单
     */
    private void pay(String paySn, String payType, int periods, List<String> pubOrderSnList) {
        // The returned PaymentBean holds the data for one payment SDK, and _onNext starts
        // whichever SDK's data is present.
        ApiHelper.getDefault(1).pay(AppConstants.TOKEN, paySn, payType, periods, pubOrderSnList)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<PaymentBean>(mContext, false) {
                    @Override
                    protected void _onError(int code, String message) {
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(PaymentBean paymentBean) {
                        // The SDK is chosen by which field the server filled, not by the button
                        // the user picked: a non-empty response string means Alipay, then WeChat
                        // data, then a non-empty tn for UnionPay; if none is present nothing
                        // happens.
                        if (!TextUtils.isEmpty(paymentBean.getResponse())) {
                            alipay(paymentBean);
                        } else if (paymentBean.getWxdata() != null) {
                            wxpay(paymentBean);
                        } else if (!TextUtils.isEmpty(paymentBean.getTn())) {
                            unionpay(paymentBean);
                        }
                    }
                });
    }

    /**
     * 银联支付 paymentBean
     */
    private void unionpay(PaymentBean paymentBean) {
        // Only the tn from the server is needed to start this payment.
        UnionPay pay = new UnionPay();
        UnionPayInfoImpli unionPayInfoImpli = new UnionPayInfoImpli();
        unionPayInfoImpli.setTn(paymentBean.getTn());
        //测试环境
        unionPayInfoImpli.setMode(Mode.TEST);
        EasyPay.pay(pay, this, unionPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                // On success the caller gets RESULT_OK and this screen closes; failure and cancel
                // only show a toast and leave the screen open.
                setResult(RESULT_OK);
                showToastWithImg("支付成功", R.drawable.icon_transaction_success);
                finish();
            }

            @Override
            public void failed() {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxpay(PaymentBean paymentBean) {
        WXPay wxPay = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        // Each field is copied from the server's WeChat data; the timestamp is turned into a
        // string by concatenation.
        wxPayInfo.setTimestamp("" + paymentBean.getWxdata().getTimestamp());
        wxPayInfo.setSign(paymentBean.getWxdata().getSign());
        wxPayInfo.setPrepayId(paymentBean.getWxdata().getPrepayid());
        wxPayInfo.setPartnerid(paymentBean.getWxdata().getPartnerid());
        wxPayInfo.setAppid(paymentBean.getWxdata().getAppid());
        wxPayInfo.setNonceStr(paymentBean.getWxdata().getNoncestr());
        wxPayInfo.setPackageValue(paymentBean.getWxdata().getPackageX());
        // The callbacks match the UnionPay ones: success reports RESULT_OK and finishes, failure
        // and cancel only show a toast.
        EasyPay.pay(wxPay, this, wxPayInfo, new IPayCallback() {
            @Override
            public void success() {
                setResult(RESULT_OK);
                showToastWithImg("支付成功", R.drawable.icon_transaction_success);
                finish();
            }

            @Override
            public void failed() {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * 支付宝
     */
    private void alipay(PaymentBean paymentBean) {
        AliPay pay = new AliPay();
        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
        // The server sends the order string with "&" escaped as "&amp;", so every "amp;" is
        // removed before handing it to Alipay. For example "a=1&amp;b=2" becomes "a=1&b=2". Any
        // literal "amp;" elsewhere in the string is removed too.
        alipayInfo.setOrderInfo(paymentBean.getResponse().replace("amp;", ""));
        // Same outcome handling as the other two payment methods.
        EasyPay.pay(pay, this, alipayInfo, new IPayCallback() {
            @Override
            public void success() {
                setResult(RESULT_OK);
                showToastWithImg("支付成功", R.drawable.icon_transaction_success);
                finish();
            }

            @Override
            public void failed() {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancleOrder(int orderId, String reason) {
        // Sends the "order_cancel" action with the reason text the user picked in the cancel
        // dialog.
        ApiHelper.getDefault(1).changeOrderState(AppConstants.TOKEN, orderId, "order_cancel", reason)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(String message) {
                        // The caller gets RESULT_OK, the server's message is shown and the screen
                        // closes; confirmReceipt and refundOrder end the same way.
                        setResult(RESULT_OK);
                        showShortToast(message);
                        finish();
                    }
                });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(int orderId) {
        // Uses the same state-change call as cancelling, with the "order_receive" action and an
        // empty reason.
        ApiHelper.getDefault(1).changeOrderState(AppConstants.TOKEN, orderId, "order_receive", "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(String message) {
                        setResult(RESULT_OK);
                        showShortToast(message);
                        finish();
                    }
                });
    }

    /**
     * Two chained requests: traceDetail gives the express company and shipping codes, and
     * getExpress then fetches the tracking entries for them.
     */
    private void getLogicsInfo() {
        ApiService apiService = ApiHelper.getDefault(1);
        apiService.traceDetail(AppConstants.TOKEN, orderid + "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<LogisticsData>(mContext, false) {
                    @Override
                    protected void _onError(int code, String message) {
                        // A failed first request hides the logistics row and shows the
                        // no-information label instead.
                        rlLogisticsDetail.setVisibility(View.GONE);
                        tvExpressinfo.setText("物流信息（暂无）");
                    }

                    @Override
                    protected void _onNext(LogisticsData logisticsData) {
                        // The codes are stored before the second request, so the detail screen
                        // gets them even if getExpress fails.
                        e_code = logisticsData.getE_code();
                        shipping_code = logisticsData.getShipping_code();
                        eName = logisticsData.getE_name();
                        apiService.getExpress(AppConstants.TOKEN,
                                logisticsData.getE_code(), logisticsData.getShipping_code())
                                .compose(RxHelper.flatResponse())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new RxObserver<List<LogisticsBean>>(mContext, false) {
                                    // Errors from the second request are ignored, leaving the row
                                    // as it was.
                                    @Override
                                    protected void _onError(int code, String message) {

                                    }

                                    @Override
                                    protected void _onNext(List<LogisticsBean> list) {
                                        // Only the first entry of the first list is shown. The row
                                        // stays as it is when either level is empty.
                                        if (list.isEmpty() || list.get(0).getArr().isEmpty()) {
                                            return;
                                        }
                                        rlLogisticsDetail.setVisibility(View.VISIBLE);
                                        tvAcceptStation.setText(list.get(0).getArr().get(0).getContext());
                                        tvAcceptTime.setText(list.get(0).getArr().get(0).getHis());
                                    }
                                });
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105://切换发票
                    // Here data is the Intent parameter, which hides the order field of the same
                    // name; the chosen invoice comes from its "data" extra.
                    InvoiceBean invoiceBean = (InvoiceBean) data.getSerializableExtra("data");
                    // A null company name means no invoice and gives the no-invoice label;
                    // otherwise the title is shown.
                    if (invoiceBean.getInv_company() != null) {
                        tvInvoiceInfo.setText(String.format("发票信息：%s", invoiceBean.getInv_title()));
                    } else {
                        tvInvoiceInfo.setText("发票信息：不用发票");
                    }
                    // The label is already updated above, before changeInvoice decides whether a
                    // request is needed and before any response.
                    changeInvoice(invoiceBean);
                    break;
                // Code 120 comes from a goods row's after-sales entry; the caller is told
                // RESULT_OK and this screen closes.
                case 120:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 121://发布商品评论
                    // After a review is published this screen closes without setting a result.
                    finish();
                    break;
            }
        }
    }

    /**
     * 确认退款
     */
    private void refundOrder(int orderid) {
        // The parameter hides the field of the same name; the id is sent as a string.
        ApiHelper.getDefault(1).refundOrder(AppConstants.TOKEN, orderid + "")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(String s) {
                        setResult(RESULT_OK);
                        showShortToast(s);
                        finish();
                    }
                });
    }

    /**
     * 弹出取消订单dialg
     */
    private void showCancleDialg(int orderId) {
        // The confirm button reads the text of the checked reason button and sends it as the
        // cancel reason.
        Dialog dialg = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = inflater.inflate(R.layout.dialog_cancle_order, null);
        RadioGroup group = view.findViewById(R.id.rg_cancle_reason);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // With no reason chosen only a toast is shown and the dialog stays open; after a
            // successful cancel, cancleOrder finishes the activity.
            if (group.getCheckedRadioButtonId() != View.NO_ID) {
                // The checked id is looked up in the dialog's own view, where the radio buttons
                // live.
                RadioButton radioButton = view.findViewById(group.getCheckedRadioButtonId());
                cancleOrder(orderId, radioButton.getText().toString());
            } else {
                showShortToast("请选择取消订单原因");
            }
        });
        dialg.setContentView(view);
        Window dialogWindow = dialg.getWindow();
        if (dialogWindow == null) return;
        dialg.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialg.show();
    }

    /**
     * 修改发票
     */
    private void changeInvoice(final InvoiceBean invoiceBean) {
        // No request is sent before the order is loaded or when the chosen invoice id equals the
        // current one, for example current 12 and chosen 12.
        if (data == null || invoiceId == invoiceBean.getInv_id()) {
            return;
        }
        // The change is keyed by the order's pay serial, not by its order id.
        ApiHelper.getDefault(1).changeInvoice(AppConstants.TOKEN,
                data.getOrder_info().getPay_sn(),
                invoiceBean.getInv_id())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }

                    @Override
                    protected void _onNext(String s) {
                        // invoiceId is updated only after the server accepts the change, and
                        // initData then reloads the order so the views match the server.
                        invoiceId = invoiceBean.getInv_id();
                        ToastUitl.showShort(s);
                        initData();
                    }
                });
    }

    /**
     * Clears the container first so a reload does not add a second copy of the rows, then adds one
     * store header and one row per goods item.
     */
    private void dynamicCreate() {
        llContainer.removeAllViews();
        //店铺title
        View viewHead = inflater.inflate(R.layout.item_order_head, llContainer, false);
        TextView tvStoreName = viewHead.findViewById(R.id.store_name);
        tvStoreName.setText(data.getOrder_info().getStore_name());
        llContainer.addView(viewHead);
        //购物项
        for (int i = 0; i < data.getOrder_info().getGoods_list().size(); i++) {
            View viewMiddle = inflater.inflate(R.layout.item_order_middle, llContainer, false);
            ImageView goodsImage = viewMiddle.findViewById(R.id.goods_image);
            ImageLoaderUtils.display(mContext, goodsImage,
                    data.getOrder_info().getGoods_list().get(i).getGoods_image());
            TextView goodsName = viewMiddle.findViewById(R.id.goods_name);
            goodsName.setText(data.getOrder_info().getGoods_list().get(i).getGoods_name());
            TextView tvNumber = viewMiddle.findViewById(R.id.tv_goods_number);
            // The count is shown after a multiplication sign, for example 3 gives "×3"; the tax
            // rate below gets a percent sign, so 13 gives "13%".
            tvNumber.setText(String.format(Locale.getDefault(),
                    "×%d", data.getOrder_info().getGoods_list().get(i).getGoods_num()));
            TextView tvPrice = viewMiddle.findViewById(R.id.goods_price);
            // The price string from the server is shown unchanged, without a currency sign.
            tvPrice.setText(data.getOrder_info().getGoods_list().get(i).getGoods_price());
            TextView tvTaxRate = viewMiddle.findViewById(R.id.goods_tax_rate);
            tvTaxRate.setText(String.format(Locale.getDefault(),
                    "%d%%", data.getOrder_info().getGoods_list().get(i).getTax_rate()));
            //订单状态不小于30且refund为1时显示售后入口
            if (data.getOrder_info().getOrder_state() >= 30
                    && data.getOrder_info().getGoods_list().get(i).getRefund() == 1) {
                TextView tvRefund = viewMiddle.findViewById(R.id.tv_refund_amount);
                tvRefund.setVisibility(View.VISIBLE);
                // Copied into a local variable because the lambda needs an effectively final value
                // and the loop counter changes.
                int index = i;
                tvRefund.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("oid", data.getOrder_info().getOrder_id());
                    bundle.putInt("rec_id", data.getOrder_info().getGoods_list().get(index).getRec_id());
                    // Request code 120 makes onActivityResult report RESULT_OK and close this
                    // screen when the refund screen succeeds.
                    startActivityForResult(RefundApplyActivity.class, bundle, 120);
                });
            }
            // The last row's divider is painted white so it does not show below the final item.
            if (i == data.getOrder_info().getGoods_list().size() - 1) {//去掉最后一项的分割线
                viewMiddle.findViewById(R.id.view_line).setBackgroundColor(getResources().getColor(R.color.white));
            }
            llContainer.addView(viewMiddle);
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws NullPointerException if no action bar is present after
        // setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("订单详情");
        // The navigation icon closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
