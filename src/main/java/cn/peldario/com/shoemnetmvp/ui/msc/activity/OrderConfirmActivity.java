/*
 * Shows the confirmation screen for an order passed in the intent, and lets the user choose a
 * delivery address, an invoice and a payment method before placing the order and starting payment.
 * initData adds up goodsTotal and taxTotal once from the order's items, and refreshFreight
 * replaces frightTotal each time an address is loaded or chosen. The invoice radio listener and
 * refreshFreight both combine these three fields into the shown totals. createOrder sends the form
 * fields plus the "id|num" item list, then picks the payment path from the checked radio button.
 * Results from the address, invoice, installment and bank web screens come back through
 * onActivityResult by request code.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartOrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.FreightBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InstalmentBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.PaymentBean;
import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The view fields have no assignment here, so they must be bound before setToolbar and initView
 * run, because both use them directly.
 */
public class OrderConfirmActivity extends BaseActivity{


    LinearLayout llAddress;
    Button btnAddAddress;
    LinearLayout llContainer;
    Toolbar toolbar;
    TextView title;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvTaxation;
    TextView tvTotal;
    TextView tvRealPayment;
    TextView tvTotalMoney;
    TextView tvInvoice;
    RadioGroup rgPayWay;
    RadioGroup rgInvoice;
    RadioButton rbtnWechat;
    RadioButton rbtnAbc;
    RadioButton rbtnAbcyl;
    RadioButton rbtnUnion;
    RadioButton rbtnInstallment;
    RadioButton rbtnAlipay;
    RadioButton rbtnInvoiceNeed;
    RadioButton rbtnInvoiceUnneed;
    TextView tvFreight;
    RecyclerView recyclerView;
    TextView tvSubmit;
    Button btnConfirm;

    /**
     * Order passed as the "data" extra. store_cart_list holds one item list per store, and
     * dynamicCreate and createOrder walk it in the same store order.
     */
    private CartOrderBean bean;
    LayoutInflater inflater;
    /**
     * One "id|num" entry per item, in display order, sent with the create request.
     */
    private List<String> arrs;
    /**
     * One message field per store, at the same index as that store in store_cart_list, so
     * createOrder can map each field back to a store id.
     */
    List<EditText> editTexts;
    /**
     * Stays 0 until an address is loaded from the server or picked in SelectAddressActivity.
     */
    private int addressid;
    /**
     * 0 means no invoice has been picked yet. The confirm button refuses to submit while an
     * invoice is needed and this is still 0.
     */
    private int invoiceid;
    /**
     * 1 means the items came from the cart, and it switches arrs to cart ids instead of goods ids.
     */
    private int ifcart;
    private AddressBean addressBean;
    /**
     * payName and paymentCode are set only by the pay-way listener and stay null until a payment
     * button is checked.
     */
    private String paymentCode;
    private String payName;
    PaymentBean paymentBean;
    /**
     * goodsTotal and taxTotal are summed once in initData. frightTotal is reset and summed again
     * on each freight response.
     */
    double frightTotal = 0,goodsTotal=0,taxTotal= 0;


    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar did not produce an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("订单确认");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initPresenter() {


    }

    /**
     * The address request is started before the order data is read; the order data is read before
     * the listeners, whose first invoice check shows the totals.
     */
    @Override
    public void initView() {
        // Must be set before initData, because dynamicCreate inflates every row with it.
        inflater = LayoutInflater.from(mContext);
        getAddrInfo();
        initData();
        initListener();
    }

    private void initData() {
        arrs = new ArrayList<>();
        editTexts = new ArrayList<>();
        bean = (CartOrderBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            // The cart flag arrives as a string, and Integer.valueOf throws NumberFormatException
            // if it is not a whole number.
            ifcart=Integer.valueOf(bean.getIfcart());
            for (int i = 0; i < bean.getStore_cart_list().size(); i++) {
                double tax=0;
                for (int j = 0; j < bean.getStore_cart_list().get(i).size(); j++) {
                    // Worked example: price "100.00", num 2 and tax_rate 1.13 add 200 to
                    // goodsTotal and 26 to this store's tax.
                    double price = Double.valueOf(bean.getStore_cart_list().get(i).get(j).getGoods_price());
                    int num = bean.getStore_cart_list().get(i).get(j).getGoods_num();
                    goodsTotal += price * num;
                    // tax rate is a multiplier, so only the part above 1 is tax
                    tax+=price * num*(bean.getStore_cart_list().get(i).get(j).getTax_rate()-1);
                }
                taxTotal+=tax;
            }
            // Tax shows zero at first because the "no invoice" button is checked later in
            // initListener.
            tvTotalMoney.setText(String.format("￥%s", Utils.formatDouble2(goodsTotal)));
            tvTaxation.setText("￥0.0");

        }
        dynamicCreate();
    }

    private void dynamicCreate() {

        // For each store, this adds a header with the name from its first item, one row per item,
        // and a footer with a message field. get(0) needs every store list to have at least one
        // item.
        for (int i = 0; i < bean.getStore_cart_list().size(); i++) {
            View head = inflater.inflate(R.layout.item_order_head, llContainer, false);
            ((TextView) head.findViewById(R.id.store_name)).setText(bean.getStore_cart_list().get(i).get(0).getStore_name());
            llContainer.addView(head);

            for (int j = 0; j < bean.getStore_cart_list().get(i).size(); j++) {
                View view = inflater.inflate(R.layout.item_order_middle, llContainer, false);
                ImageView imageView=view.findViewById(R.id.goods_image);
                ImageLoaderUtils.display(mContext,imageView,bean.getStore_cart_list().get(i).get(j).getGoods_image_url());
                ((TextView) view.findViewById(R.id.goods_name)).setText(bean.getStore_cart_list().get(i).get(j).getGoods_name());
                ((TextView) view.findViewById(R.id.goods_price)).setText(String.format("￥%s", bean.getStore_cart_list().get(i).get(j).getGoods_price()));
                ((TextView) view.findViewById(R.id.goods_tax_rate)).setText(String.format("%s%%", Utils.formatDouble2((bean.getStore_cart_list().get(i).get(j).getTax_rate() * 100-100))));
                llContainer.addView(view);
                // For example, cart id 57 with quantity 2 gives "57|2" for a cart order. A direct
                // purchase uses goods_id in the same format.
                if (ifcart==1){
                    arrs.add(bean.getStore_cart_list().get(i).get(j).getCart_id() + "|" + bean.getStore_cart_list().get(i).get(j).getGoods_num());
                }else {
                    arrs.add(bean.getStore_cart_list().get(i).get(j).getGoods_id() + "|" + bean.getStore_cart_list().get(i).get(j).getGoods_num());
                }
            }
            View end = inflater.inflate(R.layout.item_order_end1, llContainer, false);
            EditText editText = end.findViewById(R.id.et_message);
            editTexts.add(editText);
            // The footer's operate button is hidden here, so only the message field is visible.
            end.findViewById(R.id.btn_operate).setVisibility(View.GONE);
            llContainer.addView(end);
        }
    }

    private void getAddrInfo() {
        // The address request and the freight request it triggers run on the network while
        // initData and initListener go on, so totals may be shown first without freight.
        ApiHelper.getDefault(1).getAddrInfo(AppConstants.TOKEN, 0)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<AddressBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddressBean bean) {
                        // A loaded address shows the address block and hides the add button.
                        // Freight is then requested for that address's city and area.
                        llAddress.setVisibility(View.VISIBLE);
                        btnAddAddress.setVisibility(View.GONE);
                        addressBean = bean;
                        tvName.setText(String.format("收件人：%s", addressBean.getTrue_name()));
                        tvPhone.setText(addressBean.getTel_phone());
                        tvAddress.setText(String.format("%s%s", addressBean.getArea_info(), addressBean.getAddress()));
                        addressid = addressBean.getAddress_id();

                        refreshFreight(addressBean.getCity_id(),addressBean.getArea_id());
                    }
                    @Override
                    protected void _onError(int code,String message) {
                        // Error code 8 also opens LoginActivity, and the message is shown as a
                        // toast for every error code.
                        if (8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }


                });
    }

    private void initListener() {
        // Request codes 100, 102 and 105 are matched in onActivityResult to reload the address,
        // replace it, or store an invoice.
        btnAddAddress.setOnClickListener(v -> startActivityForResult(AddAddressActivity.class, 100));
        llAddress.setOnClickListener(v->{
            startActivityForResult(SelectAddressActivity.class,102);
        });
        tvInvoice.setOnClickListener(v->{
            startActivityForResult(SelectInvoiceActivity.class,105);
        });

        // Each pay button sets the pair sent as pay_name and payment_code. Installment sends
        // "instalments" with an empty code.
        rgPayWay.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()){
                case R.id.rbtn_wechat:
                    payName="online";
                    paymentCode="wxpay";
                    break;
                case R.id.rbtn_abc:
                    payName="online";
                    paymentCode="abc";
                    break;
                case R.id.rbtn_abcyl:
                    payName="online";
                    paymentCode="abcyl";
                    break;
                case R.id.rbtn_union:
                    payName="online";
                    paymentCode="abcyl";
                    break;
                case R.id.rbtn_installment:
                    payName="instalments";
                    paymentCode="";
                    break;
                case R.id.rbtn_alipay:
                    payName="online";
                    paymentCode="alipay";
                    break;
                default:
                    break;
            }
        });


        btnConfirm.setOnClickListener(v->{
            // Checks run in order: a payment method first, then invoice details if an invoice is
            // needed. Only when both pass is the order created.
            if (rgPayWay.getCheckedRadioButtonId()==View.NO_ID){
                showShortToast("请选择支付方式");
            }else {
                if (rgInvoice.getCheckedRadioButtonId()==R.id.rbtn_invoice_need&&invoiceid==0){
                    showShortToast("请填写发票信息");
                }else {
                   createOrder();
                }
            }

        });
        // This listener is registered before the "no invoice" button is checked below, so that
        // check fires it and fills the totals at startup.
        rgInvoice.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId==R.id.rbtn_invoice_unneed){
                tvRealPayment.setText(String.format("￥%s",Utils.formatDouble2(goodsTotal+frightTotal)));
                tvTotal.setText(String.format("￥%s",Utils.formatDouble2(goodsTotal+frightTotal)));
                tvTaxation.setText("￥0.0");
            }else  if (checkedId==R.id.rbtn_invoice_need){

                tvRealPayment.setText(String.format("￥%s",Utils.formatDouble2(goodsTotal+frightTotal+taxTotal)));
                tvTotal.setText(String.format("￥%s",Utils.formatDouble2(goodsTotal+frightTotal+taxTotal)));
                tvTaxation.setText(String.format("￥%s",Utils.formatDouble2(taxTotal)));
            }
        });

        rbtnInvoiceUnneed.setChecked(true);
    }

    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConstants.TOKEN);
        for (int i = 0; i < editTexts.size(); i++) {
            // Each store's message uses a key built from that store's id, such as
            // "pay_message[12]".
            map.put("pay_message[" + bean.getStore_cart_list().get(i).get(0).getStore_id() + "]", editTexts.get(i).getText().toString());
        }
        // Balance payment and password are always sent empty.
        map.put("pd_pay", "");
        map.put("password", "");

        map.put("ifcart", ifcart+"");
        map.put("address_id", addressid + "");
        // When no invoice is needed, invoice_id is sent as "0" even if an invoice was picked
        // earlier.
        if (rgInvoice.getCheckedRadioButtonId()==R.id.rbtn_invoice_need){
            map.put("invoice_id", invoiceid+"");
        }else {
            map.put("invoice_id","0");
        }

        map.put("pay_name",payName);
        map.put("payment_code",paymentCode);

        // The create call takes the form map and the item list arrs separately.
        ApiHelper.getDefault(1).create(map, arrs)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<PaymentBean>(mContext, true) {

                    @Override
                    protected void _onNext(PaymentBean bean) {
                       paymentBean=bean;
                        // Only one button in the pay group can be checked, so exactly one branch
                        // runs for a checked method.
                        if (rbtnAlipay.isChecked()){
                            alipay(bean);
                        }else if (rbtnWechat.isChecked()){
                            wxpay(bean);
                        }else if (rbtnAbc.isChecked()||rbtnAbcyl.isChecked()){
                           Bundle bundle=new Bundle();
                           // The bank transaction number is trimmed before it goes to the web
                           // page, and the result returns under code 955.
                           bundle.putString("tn",paymentBean.getTn().trim());
                            startActivityForResult(AbcylWebViewActivity.class, bundle,955);
                        }else if (rbtnUnion.isChecked()){
                            unionpay(bean);
                        }else if (rbtnInstallment.isChecked()){
                            // Installments start a second request with the order's pay_sn, and
                            // that result returns under code 110.
                            installmentApply(bean.getPay_sn());
                        }
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        if (8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }


                });
    }

    /**
     * The server's string reply is shown as a toast, then this screen closes.
     */
    private void monthlyApply(String paySn) {
        ApiHelper.getDefault(1).monthlyApply(AppConstants.TOKEN,paySn)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {

                    @Override
                    protected void _onNext(String bean) {
                        ToastUitl.showShort(bean);
                        finish();
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        if (8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }


                });
    }
    private void installmentApply(String paySn) {
        ApiHelper.getDefault(1).instalmentsApply(AppConstants.TOKEN,paySn)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<InstalmentBean>(mContext, false) {

                    @Override
                    protected void _onNext(InstalmentBean bean) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data",bean);
                        startActivityForResult(InstalmentApplyActivity.class,bundle,110);
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        if (8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }


                });
    }

    private void unionpay(PaymentBean bean) {
        // Success, failure and cancel all go through skipOrderMsg, because the order already
        // exists whatever the payment outcome.
        UnionPay unionPay = new UnionPay();
        UnionPayInfoImpli info = new UnionPayInfoImpli();
        info.setTn(bean.getTn());
        info.setMode(Mode.TEST);
        EasyPay.pay(unionPay, this, info, new IPayCallback() {
            @Override
            public void success() {
                skipOrderMsg("支付成功");
            }

            @Override
            public void failed() {
                skipOrderMsg("支付失败");
            }

            @Override
            public void cancel() {
                skipOrderMsg("支付取消");

            }
        });
    }

    private void wxpay(PaymentBean bean) {
        // Each signing field is copied from the order's wxdata into the request, and the timestamp
        // is turned into a string.
        WXPay wxPay = WXPay.getInstance(this, bean.getWxdata().getAppid());
        WXPayInfoImpli info = new WXPayInfoImpli();
        info.setTimestamp(bean.getWxdata().getTimestamp()+"");
        info.setSign(bean.getWxdata().getSign());
        info.setPrepayId(bean.getWxdata().getPrepayid());
        info.setPartnerid(bean.getWxdata().getPartnerid());
        info.setAppid(bean.getWxdata().getAppid());
        info.setNonceStr(bean.getWxdata().getNoncestr());
        info.setPackageValue(bean.getWxdata().getPackageX());
        EasyPay.pay(wxPay, this, info, new IPayCallback() {
            @Override
            public void success() {
                skipOrderMsg("支付成功");
            }

            @Override
            public void failed() {
                skipOrderMsg("支付失败");
            }

            @Override
            public void cancel() {
                skipOrderMsg("支付取消");

            }
        });
    }

    private void alipay(PaymentBean bean) {
        AliPay aliPay = new AliPay();
        AlipayInfoImpli info = new AlipayInfoImpli();
        // Any "amp;" text is removed, so "&amp;" in the order string becomes a plain "&" before it
        // goes to the payment SDK.
        info.setOrderInfo(bean.getResponse().replace("amp;",""));
        EasyPay.pay(aliPay, this, info, new IPayCallback() {
            @Override
            public void success() {
                skipOrderMsg("支付宝付款成功");
            }

            @Override
            public void failed() {
                skipOrderMsg("支付失败");
            }

            @Override
            public void cancel() {
                skipOrderMsg("支付取消");

            }
        });
    }
    /**
     * Opens the order list on its "state_new" tab, shows the message and closes this screen, so
     * payment is not started twice for the same order.
     */
    private void skipOrderMsg(String msg) {
        Bundle bundle=new Bundle();
        bundle.putString("order_state","state_new");
        startActivity(MyOrderActivity.class,bundle);
        showShortToast(msg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled child screen leaves the address, invoice and
        // totals unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 100:
                    // After a new address is added, the default is fetched again from the server
                    // instead of being read from the returned intent.
                    getAddrInfo();
                    break;
                case 105:
                    // The invoice screen must return an InvoiceBean under "data", and its id is
                    // what createOrder sends.
                    InvoiceBean serializableExtra = (InvoiceBean) data.getSerializableExtra("data");
                    tvInvoice.setText(String.format("发票信息( %s )",serializableExtra.getInv_company()));
                    invoiceid=serializableExtra.getInv_id();
                    break;
                case 102:
                    // A picked address replaces the shown one, and freight is fetched again
                    // because it depends on city and area.
                    addressBean = (AddressBean) data.getSerializableExtra("data");
                    tvName.setText(String.format("收件人：%s", addressBean.getTrue_name()));
                    tvPhone.setText(addressBean.getTel_phone());
                    tvAddress.setText(String.format("%s%s", addressBean.getArea_info(), addressBean.getAddress()));
                    addressid = addressBean.getAddress_id();
                    refreshFreight(addressBean.getCity_id(),addressBean.getArea_id());
                    break;
                case 110:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 955:
                    // Any return from the bank web page goes to the order list, whatever the
                    // payment outcome.
                    skipOrderMsg("支付返回");
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshFreight(int cityId,int areaId) {
        // Freight is priced from the order's freight_hash together with the chosen city and area
        // ids.
        ApiHelper.getDefault(1).changeFright(AppConstants.TOKEN, bean.getFreight_hash(),cityId,areaId)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<FreightBean>(mContext, false) {

                    @Override
                    protected void _onNext(FreightBean freightBean) {
                        // freight is recalculated for the current address
                        frightTotal = 0;
                        for (int i = 0; i < freightBean.getContent().size(); i++) {
                            frightTotal+=freightBean.getContent().get(i).getFreight();
                        }
                        // The freight total is formatted with %s without rounding, so 10 shows as
                        // "￥10.0".
                        tvFreight.setText(String.format("￥%s",frightTotal));
                        // Tax is added only while an invoice is needed. For example, goods 200,
                        // freight 10 and tax 26 give 236, or 210 with no invoice.
                        double v;
                        if (rgInvoice.getCheckedRadioButtonId() == R.id.rbtn_invoice_need) {
                            v=goodsTotal+frightTotal+taxTotal;
                        }else {
                            v=goodsTotal+frightTotal;
                        }
                        tvRealPayment.setText(String.format("￥%s",Utils.formatDouble2(v)));
                        tvTotal.setText(String.format("￥%s",Utils.formatDouble2(v)));
                    }

                    @Override
                    protected void _onError(int code,String message) {
                        if (8==code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }


                });

    }
}
