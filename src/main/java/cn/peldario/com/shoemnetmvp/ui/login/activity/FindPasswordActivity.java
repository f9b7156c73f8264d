/*
 * Runs the first step of password recovery. The user enters an 11-character phone number, asks for
 * a verification code, and then submits that code. Both requests send account type 2 when
 * radioCompany is checked and 1 otherwise. Asking for a code disables the code button and starts a
 * 60-second countdown, which restores the button when it ends or when the request fails. A
 * verified code opens FindPasswordActivity1 with the phone number and title. An OK result from it
 * under MODIFY_PASSWORD_SUCCESS closes this screen as well, and onDestroy cancels the countdown.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.Locale;
import java.util.Objects;

public class FindPasswordActivity extends BaseActivity {
    /**
     * Request code used both when starting the new-password step and when matching its result in
     * onActivityResult.
     */
    public static int MODIFY_PASSWORD_SUCCESS = 210;
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etTelephone;
    EditText etVerificationCode;
    Button btnGetvCode;
    Button btnNext;
    RadioButton RadioButton;
    RadioButton radioCompany;

    /**
     * Title from the launching Intent's "title" extra. setToolbar shows it, and it is forwarded to
     * the next step. When it is null or empty, setToolbar shows a default title instead.
     */
    String topTitle;
    /**
     * Runs 60 000 ms in total with a tick every 1 000 ms, so the button counts down from about 60
     * seconds. One instance is shared by every code request.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59 400 ms left shows as 59 seconds.
            btnGetvCode.setText(String.format(Locale.getDefault(), "%d秒", (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its normal background and label, undoing what the
            // get-code handler set.
            btnGetvCode.setEnabled(true);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_main_color_bg));
            btnGetvCode.setText("获取");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // A missing extra leaves topTitle null, which setToolbar treats the same as an empty
        // title.
        topTitle = getIntent().getStringExtra("title");
        initLogic();
    }


    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so only the title TextView shows. requireNonNull throws
        // if no action bar was set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        if (TextUtils.isEmpty(topTitle)) {
            title.setText("找回密码");
        } else {
            title.setText(topTitle);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void initLogic() {
        // Checks run in order and stop at the first failure with a toast: phone non-empty, phone
        // exactly 11 characters, code non-empty. Only the phone's length is checked, not its
        // characters.
        btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                ToastUitl.showShort("请输入手机号码");
                return;
            }
            if (etTelephone.getText().toString().length() != 11) {
                ToastUitl.showShort("手机号码格式不对");
                return;
            }
            if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                ToastUitl.showShort("请输入验证码");
                return;
            }
            // 2: company account, 1: personal account
            int rctype = radioCompany.isChecked() ? 2 : 1;
            // Verifies the code for this phone and account type. On success the user moves on to
            // the new-password step.
            ApiHelper.getDefault(1).verifyCaptcha(etTelephone.getText().toString(),
                    etVerificationCode.getText().toString(), rctype)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<String>(mContext) {
                        @Override
                        protected void _onNext(String model) {
                            Bundle bundle = new Bundle();
                            // The phone is re-read from the field when the reply arrives, so any
                            // edit made while the request was in flight is what gets passed on.
                            bundle.putString("mobile", etTelephone.getText().toString());
                            bundle.putString("title", topTitle);
                            // Started for a result so that onActivityResult can close this screen
                            // once the password has been reset.
                            startActivityForResult(FindPasswordActivity1.class, bundle, MODIFY_PASSWORD_SUCCESS);
                        }

                        @Override
                        protected void _onError(int code, String message) {
                        }
                    });
        });
        // Uses the same phone checks as Next but ignores the code field. The button is disabled
        // and the countdown started before the request is sent, so further taps cannot send
        // another request while it runs.
        btnGetvCode.setOnClickListener(v -> {
            int rctype = radioCompany.isChecked() ? 2 : 1;
            if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                ToastUitl.showShort("请输入手机号码");
                return;
            }
            if (etTelephone.getText().toString().length() != 11) {
                ToastUitl.showShort("手机号码格式不对");
                return;
            }
            btnGetvCode.setEnabled(false);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_graydd_color_bg));
            timer.start();
            ApiHelper.getDefault(1).findPwdByMobile(etTelephone.getText().toString(), rctype, AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<String>(mContext) {
                        @Override
                        protected void _onNext(String model) {
                            ToastUitl.showShort("发送验证码成功");
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            ToastUitl.showShort(message);
                            // cancel does not call onFinish, so the button is reset by hand here.
                            // The user can then ask for a code again straight away.
                            timer.cancel();
                            btnGetvCode.setEnabled(true);
                            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_main_color_bg));
                            btnGetvCode.setText("获取");
                        }
                    });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the reset request closes this screen. Coming back from step two
        // any other way returns here with the fields unchanged.
        if (resultCode == RESULT_OK && requestCode == MODIFY_PASSWORD_SUCCESS) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish do not touch the button after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
