/*
 * Runs a registration form for either a personal or an enterprise account, chosen by a radio group
 * that swaps the visible inputs and sets type. Tapping the code button checks the phone number,
 * locks the button behind the 60-second timer and requests a captcha for that number. Tapping
 * register validates the form and verifies the captcha, and only after that check succeeds does it
 * send the registration through flatMap, closing the activity on success. Both clicks reach
 * onViewClicked through RegisterActivity_ViewBinding, and onDestroy cancels the timer.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.api.ApiService;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.login.bean.RegisterBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.Locale;
import java.util.Objects;

public class RegisterActivity extends BaseActivity {
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    RadioButton rbtnPersonal;
    RadioButton rbtnEnterprise;
    RadioGroup radioGroup;
    EditText etAccount;
    EditText etEnterpriseName;
    EditText etEnterpriseAddress;
    TextView tvTip;
    EditText etTelephone;
    EditText etVerificationCode;
    Button btnGetvCode;
    EditText etInputPassword;
    EditText etInputPasswordAgain;
    Button btnRegister;
    // 获取验证码后的60秒倒计时，每秒刷新按钮文字，结束后恢复按钮
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are divided by 1000 with truncation, so 59,800 ms is shown as
            // "59秒".
            btnGetvCode.setText(String.format(Locale.getDefault(), "%d秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            btnGetvCode.setEnabled(true);
            // This undoes the disabled state and gray background that onViewClicked set before
            // starting the timer.
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_main_color_bg));
            btnGetvCode.setText("获取");
        }
    };

    /**
     * Holds "member" or "company" and is set only by the radio listener. It is null until a radio
     * button is checked, and onViewClicked calls type.equals, so it depends on initView checking
     * rbtnPersonal first.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //设置监听器，选择不同按钮显示不同的Edittext
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is read back from the group; it is the same value as the checkedId
            // parameter.
            if (group.getCheckedRadioButtonId() == R.id.rbtn_personal) {
                tvTip.setVisibility(View.VISIBLE);
                etAccount.setVisibility(View.VISIBLE);
                etEnterpriseName.setVisibility(View.GONE);
                etEnterpriseAddress.setVisibility(View.GONE);
                // "member" is sent as utype 1, "company" as 2.
                type = "member";
                title.setText("用户注册");

            } else {
                tvTip.setVisibility(View.GONE);
                etAccount.setVisibility(View.GONE);
                etEnterpriseName.setVisibility(View.VISIBLE);
                etEnterpriseAddress.setVisibility(View.VISIBLE);
                type = "company";
                title.setText("企业注册");
            }
        });
        // Checking the personal button after the listener is attached fires that listener. As a
        // result, type becomes "member" and the personal fields are visible from the start. If
        // these two steps were swapped, type would stay null.
        rbtnPersonal.setChecked(true);
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail right here with a NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("用户注册");
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    /**
     * 验证信息的正确性
     */
    private boolean validate() {
        // Only the inputs visible in the current mode are checked; in personal mode the enterprise
        // name and address are not checked.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_personal) {
            if (TextUtils.isEmpty(etAccount.getText().toString())) {
                ToastUitl.showShort("请输入用户名");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etEnterpriseName.getText().toString())) {
                ToastUitl.showShort("请输入企业名称");
                return false;
            }
            if (TextUtils.isEmpty(etEnterpriseAddress.getText().toString())) {
                ToastUitl.showShort("请输入企业地址");
                return false;
            }
        }

        if (TextUtils.isEmpty(etTelephone.getText().toString())) {
            ToastUitl.showShort("请输入手机号码");
            return false;
        }
        // Only the length is checked: any 11-character text passes, whatever characters it
        // contains.
        if(etTelephone.getText().toString().length()!=11){
            ToastUitl.showShort("手机号码格式不对");
            return false;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            ToastUitl.showShort("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(etInputPassword.getText().toString())) {
            ToastUitl.showShort("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(etInputPasswordAgain.getText().toString())) {
            ToastUitl.showShort("请再次输入密码");
            return false;
        }
        if (!etInputPassword.getText().toString().equals(etInputPasswordAgain.getText().toString())) {
            ToastUitl.showShort("两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The phone checks from validate are repeated here because requesting a code needs
            // only the phone number, not the rest of the form.
            case R.id.btn_getvCode:
                if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                    ToastUitl.showShort("请输入手机号码");
                    return;
                }
                if(etTelephone.getText().toString().length()!=11){
                    ToastUitl.showShort("手机号码格式不对");
                    return;
                }
                // The button is locked and the timer started before the request is sent. Because
                // of this order, a failed request still leaves the button disabled until onFinish
                // runs 60 seconds later.
                btnGetvCode.setEnabled(false);
                btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_graydd_color_bg));
                timer.start();
                ApiHelper.getDefault(1).getCaptcha(etTelephone.getText().toString(), type.equals("company") ? 2 : 1)
                .compose(RxHelper.flatResponse())
                 .compose(RxSchedulers.applySchedulers())
                        .subscribe(new RxObserver<String>(mContext, false) {
                            @Override
                            protected void _onNext(String model) {
                                ToastUitl.showShort("发送验证码成功");
                            }
                            @Override
                            protected void _onError(int state, String errDesc) {
                                showShortToast(errDesc);
                            }
                        });
                break;
            case R.id.btn_register:
                if (validate()) {
                    // The name comes from the account field in personal mode and from the
                    // enterprise name field in company mode.
                    String name;
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_personal) {
                        name = etAccount.getText().toString();
                    } else {
                        name = etEnterpriseName.getText().toString();
                    }
                    String telephone = etTelephone.getText().toString();
                    String password = etInputPassword.getText().toString();
                    // The address is read in both modes, so in personal mode whatever the hidden
                    // field holds is sent.
                    String address = etEnterpriseAddress.getText().toString();
                    ApiService apiService = ApiHelper.getDefault(1);
                    // register is called only after checkRegisterCaptcha emits a value, and that
                    // value s is ignored. If the captcha check errors, flatMap never runs and the
                    // error goes straight to _onError.
                    apiService.checkRegisterCaptcha(telephone, etVerificationCode.getText().toString(), type.equals("company") ?2: 1)
                            .compose(RxHelper.flatResponse())
                            .compose(RxSchedulers.applySchedulers())
                            .flatMap(s -> apiService.register(name, password, telephone, address, type.equals("company") ? "2" : "1").compose(RxHelper.flatResponse())
                                    .compose(RxSchedulers.applySchedulers())
                            )
                            .subscribe(new RxObserver<RegisterBean>(mContext, true) {
                                @Override
                                protected void _onNext(RegisterBean model) {
                                    showShortToast("注册成功");
                                    // The activity closes only after a successful registration; on
                                    // error the form stays open so the user can retry.
                                    finish();

                                }
                                @Override
                                protected void _onError(int state, String errDesc) {
                                    // Registration errors are shown as a long toast, while
                                    // captcha-request errors use a short one.
                                    showLongToast(errDesc);
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, ticks and onFinish would keep updating btnGetvCode after the
        // activity is gone.
        timer.cancel();//activity销毁的时候关闭timer
        super.onDestroy();
    }
}
