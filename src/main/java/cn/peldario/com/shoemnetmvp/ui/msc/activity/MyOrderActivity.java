/*
 * Shows the user's orders as hand-built card views filtered by tab, with actions to cancel,
 * refund, confirm receipt, evaluate, change the invoice and pay. initView runs initData, initTab
 * and initListener, then calls getOrderList for the first load. getOrderList resets page to 1 and
 * replaces orderBeanList, while loadMore appends the next page; both then clear llContainer and
 * call dynamicCreate to rebuild every card from orderBeanList. The fields type, order_state and
 * page are shared: tab selection writes type and order_state, and each list request reads all
 * three. Each order action calls a server endpoint and reloads through getOrderList on success,
 * while payment goes showPaymentDialog, then pay, then an SDK call, an ACTION_VIEW intent or
 * AbcylWebViewActivity, chosen from the returned PaymentBean.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InstalmentPayBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.OrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.PaymentBean;
import cn.peldario.com.shoemnetmvp.utils.DateUtil;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.AlertDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.unionpay.unionpay.Mode;
import com.xgr.unionpay.unionpay.UnionPay;
import com.xgr.unionpay.unionpay.UnionPayInfoImpli;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MyOrderActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    TabLayout tabLayout;
    LinearLayout llContainer;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlEmpty;
    LinearLayout llBottomMenu;
    TextView tvAllSelect;
    TextView tvAllUnselect;
    TextView tvMergerPayment;
    TextView tvSubmit;
    /**
     * The type argument of every list request. It is null until a tab is selected, so the first
     * load sends null. Tabs set it to "" or "installment", except tab 2, which sets "general".
     */
    private String type;


    /**
     * Each of these three dialogs is created anew on every show call. The field keeps the latest
     * instance so that callbacks, such as cancleOrder's success handler, can dismiss it.
     */
    Dialog cancleDialog;
    Dialog paymentDialog;
    Dialog installPaydialog;


    /**
     * Holds the refund confirmation dialog built by showConfirmDialog.
     */
    AlertDialog ConfirmDialog;



    LayoutInflater inflater;
    /**
     * The single source for the cards. getOrderList replaces its contents, loadMore appends to it,
     * every rebuild reads it, and each entry's checked flag decides whether it joins a merged
     * payment.
     */
    List<OrderBean> orderBeanList;
    List<InstalmentPayBean.OrderListBean> iPayList;
    AlertDialog confirmReceiptDialog;
    /**
     * One-based page number. getOrderList resets it to 1. loadMore increments it before its
     * request and decrements it on error, so a failed page is requested again the next time.
     */
    private int page = 1;
    /**
     * Starts as the intent's "order_state" extra, which initTab reads to pick the first selected
     * tab. Tab selection then overwrites it with "", "state_new", "state_pay", "state_send" or
     * "state_noeval".
     */
    private String order_state;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

        // initData must come first: initTab reads order_state, and the listeners and dynamicCreate
        // use the inflater and orderBeanList that initData creates.
        initData();

        initTab();

        initListener();

        // The first load happens here, not through the tab listener, because initTab selects its
        // starting tab before it registers that listener.
        getOrderList();

    }

    private void initListener() {
        // Pull-to-refresh reloads from page 1. Pull-up-to-load fetches and appends the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });
        tvAllSelect.setOnClickListener(v -> {
            totalSelcted(true);
        });
        tvAllUnselect.setOnClickListener(v -> {
            totalSelcted(false);
        });
        // Collects the pay_sn of the first group of each checked order. With at least one
        // collected, it opens the payment dialog with an empty pay_sn and im_id 0, and passes the
        // list as group_pay_sns. With none, it shows a toast asking the user to pick orders.
        tvMergerPayment.setOnClickListener(v -> {
            List<String> group_pay_sns = new ArrayList<>();
            for (int i = 0; i < orderBeanList.size(); i++) {
                if (orderBeanList.get(i).isChecked()) {
                    group_pay_sns.add(orderBeanList.get(i).getGroup_info().get(0).getPay_sn());
                }
            }
            if (group_pay_sns.size() > 0) {
                showPaymentDialog("",0,group_pay_sns);
            } else {
                showShortToast("请选择要合并支付的订单");
            }
        });
    }

    /**
     * Sets the checked flag on every loaded order, then rebuilds all cards. The rebuild is needed
     * because a check box reads the flag only when dynamicCreate creates it.
     */
    private void totalSelcted(boolean bool) {
        for (int i = 0; i < orderBeanList.size(); i++) {
            orderBeanList.get(i).setChecked(bool);
        }
        llContainer.removeAllViews();
        dynamicCreate();
    }

    /**
     * Unlike getOrderList, this leaves rlEmpty alone. An empty page therefore keeps the existing
     * cards and only shows a "no more data" toast.
     */
    private void loadMore() {
        page++;
        ApiHelper.getDefault(1)
                .getOrderList(AppConstants.TOKEN, "", type, order_state, page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<OrderBean>>(mContext,false) {
                    @Override
                    protected void _onNext(List<OrderBean> bean) {
                        refreshLayout.finishLoadMore();
                        // Appends before the rebuild, so llContainer must be cleared first, or the
                        // earlier cards would appear twice.
                        orderBeanList.addAll(bean);
                        llContainer.removeAllViews();
                        dynamicCreate();
                        if (bean.size() == 0) {
                            showShortToast("暂无更多数据");
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        refreshLayout.finishLoadMore();
                        page--;
                        // Error code 8 opens LoginActivity. The error message toast is shown in
                        // every case.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    private void initData() {
        order_state = getIntent().getStringExtra("order_state");
        inflater = LayoutInflater.from(mContext);
        iPayList = new ArrayList<>();
        orderBeanList = new ArrayList<>();
    }

    /**
     * Always starts again at page 1. rlEmpty is shown when the result is null or empty and hidden
     * otherwise.
     */
    private void getOrderList() {
        Log.e("iiiiii","LLL5");
        page = 1;
        ApiHelper.getDefault(1)
                .getOrderList(AppConstants.TOKEN,"",type,order_state,page)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<OrderBean>>(mContext,true) {

                    @Override
                    protected void _onNext(List<OrderBean> bean) {
                        refreshLayout.finishRefresh();
                        if (bean == null || bean.size() ==0){
                            rlEmpty.setVisibility(View.VISIBLE);
                        }else {
                            // 隐藏
                            rlEmpty.setVisibility(View.GONE);
                        }
                        // Clearing before addAll makes a refresh replace the list rather than add
                        // to it.
                        orderBeanList.clear();
                        orderBeanList.addAll(bean);
                        // dynamicCreate only appends views, so the container is emptied before
                        // each rebuild.
                        llContainer.removeAllViews();
                        dynamicCreate();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        refreshLayout.finishRefresh();
                        if (8 == code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    /**
     * For each order, builds one vertical LinearLayout per group (a head row, one row per goods
     * item and a subtotal row), then one footer row for the whole order, and adds them all
     * straight into llContainer. It expects every order to have at least one group, because the
     * footer reads group_info.get(0). The sums run across all groups of the order: map collects
     * shipping fees, map1 order amounts, map2 goods amounts and map3 per-item pay prices. The
     * footer shows map as freight and map2 minus map3 as tax. For example, goods amounts of 100
     * and 50 with item pay prices totalling 130 show a tax of 20.
     */
    private void dynamicCreate() {

        for (int i = 0; i < orderBeanList.size(); i++) {
            List<OrderBean.GroupInfoBean> group_info = orderBeanList.get(i).getGroup_info();
            Double map = 0.0;//运费总金额
            Double map1 = 0.0;//订单金额总金额
            Double map2 = 0.0;//商品金额总金额
            Double map3 = 0.0;//商品实际金额总金额
            //创建订单动态布局
            for (int j = 0; j < group_info.size(); j++) {
                map = map + Double.valueOf(group_info.get(j).getShipping_fee());
                map1 = map1 + Double.valueOf(group_info.get(j).getOrder_amount());
                map2 = map2 + Double.valueOf(group_info.get(j).getGoods_amount());
                List<OrderBean.GroupInfoBean.GoodsListBean> goods_list = group_info.get(j).getGoods_list();
                //订单布局
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                //创建头部
                View view = inflater.inflate(R.layout.item_order_head, linearLayout, false);
                TextView tv_storeName = view.findViewById(R.id.store_name);
                tv_storeName.setText(group_info.get(j).getStore_name());
                TextView tvStatus = view.findViewById(R.id.tv_status);
                String state_hint = group_info.get(j).getState_hint();
                // The suffix checks are separate ifs, so the notes stack. A locked order with
                // monthly_state 109 shows both the refund note and the monthly-payment note.
                if (group_info.get(j).getLock_state() >= 1){
                    state_hint = state_hint + "(退货退款中)";
                }if (group_info.get(j).getMonthly_state() == 109){
                    state_hint = state_hint + "(月结付款中)";
                }if (group_info.get(j).getMonthly_state() == 110){
                    state_hint = state_hint + "(已完成月结付款)";
                }if (group_info.get(j).getOrder_state() == 0 && group_info.get(j).getPayment_code().equals("instalment")){
                    state_hint = state_hint + "(分期审核未通过)";
                }if (group_info.get(j).getOrder_state() == 0 && group_info.get(j).getPayment_code().equals("monthly")) {
                    state_hint = state_hint + "(月结审核未通过)";
                }
                tvStatus.setText(state_hint);
                linearLayout.addView(view);
                //布局点击事件
                int id = group_info.get(j).getOrder_id();
                int order_state = group_info.get(j).getOrder_state();
                int lock_state = group_info.get(j).getLock_state();
                // Tapping a group opens OrderDetailActivity under request 22. A RESULT_OK return
                // reloads the list in onActivityResult.
                linearLayout.setOnClickListener(view1 -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderid", id);
                    bundle.putInt("order_state", order_state);
                    startActivityForResult(OrderDetailActivity.class, bundle,22);
                });
                //创建订单明细
                for (int k = 0; k < goods_list.size(); k++) {
                    // map3 accumulates the pay price of each item across every group, and feeds
                    // the tax shown in the footer.
                    map3 = map3 + Double.valueOf(goods_list.get(k).getGoods_pay_price());
                    View middleRow = inflater.inflate(R.layout.item_order_middle, linearLayout, false);
                    ImageView imageView = middleRow.findViewById(R.id.goods_image);
                    ImageLoaderUtils.display(mContext,imageView,goods_list.get(k).getGoods_image());
                    TextView tvGoodsName = middleRow.findViewById(R.id.goods_name);
                    tvGoodsName.setText(goods_list.get(k).getGoods_name());
                    TextView tvNum = middleRow.findViewById(R.id.tv_goods_number);
                    tvNum.setText(String.format(Locale.getDefault(), "×%d", goods_list.get(k).getGoods_num()));
                    TextView tvTotal = middleRow.findViewById(R.id.goods_price);
                    tvTotal.setText(String.format("￥%s", goods_list.get(k).getGoods_price()));
                    TextView tvTaxRate = middleRow.findViewById(R.id.goods_tax_rate);
                    tvTaxRate.setText(String.format(Locale.getDefault(),"%d%%", goods_list.get(k).getTax_rate()));
                    // Paints the last item's divider white so that no line appears between the
                    // final item and the subtotal row.
                    if (k == goods_list.size()-1){
                        middleRow.findViewById(R.id.view_line).setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    linearLayout.addView(middleRow);
                }
                //动态创建底部栏
                if (group_info.size() >= 1) {
                    View subEndRow = inflater.inflate(R.layout.item_sub_order_end, linearLayout, false);
                    TextView subTotalView = subEndRow.findViewById(R.id.tv_subtotal);
                    subTotalView.setText(String.format("小计：￥%s(邮费：%s)", group_info.get(j).getOrder_amount(),group_info.get(j).getShipping_fee()));
                    Button btn_operate = subEndRow.findViewById(R.id.btn_operate);
                    // Group button by order_state. States 10, 108 and 101 get "cancel order",
                    // which opens the reason dialog. State 20 gets "refund" only while lock_state
                    // is below 1. State 30 gets "confirm receipt", which calls confirmReceipt
                    // directly, with no confirmation dialog as the footer has. Any other state
                    // leaves the button as the layout defines it.
                    if (order_state == 10 || order_state == 108 || order_state == 101) {
                        btn_operate.setVisibility(View.VISIBLE);
                        btn_operate.setText("取消订单");
                        btn_operate.setOnClickListener(view1 -> {
                            showCancleDialg(id);
                        });
                    } else if (order_state == 20) {
                        if (lock_state < 1) {
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("订单退款");
                            btn_operate.setOnClickListener(view1 -> {
                                showConfirmDialog(id);
                            });
                        }
                    } else if (order_state == 30) {
                        btn_operate.setVisibility(View.VISIBLE);
                        btn_operate.setText("确认收货");
                        btn_operate.setOnClickListener(view1 -> {
                            confirmReceipt(id);
                        });
                    }
                    linearLayout.addView(subEndRow);
                }
                llContainer.addView(linearLayout);
            }
            //创建尾部
            View endRow = inflater.inflate(R.layout.item_order_end, llContainer, false);
            TextView invoiceInfo = endRow.findViewById(R.id.tv_invoice_info);
            if (group_info.get(0).getExtend_order_common().getInvoice_info() != null){
                invoiceInfo.setText(group_info.get(0).getExtend_order_common().getInvoice_info().getInv_title());
            }
            // Only state-10 orders allow an invoice change. A tap stores this pay_sn in Up_pay_sn
            // and opens SelectInvoiceActivity with type 666 under request 105, and
            // onActivityResult then passes the chosen invoice to changeInvoice. In other states
            // the text view's drawables are removed.
            if (group_info.get(0).getOrder_state() == 10){
                String pay_sn = group_info.get(0).getPay_sn();
                invoiceInfo.setOnClickListener(view1 -> {
                    Up_pay_sn = pay_sn;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",666);
                    startActivityForResult(SelectInvoiceActivity.class,bundle,105);
                });
            }else {
                invoiceInfo.setCompoundDrawables(null,null,null,null);
            }

            TextView tvFreight = endRow.findViewById(R.id.tv_freight);
            // Freight is printed as the raw Double, while the total and tax below go through
            // Utils.formatDouble2.
            tvFreight.setText(String.format("￥%s", map));
            TextView tvTotal = endRow.findViewById(R.id.tv_total_money);
            TextView tvTotalLabel = endRow.findViewById(R.id.tv_total_money_label);
            // The plain "total" label appears only when installment_state is 0 and the order is
            // not in state 101. Otherwise the label marks the total as an instalment price.
            if (orderBeanList.get(i).getGroup_info().get(0).getInstallment_state() == 0 && orderBeanList.get(i).getGroup_info().get(0).getOrder_state() != 101){
                tvTotalLabel.setText( "总价：");
            }else {
                tvTotalLabel.setText("总价(分期)：");
            }
                tvTotal.setText(String.format("￥%s（税费￥%s)", Utils.formatDouble2(map1 ), Utils.formatDouble2(map2 - map3)));


            //合并支付时，第一项月结付款中才可勾选
            if ("together".equals(type)) {
                CheckBox cbSelect = endRow.findViewById(R.id.chk_select);
                if (orderBeanList.get(i).getGroup_info().get(0).getMonthly_state() != 109) {
                    cbSelect.setChecked(false);
                    cbSelect.setEnabled(false);
                } else {
                    cbSelect.setVisibility(View.VISIBLE);
                    if (orderBeanList.get(i).isChecked()) {
                        cbSelect.setChecked(true);
                    } else {
                        cbSelect.setChecked(false);
                    }
                    // A tap toggles the model flag directly, with no rebuild, because the check
                    // box already shows the new state. index is copied because i cannot be
                    // captured by the lambda.
                    int index = i;
                    cbSelect.setOnClickListener(v -> {
                        orderBeanList.get(index).setChecked(!orderBeanList.get(index).isChecked());
                    });
                }
                endRow.findViewById(R.id.view_divider_line).setVisibility(View.VISIBLE);
            }
            //给尾部按钮添加事件
            int id = orderBeanList.get(i).getGroup_info().get(0).getOrder_id();
            int lock_state = orderBeanList.get(i).getGroup_info().get(0).getLock_state();
            String pay_sn = orderBeanList.get(i).getGroup_info().get(0).getPay_sn();
            List<OrderBean.GroupInfoBean.ImBean> imArrays = orderBeanList.get(i).getGroup_info().get(0).getImArray();
            Button btnPayMent = endRow.findViewById(R.id.btn_pay);
            // installment_state 102 shows the pay button and opens the instalment schedule. If the
            // order is also in state 10, the switch below replaces this listener with the normal
            // payment dialog, because setOnClickListener keeps only the last one.
            if (orderBeanList.get(i).getGroup_info().get(0).getInstallment_state() == 102){
                btnPayMent.setVisibility(View.VISIBLE);
                btnPayMent.setOnClickListener(view1 -> {
                    showBottomDialog(imArrays);
                });
            }
            int order_state = group_info.get(0).getOrder_state();
            switch (order_state) {
                case 10:
                    btnPayMent.setVisibility(View.VISIBLE);
                    btnPayMent.setOnClickListener(view1 -> {
                        showPaymentDialog(pay_sn,0,null);
                    });
                    break;
                case 20:
                    // The footer refund button appears only for orders with a single group.
                    // Multi-group orders rely on the refund button in each group's subtotal row.
                    if (orderBeanList.get(i).getGroup_info().size()<2){
                        if (lock_state < 1) {
                            Button btnApply = endRow.findViewById(R.id.btn_apply_refund);
                            btnApply.setVisibility(View.VISIBLE);
                            btnApply.setOnClickListener(view1 -> showConfirmDialog(id));
                        }
                    }
                    break;
                case 30:
                    // Confirming receipt from the footer goes through a confirmation dialog first.
                    if (lock_state < 1) {
                        Button btnAchieve = endRow.findViewById(R.id.btn_achieve);
                        btnAchieve.setVisibility(View.VISIBLE);
                        btnAchieve.setOnClickListener(view1 -> {
                            showConfirmReceiptDialog(id);
                        });
                    }
                    break;
                case 40://已完成
                    // The button is shown only while evaluation_state is 0, but its listener is
                    // set either way. A tap opens PublishEvaluateActivity with the id as a string,
                    // under request 22, so a RESULT_OK return reloads the list.
                    Button btnEvaluation = endRow.findViewById(R.id.btn_evaluate);
                    if (orderBeanList.get(i).getGroup_info().get(0).getEvaluation_state() == 0) {
                        btnEvaluation.setVisibility(View.VISIBLE);
                    }
                    btnEvaluation.setOnClickListener(view1 -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", id+"");
                        startActivityForResult(PublishEvaluateActivity.class,bundle,22);
                    });
                    break;
            }
            //完成该动态视图的创建，添加到容器
            llContainer.addView(endRow);
        }
    }

    /**
     * pay_sn of the order whose invoice is being changed. It is written when the invoice text is
     * tapped and read by changeInvoice after SelectInvoiceActivity returns.
     */
    private  String Up_pay_sn = "";
    /**
     * The positive button sends the refund request. The negative handler does nothing beyond
     * whatever the dialog itself does on a tap.
     */
    private void showConfirmDialog(int id) {
        ConfirmDialog = new AlertDialog(mContext).builder()
                .setMsg("确认退款么？")
                .setNegativeButton("取消", view -> {
                })
                .setPositiveButton("确认",view -> {
                    refundOrder(id);
                });
        ConfirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("abcdeeee",requestCode+"---"+resultCode+"kkkkkkkkkkkkkk");
        if (requestCode == 105 && resultCode == RESULT_OK){//选择发票后，修改订单的发票信息
            InvoiceBean bean = (InvoiceBean) data.getSerializableExtra("data");
            changeInvoice(bean);
        }
        else if (resultCode == RESULT_OK && requestCode == 22) {
            getOrderList();
        } else if (requestCode == 955) {
            getOrderList();
        }
    }


    /**
     * Sends the invoice id chosen on the other screen together with Up_pay_sn, then reloads the
     * list on success. This is the only request here that also composes
     * RxSchedulers.applySchedulers.
     */
    private void changeInvoice(InvoiceBean bean) {
        ApiHelper.getDefault(1).changeInvoice(AppConstants.TOKEN,Up_pay_sn,bean.getInv_id())
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        ToastUitl.showShort(s);
                        getOrderList();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        if (8 == code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    /**
     * Pays with the tn from the server. Unlike wxpay and alipay, a successful payment here only
     * shows a toast and does not reload the list.
     */
    private void unionpay(PaymentBean bean) {
        UnionPay payStrategy = new UnionPay();
        UnionPayInfoImpli unionInfoImpli = new UnionPayInfoImpli();
        unionInfoImpli.setTn(bean.getTn());
        unionInfoImpli.setMode(Mode.TEST);
        EasyPay.pay(payStrategy, this, unionInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                showShortToast("支付成功");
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
     * Copies every field of wxdata into the SDK request object, with the timestamp turned into a
     * String by concatenation. Success reloads the list, while failure and cancel only show a
     * toast.
     */
    private void wxpay(PaymentBean bean) {
        //微信支付
        WXPay strategy = WXPay.getInstance(this, bean.getWxdata().getAppid());
        WXPayInfoImpli info = new WXPayInfoImpli();
        info.setTimestamp(bean.getWxdata().getTimestamp() + "");
        info.setSign(bean.getWxdata().getSign());
        info.setPrepayId(bean.getWxdata().getPrepayid());
        info.setPartnerid(bean.getWxdata().getPartnerid());
        info.setAppid(bean.getWxdata().getAppid());
        info.setNonceStr(bean.getWxdata().getNoncestr());
        info.setPackageValue(bean.getWxdata().getPackageX());
        EasyPay.pay(strategy, this, info, new IPayCallback() {
            @Override
            public void success() {
                showShortToast("支付成功");
                getOrderList();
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

    private void alipay(PaymentBean bean) {
        // Strips "amp;" so an HTML-escaped "&amp;" becomes "&". For example, "a=1&amp;b=2" becomes
        // "a=1&b=2" before it is handed to the SDK.
        String replace = bean.getResponse().replace("amp;", "");
        AliPay aliPay = new AliPay();
        AlipayInfoImpli impli = new AlipayInfoImpli();
        impli.setOrderInfo(replace);
        // Only a successful payment reloads the list. Failure and cancel show a toast and leave
        // the cards unchanged.
        EasyPay.pay(aliPay, this, impli, new IPayCallback() {
            @Override
            public void success() {
                showShortToast("支付成功");
                getOrderList();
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
     * The order id is sent as a String. Success shows the server's message and reloads the list.
     */
    private void refundOrder(int orderId) {
        ApiHelper.getDefault(1).refundOrder(AppConstants.TOKEN,orderId+"")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                        getOrderList();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }

                });
    }

    /**
     * Uses the same changeOrderState endpoint as cancelling, with the action "order_receive" and
     * an empty reason.
     */
    private void confirmReceipt(int id) {
        ApiHelper.getDefault(1).changeOrderState(AppConstants.TOKEN,id,"order_receive","")
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                        getOrderList();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }

                });
    }

    /**
     * On success the dialog closes and the list is reloaded so the card shows its new state.
     */
    private void cancleOrder(int orderId, String reason) {
        // Sends the action "order_cancel" with the reason text. On error the dialog stays open, so
        // the user can pick again and retry.
        ApiHelper.getDefault(1).changeOrderState(AppConstants.TOKEN,orderId,"order_cancel",reason)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext,true) {

                @Override
                protected void _onNext(String s) {
                    showShortToast(s);
                    cancleDialog.dismiss();
                    getOrderList();
                }

                @Override
                protected void _onError(int code, String errorMsg) {
                    if (8 == code) {
                        startActivity(LoginActivity.class);
                    }
                    showShortToast(errorMsg);
                }

            });
    }

    /**
     * The "confirm" button runs confirmReceipt, which reloads the list on success.
     */
    private void showConfirmReceiptDialog(int id) {
        confirmReceiptDialog = new AlertDialog(mContext).builder()
                .setTitle("确认收货？")
                .setNegativeButton("取消", view -> {
                })
                .setPositiveButton("确定",view -> {
                    confirmReceipt(id);
                });
        confirmReceiptDialog.show();
    }

    /**
     * payMentCode carries the pay_sn. The reply is dispatched in this order: a non-empty response
     * goes to alipay, otherwise a non-null wxdata goes to wxpay, otherwise a non-empty tn is
     * routed by the payment code. If none of these match, nothing happens. For example, "abcyl" or
     * "abc" with a tn falls to the last else and opens AbcylWebViewActivity under request 955.
     */
    private void pay(String payMentCode,String payment,int im_id,List<String> group_pay_sns) {
        ApiHelper.getDefault(1).pay(AppConstants.TOKEN,payMentCode,payment,im_id,group_pay_sns)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<PaymentBean>(mContext,false) {
                    @Override
                    protected void _onNext(PaymentBean bean) {
                    if (!TextUtils.isEmpty(bean.getResponse())) {
                        alipay(bean);
                    } else if (bean.getWxdata() != null) {
                        wxpay(bean);
                    } else if (!TextUtils.isEmpty(bean.getTn())) {//银联支付，其他方式跳转webview
                        if (payment.equals("union")) {
                            unionpay(bean);
                        } else if (payment.equals("abcali")) {//农行支付宝
                            String webStr = bean.getTn().trim();
                            // startActivity throws when no installed app handles the URI. The
                            // catch turns that into a warning toast instead of a crash.
                            try {
                                Uri uri = Uri.parse(webStr);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUitl.showToastblackImg("打开失败，请检查是否安装了支付宝", "WARN");
                            }
                        } else if (payment.equals("abcwx")) {//农行微信
                            String webStr = bean.getTn().trim();
                            try {
                                Uri uri = Uri.parse(webStr);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUitl.showToastblackImg("无法跳转到微信，请检查是否安装了微信", "WARN");
                            }
                        } else {
                            // The trimmed tn and the payment code go to the web page. Its return
                            // under 955 always reloads the list.
                            Bundle bundle = new Bundle();
                            bundle.putString("tn", bean.getTn().trim());
                            bundle.putString("payment", payment);
                            startActivityForResult(AbcylWebViewActivity.class, bundle, 955);
                        }
                    }
                }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        showShortToast(errorMsg);
                    }

                });
    }

    /**
     * The cancel reason is the text of the checked radio button. The dialog stays open until
     * cancleOrder succeeds and dismisses it.
     */
    private void showCancleDialg(int orderId) {
        cancleDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        // 加载布局
        View view = inflater.inflate( R.layout.dialog_cancle_order, null);
        RadioGroup rgCancleReason = view.findViewById(R.id.rg_cancle_reason);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(view1 -> {
            int checkedRadioButtonId = rgCancleReason.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, so the toast
            // asking for a reason appears instead of a request.
            if (checkedRadioButtonId != 0 && checkedRadioButtonId != View.NO_ID){
                cancleOrder(orderId,((RadioButton)view.findViewById(checkedRadioButtonId)).getText().toString());
            }else {
                showShortToast("请选择取消订单原因");
            }

        });
        cancleDialog.setContentView(view);

        Window dialogWindow = cancleDialog.getWindow();
        // If the dialog has no window, the method returns without showing the dialog.
        if (dialogWindow == null) {
            return;
        }

        cancleDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cancleDialog.show();
    }

    /**
     * Maps the checked radio button to a payment code. Any other id, including nothing checked,
     * falls to "union". The dialog closes as soon as the request is sent, before any reply
     * arrives.
     */
    private void showPaymentDialog(String pay_sn, int im_id, List<String> group_pay_sns) {
        paymentDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //加载布局
        View view = inflater.inflate( R.layout.dialog_payment, null);
        RadioGroup rgCancleReason = view.findViewById(R.id.rg_payment_way);
        Button btnConfirm = view.findViewById(R.id.btn_sure);
        btnConfirm.setOnClickListener(view1 -> {
            int checkedRadioButtonId = rgCancleReason.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rbtn_alipay) {
                pay(pay_sn,"alipay",im_id,group_pay_sns);
            } else if (checkedRadioButtonId == R.id.rbtn_abcali) {
                pay(pay_sn,"abcali",im_id,group_pay_sns);
            } else if (checkedRadioButtonId == R.id.rbtn_abcwx) {
                pay(pay_sn,"abcwx",im_id,group_pay_sns);
            } else if (checkedRadioButtonId == R.id.rbtn_wechat) {
                pay(pay_sn,"wxpay",im_id,group_pay_sns);
            } else if (checkedRadioButtonId == R.id.rbtn_abc) {
                pay( pay_sn,"abc",im_id,group_pay_sns);
            } else if (checkedRadioButtonId == R.id.rbtn_abcyl) {
                pay(pay_sn,"abcyl",im_id,group_pay_sns);
            } else {
                pay(pay_sn,"union",im_id,group_pay_sns);
            }

            paymentDialog.dismiss();
        });
        paymentDialog.setContentView(view);
        Window dialogWindow = paymentDialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        paymentDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        paymentDialog.show();
    }

    /**
     * Lists the instalments in a bottom sheet that an outside touch does not close; only tv_close
     * dismisses it. The height is three fifths of the screen height, for example 1152 pixels on a
     * 1920-pixel display.
     */
    private void showBottomDialog(List<OrderBean.GroupInfoBean.ImBean> ImArrays){
        installPaydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //加载布局
        View view = inflater.inflate( R.layout.dialog_instalment_pay, null);
        TextView tvPay = view.findViewById(R.id.tv_close);
        tvPay.setOnClickListener(view12 -> {
            installPaydialog.dismiss();
        });
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new CommonAdapter<OrderBean.GroupInfoBean.ImBean>(mContext,ImArrays,R.layout.item_instalment_pay) {

            @Override
            public void convert(ViewHolder holder, OrderBean.GroupInfoBean.ImBean imBean, int position) {
                holder.setText(R.id.tv_periods,"第"+imBean.getIm_no()+"期");
                holder.setText(R.id.tv_repayment_amount,imBean.getIm_money()+"");
                holder.setText(R.id.tv_repayment_date, DateUtil.stampToDate(imBean.getDate_time(),"yyyy-MM-dd"));
                holder.setText(R.id.tv_remark,"备注： "+imBean.getRemarks());
                TextView textView = holder.getView(R.id.tv_pay_status);
                // An im_state of "0" means the instalment is unpaid. It gets a red "pay" button
                // that opens the payment dialog with that instalment's pay_sn and im_no as im_id.
                // Other states show a grey "paid" label with no listener.
                if ("0".equals(imBean.getIm_state())) {//未还款
                    textView.setText("付款");
                    textView.setTextColor(MyOrderActivity.this.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.color.red_tab);
                    textView.setOnClickListener(v -> {
                        showPaymentDialog(ImArrays.get(position).getPay_sn(),ImArrays.get(position).getIm_no(),null);
                    });
                } else {
                    textView.setText("已付款");
                    textView.setTextColor(MyOrderActivity.this.getResources().getColor(R.color.gray50));
                    textView.setBackgroundResource(R.color.graye2);
                }
            }
        });

        installPaydialog.setContentView(view);
        Window dialogWindow = installPaydialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        installPaydialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        dialogWindow.setGravity(Gravity.BOTTOM);
        //根据屏幕的高度给dialog设置大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setLayout(width, height * 3 / 5);
        installPaydialog.show();
    }

    /**
     * Adds six tabs in a fixed order, whose positions the switches below rely on. The intent's
     * state picks the starting tab: "state_new" selects 2, "state_send" 4, "state_noeval" 5, and
     * any other non-empty value selects 0. An empty or null value selects nothing explicitly.
     */
    private void initTab(){
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("分期"));
        tabLayout.addTab(tabLayout.newTab().setText("待付款"));
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        tabLayout.addTab(tabLayout.newTab().setText("待收货"));
        tabLayout.addTab(tabLayout.newTab().setText("待评价"));
        if (!TextUtils.isEmpty(order_state)) {
            switch (order_state) {
                case "state_new":
                    Objects.requireNonNull(tabLayout.getTabAt(2)).select();
                    break;
                case "state_send":
                    Objects.requireNonNull(tabLayout.getTabAt(4)).select();
                    break;
                case "state_noeval":
                    Objects.requireNonNull(tabLayout.getTabAt(5)).select();
                    break;
                default:
                    Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                    break;
            }
        }

        // Registered after the initial select, so that selection does not trigger a request. Each
        // tab sets type and order_state, hides llBottomMenu and reloads from page 1. Reselecting
        // the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0 :
                        type = "";
                        order_state = "";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                    case 1 :
                        type = "installment";
                        order_state = "";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                    case 2 :
                        type = "general";
                        order_state = "state_new";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                    case 3 :
                        type = "";
                        order_state = "state_pay";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                    case 4 :
                        type = "";
                        order_state = "state_send";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                    case 5 :
                        type = "";
                        order_state = "state_noeval";
                        llBottomMenu.setVisibility(View.GONE);
                        getOrderList();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("我的订单");
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
