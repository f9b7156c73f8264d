/*
 * Lets the user split an order's online payment amount into 1 to 9 instalments, edit each
 * instalment's amount and remark, and submit the plan. The order data comes from the serializable
 * "data" extra. A grid offers the instalment counts, and picking one rebuilds insList, which the
 * list below displays. The list rows copy edits back into insList when a field gains or loses
 * focus, so submit() clears focus first and then sends every entry with imcount and the pay_sn. On
 * success the result is RESULT_OK and the screen closes.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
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
import cn.peldario.com.shoemnetmvp.ui.msc.bean.Bean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InsItemBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InstalmentBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class InstalmentApplyActivity extends BaseActivity {


    TextView title;
    Toolbar toolbar;
    GridView gvInstalmentNumber;
    ListView lvInstalment;
    TextView tvPayWay;
    TextView tvOrderNo;
    TextView tvInstalmentAmout;
    TextView tvLogistics;
    TextView tvAmount;
    TextView tvSubmitInstalement;
    TextView tvSubmit;
    TextView tvNumber;
    /**
     * Number of instalments chosen, sent with the submission. The first-time preselection sets it
     * to 3, and later clicks set it to the clicked count.
     */
    int imcount;
    CommonAdapter<InsItemBean> lvAdapter;
    CommonAdapter<Bean> gvAdapter;
    List<EditText> editTexts;
    List<String> dates;
    List<TextView> textViews;
    /**
     * The nine instalment choices shown in the grid, with names 1 to 9 at positions 0 to 8, each
     * carrying a checked flag.
     */
    List<Bean> list;
    List<EditText> msgEditTexts;
    List<Integer> data;
    /**
     * One entry per instalment with id, amount string, due date and remark. It is rebuilt on every
     * choice and shared with the list adapter and submit().
     */
    List<InsItemBean> insList;
    /**
     * Online payment amount as a string. It must parse as a number, since both float and
     * BigDecimal parsing are applied to it.
     */
    String Totalamount;
    InstalmentBean instalmentBean;
    /**
     * Lets the preselection in the grid's convert run only once; without it every grid redraw
     * would reset the choice to 3 and wipe edited amounts.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instalment_apply;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initData();
        tvAmount.setText(Totalamount);
        tvInstalmentAmout.setText(Totalamount);
        // The bean must hold at least one order; the order number and payment state come from the
        // first one.
        tvOrderNo.setText(instalmentBean.getOrder_list().get(0).getOrder_sn());
        tvPayWay.setText(instalmentBean.getOrder_list().get(0).getPayment_state());
        gvAdapter = new CommonAdapter<Bean>(mContext, list, R.layout.item_instalment_radio) {

            @Override
            public void convert(ViewHolder holder, final Bean bean, final int i) {
                final RadioButton view = holder.getView(R.id.rbtn_installment);
                view.setText(String.format(Locale.getDefault(), "%d期", bean.getName()));
                // The third option (3 instalments) is preselected on first display
                if (i == 2 && isFirst) {
                    view.setChecked(true);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setChecked(false);
                    }
                    list.get(2).setChecked(!bean.isChecked());
                    imcount = 3;
                    insList.clear();
                    // Integer share per instalment. Totalamount must parse as a float. Example:
                    // "100" over 3 gives share=33.
                    int share = (int) (Float.valueOf(Totalamount) / bean.getName());
                    // Instalment period falls due period months after now. ids run 1 to N.
                    for (int period = 1; period <= bean.getName(); period++) {
                        InsItemBean insItemBean;
                        if (period != bean.getName()) {
                            insItemBean = new InsItemBean(period, Integer.toString(share),
                                    Utils.getMonthAfter(new Date(System.currentTimeMillis()), period),
                                    "");
                        } else {
                            // The last instalment takes the remainder so the parts add up to the
                            // total. Example: 100 - 33*2 = 34, stored as "34" while the others
                            // read "33".
                            String lastShare = new BigDecimal(Totalamount).subtract(BigDecimal.valueOf((long) share * (period - 1))).toPlainString();
                            insItemBean = new InsItemBean(period, lastShare,
                                    Utils.getMonthAfter(new Date(System.currentTimeMillis()), period),
                                    "");
                        }
                        insList.add(insItemBean);
                    }

                    // The list adapter is created once over insList; later choices change insList
                    // in place and notify it.
                    if (null == lvAdapter) {
                        lvAdapter = new CommonAdapter<InsItemBean>(mContext, insList, R.layout.item_instalement) {
                            @Override
                            public void convert(ViewHolder holder, final InsItemBean goodsBean1, final int i) {
                                ((TextView) holder.getView(R.id.tv_date)).setText(goodsBean1.getDate());
                                holder.setText(R.id.tv_number, "第" + goodsBean1.getId() + "期");
                                final EditText view = holder.getView(R.id.et_remark);
                                final EditText view2 = holder.getView(R.id.et_amount);
                                // The amount is read from insList at position i, which holds the
                                // latest edit copied back.
                                view2.setText(insList.get(i).getMoney());
                                // Copies the field's text into insList on every focus change,
                                // whether gaining or losing focus. The cursor shows only while the
                                // field is focused, and the remark field's cursor is hidden.
                                view2.setOnFocusChangeListener((view1, b) -> {
                                    insList.get(i).setMoney(view2.getText().toString());
                                    Log.e("bbbb", view2.getText().toString() + "convert: " + b+ i);
                                    if (b) {
                                        view2.setCursorVisible(true);
                                    } else {
                                        view2.setCursorVisible(false);
                                    }
                                    view.setCursorVisible(false);
                                });
                                view.setText(goodsBean1.getRemarks());
                                // Same copy-back for the remark, which also hides the amount
                                // field's cursor.
                                view.setOnFocusChangeListener((view1, b) -> {
                                    insList.get(i).setRemarks(view.getText().toString());
                                    Log.e("aaaaa", view.getText().toString() + "convert: " + b);
                                    if (b) {
                                        view.setCursorVisible(true);
                                    } else {
                                        view.setCursorVisible(false);
                                    }
                                    view2.setCursorVisible(false);
                                });
                            }
                        };
                        lvInstalment.setAdapter(lvAdapter);
                    } else {
                        lvInstalment.setAdapter(lvAdapter);
                    }
                    // Set after the list is built so later calls skip this block.
                    isFirst = false;
                }

                // The check state is reapplied from the bean on each bind, because a row view may
                // be reused for a different choice.
                if (bean.isChecked()) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
                // Unchecks all entries, rebuilds insList for bean.getName() periods with the same
                // split as above, and marks this position checked. Position i holds name i+1, so
                // imcount and the label equal the chosen count. Edited amounts and remarks are
                // replaced. Example: total "100.50" over 3 gives share 33, so the amounts are 33,
                // 33 and 100.50 - 66 = "34.50".
                view.setOnClickListener(view1 -> {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setChecked(false);
                    }
                    insList.clear();
                    int share = (int) (Float.valueOf(Totalamount) / bean.getName());
                    for (int period = 1; period <= bean.getName(); period++) {
                        InsItemBean insItemBean;
                        if (period != bean.getName()) {
                            insItemBean = new InsItemBean(period, Integer.toString(share),
                                    Utils.getMonthAfter(new Date(System.currentTimeMillis()), period),
                                    "");
                        } else {
                            // BigDecimal keeps the total's own decimal places, so the last
                            // instalment carries any fraction the integer shares dropped. Example:
                            // "100" over 7 gives share 14, and the last is 100 - 84 = "16".
                            String lastShare = new BigDecimal(Totalamount).subtract(BigDecimal.valueOf((long) share * (period - 1))).toPlainString();
                            insItemBean = new InsItemBean(period, lastShare,
                                    Utils.getMonthAfter(new Date(System.currentTimeMillis()), period),
                                    "");
                        }
                        insList.add(insItemBean);
                    }

                    tvNumber.setText(String.format(Locale.getDefault(), "%d期", i + 1));
                    list.get(i).setChecked(!bean.isChecked());
                    imcount = i + 1;
                    gvAdapter.notifyDataSetChanged();
                    lvAdapter.notifyDataSetChanged();
                });
            }
        };

        gvInstalmentNumber.setAdapter(gvAdapter);

        tvSubmitInstalement.setOnClickListener(v -> {
            submit();
        });

    }

    private void initData() {
        // The caller must supply the "data" extra, since the next line dereferences it.
        instalmentBean = (InstalmentBean) getIntent().getSerializableExtra("data");
        Totalamount = instalmentBean.getPay_amount_online();
        insList = new ArrayList<>();
        list = new ArrayList<>();
        data = new ArrayList<>();
        editTexts = new ArrayList<>();
        textViews = new ArrayList<>();
        msgEditTexts = new ArrayList<>();
        dates = new ArrayList<>();

        // Builds the nine choices with none checked; the preselection in the grid marks the third.
        for (int i = 1; i < 10; i++) {
            list.add(new Bean(i, false));
        }

    }


    private void submit() {
        // Clearing focus fires the focused field's listener, which copies its pending text into
        // insList before the params are read.
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConstants.TOKEN);
        for (int i = 0; i < insList.size(); i++) {
            Log.e("im_moneyzzzzx", "submit: "+insList.get(i).getMoney()+"===>"+insList.get(i).getId());
            // Keys use the instalment id, so three periods give im_money[1] to im_money[3], with
            // matching im_date and im_remarks entries.
            params.put("im_money[" + insList.get(i).getId() + "]", insList.get(i).getMoney());
            params.put("im_date[" + insList.get(i).getId() + "]", insList.get(i).getDate());
            params.put("im_remarks[" + insList.get(i).getId() + "]", insList.get(i).getRemarks());
        }
        // The token is sent both here and inside params.
        ApiHelper.getDefault(1)
                .instalmentsApplySumbit(AppConstants.TOKEN, instalmentBean.getPay_sn(), imcount, params)
                .compose(RxHelper.flatResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String str) {
                        ToastUitl.showShort(str);
                        // RESULT_OK is returned to the starting activity only on success.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // Code 8 opens the login screen; the message toast is shown for every
                        // error.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // The toolbar's built-in title is hidden, and the title TextView shows the screen name
        // instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("分期申请");
        toolbar.setNavigationOnClickListener(v -> finish());
    }


}
