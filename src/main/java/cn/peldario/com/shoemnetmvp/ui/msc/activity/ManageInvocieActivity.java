/*
 * Shows the user's invoice entries from the server in a list and lets each row be deleted or
 * opened for editing. An empty-state label replaces the list when loading fails or the last entry
 * is deleted. initView creates the shared mData list and starts the first load; getInvocie refills
 * mData and builds a new adapter on it, and deleteInvoice removes items from that same list and
 * refreshes the adapter. Adding and editing happen in InvoiceInfoActivity, and only a successful
 * add result triggers a reload.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.CommonAdapter;
import cn.peldario.com.shoemnetmvp.adapter.ViewHolder;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ManageInvocieActivity extends BaseActivity {

    ListView lvInvoice;
    TextView tvAddInvoice;
    private CommonAdapter<InvoiceBean> adapter;
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    TextView tvEmpty;
    List<InvoiceBean> mData;
    /**
     * Set true after a successful delete, after a successful add result, or when the toolbar back
     * button is pressed; set false when a delete fails.
     */
    private boolean haveChanged;


    @Override
    public void initView() {
        // Must exist before getInvocie runs, because its success handler clears and refills this
        // list.
        mData = new ArrayList<>();
        tvAddInvoice.setOnClickListener(v -> {
            // Sends no bundle and uses request 103, which onActivityResult answers with a reload;
            // the edit action instead passes the row under "data" with request 104.
            startActivityForResult(InvoiceInfoActivity.class, 103);
        });
        getInvocie();
    }

    private void getInvocie() {
        ApiHelper.getDefault(1).getInvoiceList(AppConstants.TOKEN)
                .compose(RxHelper.<List<InvoiceBean>>flatResponse())
                .subscribe(new RxObserver<List<InvoiceBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<InvoiceBean> invoiceBeans) {
                        lvInvoice.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        mData.clear();
                        mData.addAll(invoiceBeans);
                        // A new adapter is built on every successful load and bound to mData,
                        // which deleteInvoice later shrinks in place.
                        adapter=new CommonAdapter<InvoiceBean>(ManageInvocieActivity.this.mContext, mData, R.layout.item_invoice) {
                            @Override
                            public void convert(ViewHolder helper, final InvoiceBean bean, int position) {
                                // inv_state 1 labels the row ordinary (普通) and uses inv_title as
                                // the heading; any other value labels it VAT (增值税) and uses
                                // inv_company, e.g. state 2 with company "A" gives "发票抬头： A".
                                helper.setText(R.id.tv_invoice_type, "发票类型： " + (bean.getInv_state() == 1 ? "普通" : "增值税"));
                                helper.setText(R.id.tv_invoice, "发票抬头： " + (bean.getInv_state() == 1 ? bean.getInv_title() : bean.getInv_company()));
                                View deleteView = helper.getView(R.id.tv_delete_invoice);
                                // Listeners are reset on every convert call, so a reused row view
                                // acts on the bean it currently shows.
                                deleteView.setOnClickListener(v -> deleteInvoice(bean));
                                View checkView = helper.getView(R.id.tv_check_invoice);
                                checkView.setOnClickListener(v -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", bean);
                                    startActivityForResult(InvoiceInfoActivity.class, bundle, 104);
                                });

                            }
                        };
                        lvInvoice.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        lvInvoice.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        // After the empty label is shown, an error code of 8 also opens
                        // LoginActivity.
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    private void deleteInvoice(InvoiceBean bean) {
        ApiHelper.getDefault(1).deleteInvocie(AppConstants.TOKEN, bean.getInv_id())
                .compose(RxHelper.<String>flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        // remove(Object) matches by equals and drops only the first match; the
                        // adapter then redraws, and once no entries remain the empty label
                        // replaces the list.
                        mData.remove(bean);
                        adapter.notifyDataSetChanged();
                        if (mData.isEmpty()) {
                            lvInvoice.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        haveChanged = true;
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        haveChanged = false;
                        if (8 == code) {
                            startActivity(LoginActivity.class);
                        }
                        // The server message appears as a toast for every failure, code 8
                        // included.
                        showShortToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 103) {
            haveChanged = true;
            getInvocie();
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("管理发票信息");
        toolbar.setNavigationOnClickListener(v -> {
            haveChanged = true;
            // The caller gets RESULT_OK whenever the user leaves through this button.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_manage;
    }
}
