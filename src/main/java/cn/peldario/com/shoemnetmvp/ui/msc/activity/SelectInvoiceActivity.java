/*
 * Lists the user's saved invoice details from the server and returns the tapped entry to the
 * caller as a result. When started with the int extra type set to 666, it also offers a button
 * that returns a bean built with 0 instead of a listed entry. initView wires these clicks and
 * starts the fetch, whose success callback refills mData and installs a fresh adapter. Returning
 * with RESULT_OK from either the add screen (request 103) or the manage screen (request 106)
 * fetches again.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

public class SelectInvoiceActivity extends BaseActivity {

    TextView title;
    TextView tvSubmit;
    Button btnAddInvoice;
    Button btn_no_invoice;
    Toolbar toolbar;

    ListView listView;

    /**
     * Backs the list rows in order, so a click's position indexes it directly.
     */
    List<InvoiceBean> mData;
    private CommonAdapter<InvoiceBean> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_invoice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing extra yields 0, which hides the no-invoice button.
        Integer type = getIntent().getIntExtra("type", 0);
       if (type == 666){
           btn_no_invoice.setVisibility(View.VISIBLE);
           btn_no_invoice.setOnClickListener(v -> {
               Intent intent = new Intent();
               // Returned under the same data key as a listed invoice, so the caller gets an
               // InvoiceBean either way.
               intent.putExtra("data",new InvoiceBean(0));
               setResult(RESULT_OK,intent);
               finish();
           });
        }else {
           btn_no_invoice.setVisibility(View.GONE);
       }

        // Created before getInvocie because its success callback clears and refills this list.
        mData = new ArrayList<>();
        getInvocie();

        btnAddInvoice.setOnClickListener(v -> startActivityForResult(InvoiceInfoActivity.class,103));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("data",mData.get(position));
            setResult(RESULT_OK,intent);
            finish();
        });

    }

    /**
     *获取发票信息
     */
    private void getInvocie(){
        // Sends AppConstants.TOKEN; on error code 8 LoginActivity opens, and the message is
        // toasted in every error case.
        ApiHelper.getDefault(1).getInvoiceList(AppConstants.TOKEN).compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<InvoiceBean>>(mContext,true) {
                    @Override
                    protected void _onNext(List<InvoiceBean> invoiceBeans) {


                        mData.clear();
                        mData.addAll(invoiceBeans);

                        adapter = new CommonAdapter<InvoiceBean>(mContext,mData, R.layout.item_select_invoice) {
                            @Override
                            public void convert(ViewHolder holder, InvoiceBean data, int position) {


                                // inv_state 1 shows 普通 with inv_title as the heading; any other
                                // value shows 增值税 with inv_company, so state 2 would show the
                                // company name.
                                holder.setText(R.id.tv_invoice_type,"发票类型： " + (data.getInv_state() == 1 ? "普通": "增值税"));
                                holder.setText(R.id.tv_invoice_rise,"发票抬头： " + (data.getInv_state() == 1 ? data.getInv_title(): data.getInv_company() ));
                            }
                        };
                        listView.setAdapter(adapter);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (8 == code){
                            startActivity(LoginActivity.class);
                        }
                        showShortToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh the list; a result without RESULT_OK leaves it unchanged.
        if ( RESULT_OK == resultCode &&  ( requestCode ==103 || requestCode == 106)){
           getInvocie();
        }
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("选择发票信息");
        toolbar.setNavigationOnClickListener(v -> finish());

        tvSubmit.setText("管理");

        // Unlike the address screen's manage link, this one waits for a result, so edits made
        // there can trigger a reload.
        tvSubmit.setOnClickListener(v -> startActivityForResult(ManageInvocieActivity.class,106));

    }
}
