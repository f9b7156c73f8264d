/*
 * Lets the user apply for a refund on one item of an order. initView reads oid and rec_id from the
 * intent. getRefundInfo then fetches the item's paid price, quantity and reason list, fills both
 * inputs with those maxima and sets up the reason spinner. The submit button checks the typed
 * amount and count against the fetched maxima, and only then calls refund. refund posts the form
 * and closes the screen with RESULT_OK on success.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.adapter.MySpinnerAdapter;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 退款申请
 */
public class RefundApplyActivity extends BaseActivity {

    Toolbar toolbar;
    TextView title;
    TextView tvSubmit;
    EditText etConcreteReason;
    Button btnSubmitApply;
    Spinner spinner;
    EditText etRefundAmount;
    TextView tvMaxAmount;
    EditText etRefundNumber;
    TextView tvMaxNumber;
    /**
     * Upper limits from the fetched goods. They stay 0 until getRefundInfo succeeds, so before
     * then any positive amount or count fails validation.
     */
    double max_amout;
    int max_number;
    /**
     * Reason id of the spinner's chosen item; it is 0 until the spinner reports a selection.
     */
    int reasonid;
    int oid;
    int rec_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applay_refund;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Missing extras default to 0, and 0 is then sent to both requests.
        oid = getIntent().getIntExtra("oid", 0);
        rec_id = getIntent().getIntExtra("rec_id", 0);
        getRefundInfo();
        initListener();
    }

    private void initListener() {
        btnSubmitApply.setOnClickListener(v -> {
            // Blank fields are caught first. Text that does not parse as a number lands in the
            // catch and gets the same prompt.
            try {
                if (TextUtils.isEmpty(etRefundAmount.getText().toString()) || TextUtils.isEmpty(etRefundNumber.getText().toString())) {
                    showShortToast("请填写退款金额和数量");
                } else if (Double.valueOf(etRefundAmount.getText().toString()) > max_amout) {
                    showShortToast("退款金额不正确");
                } else if (Integer.valueOf(etRefundNumber.getText().toString()) > max_number) {
                    showShortToast("退货数量不正确");
                } else {
                    refund();
                }
            } catch (NumberFormatException e) {
                showShortToast("请填写退款金额和数量");
            }
        });
    }

    private void getRefundInfo() {
        ApiHelper.getDefault(1).refund(AppConstants.TOKEN, oid, rec_id)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<RefundOrderBean>(mContext, false) {
                    @Override
                    protected void _onNext(RefundOrderBean refundOrderBean) {
                        List<RefundOrderBean.ReasonListBean> datas = new ArrayList<>(refundOrderBean.getReason_list());
                        MySpinnerAdapter adapter = new MySpinnerAdapter(datas, mContext);
                        max_amout = refundOrderBean.getGoods().getGoods_pay_price();
                        max_number = refundOrderBean.getGoods().getGoods_num();
                        // The inputs start at the maxima, so submitting them unchanged asks for
                        // the full amount and count. %s prints the double as Java does, so 100
                        // becomes "100.0", which parses back to exactly the limit.
                        etRefundAmount.setText(String.format("%s", max_amout));
                        tvMaxAmount.setText(String.format("(最多%s元)", max_amout));
                        etRefundNumber.setText(String.format(Locale.getDefault(), "%d", max_number));
                        tvMaxNumber.setText(String.format(Locale.getDefault(), "(最多%d)", max_number));
                        spinner.setAdapter(adapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position is read against datas, the same list passed to the
                                // spinner adapter.
                                reasonid = datas.get(position).getReason_id();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        // Unlike the submit call, a failure here only shows the message and never
                        // opens the login screen.
                        showShortToast(errorMsg);
                    }
                });
    }

    private void refund() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConstants.TOKEN);
        map.put("oid", "" + oid);
        map.put("rec_id", "" + rec_id);
        // The amount and count are sent as the typed text, not as the parsed numbers.
        map.put("reason_amount", etRefundAmount.getText().toString());
        map.put("goods_num", etRefundNumber.getText().toString());
        map.put("reason_id", "" + reasonid);
        map.put("refund_type", "2");
        map.put("buyer_message", etConcreteReason.getText().toString());

        ApiHelper.getDefault(1).refund(map)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        showShortToast(s);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        // Error code 8 opens the login screen before the message is shown.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(errorMsg);
                    }
                });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("退货/退款申请");
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }
}
