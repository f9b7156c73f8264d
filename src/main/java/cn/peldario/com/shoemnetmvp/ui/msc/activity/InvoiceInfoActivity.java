/*
 * Shows or collects invoice details: unit name, taxpayer id, registered address and phone, opening
 * bank and account. When started with an InvoiceBean under the "data" extra, it fills the six
 * fields and hides the confirm button, so nothing is submitted. Without that extra, the button
 * checks the fields in order and posts them with the token through addInvZzs. A successful post
 * returns RESULT_OK to the caller and closes the screen.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InvoiceInfoActivity extends BaseActivity {
  TextView title;
  TextView tvSubmit;
  Toolbar toolbar;
  EditText etUnionName;
  EditText etTaxpayerId;
  EditText etRegisterAddress;
  EditText etRegisterPhone;
  EditText etOpenAccountBank;
  EditText etBankAccount;
  LinearLayout llAvtInvoice;
  Button btnConfirm;

  @Override
  public void initView() {
    // Null when the caller passes no "data" extra; only in that case is the confirm button wired.
    InvoiceBean data = (InvoiceBean) getIntent().getSerializableExtra("data");
    if (data == null) {
      initListener();
    } else {
      etUnionName.setText(data.getInv_company());
      etTaxpayerId.setText(data.getInv_code());
      etRegisterAddress.setText(data.getInv_reg_addr());
      etRegisterPhone.setText(data.getInv_reg_phone());
      etOpenAccountBank.setText(data.getInv_reg_bname());
      etBankAccount.setText(data.getInv_reg_baccount());
      // With the button hidden and no listener set, the values shown cannot be sent from this
      // screen.
      btnConfirm.setVisibility(View.GONE);
    }
  }

  private void initListener() {
    btnConfirm.setOnClickListener(view -> {
      if (validate()) {
        addInvZzs();
      }
    });
  }

  /**
   * Checks the six fields top to bottom and stops at the first empty one, so a tap shows at most
   * one toast. For example, with the name filled but the taxpayer id empty, only the taxpayer-id
   * message appears and nothing is sent. Text is not trimmed, so a field holding only spaces
   * passes.
   */
  private boolean validate() {
    if (TextUtils.isEmpty(etUnionName.getText().toString())) {
      showShortToast("单位名称不能为空");
      return false;
    }
    if (TextUtils.isEmpty(etTaxpayerId.getText().toString())) {
      showShortToast("纳税人识别号不能为空");
      return false;
    }
    if (TextUtils.isEmpty(etRegisterAddress.getText().toString())) {
      showShortToast("注册地址不能为空");
      return false;
    }
    if (TextUtils.isEmpty(etRegisterPhone.getText().toString())) {
      showShortToast("注册电话不能为空");
      return false;
    }
    if (TextUtils.isEmpty(etOpenAccountBank.getText().toString())) {
      showShortToast("开户银行不能为空");
      return false;
    }
    if (TextUtils.isEmpty(etBankAccount.getText().toString())) {
      showShortToast("银行账号不能为空");
      return false;
    }
    return true;
  }

  private void addInvZzs() {
    // The keys match the InvoiceBean getters read in initView, so the same names come back when
    // this screen is opened with data.
    Map<String, String> map = new HashMap<>();
    map.put("token", AppConstants.TOKEN);
    map.put("inv_company", etUnionName.getText().toString());
    map.put("inv_code", etTaxpayerId.getText().toString());
    map.put("inv_reg_addr", etRegisterAddress.getText().toString());
    map.put("inv_reg_phone", etRegisterPhone.getText().toString());
    map.put("inv_reg_bname", etOpenAccountBank.getText().toString());
    map.put("inv_reg_baccount", etBankAccount.getText().toString());
    ApiHelper.getDefault(1)
      .addInvZzs(map)
      .compose(RxHelper.flatResponse())
      .subscribe(new RxObserver<InvoiceBean>(mContext, true) {
        @Override
        protected void _onNext(InvoiceBean o) {
          // The caller sees RESULT_OK only on success; on an error the screen stays open and the
          // message is toasted.
          setResult(RESULT_OK);
          finish();
        }

        @Override
        protected void _onError(int errorCode, String message) {
          // Error code 8 also opens LoginActivity; the message toast is shown either way.
          if (8 == errorCode) {
            startActivity(LoginActivity.class);
          }
          showShortToast(message);
        }
      });
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_info;
  }

  @Override
  public void setToolbar() {
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    // Throws if no action bar was installed. The built-in title is turned off because the title
    // TextView carries the text.
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    title.setText("发票信息");
    toolbar.setNavigationOnClickListener(view -> finish());
  }

}
