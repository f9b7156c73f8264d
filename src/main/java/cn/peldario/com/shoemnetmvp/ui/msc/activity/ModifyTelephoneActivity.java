/*
 * Runs the first step of changing the account's phone number. The user types the current number
 * and a verification code, and a code that the server accepts leads to ModifyTelephoneActivity1.
 * Asking for a code disables the get-code button and starts a 60-second countdown, which shows the
 * seconds left on the button and re-enables it at the end. The typed number is checked only on the
 * device: the send request carries just the token, and the check request carries the token and the
 * code. onDestroy cancels the countdown.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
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

public class ModifyTelephoneActivity extends BaseActivity {
    Button btnNext;
    Button btnGetvCode;
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etTelephone;
    EditText etVerificationCode;

    /**
     * Ticks every second for 60 s; onTick shows the whole seconds left by integer division, e.g.
     * 42,700 ms left displays "42秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetvCode.setText(String.format(Locale.getDefault(), "%d秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Gives the button back its clickable state, main-colour background and original label
            // once the countdown ends.
            btnGetvCode.setEnabled(true);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_main_color_bg));
            btnGetvCode.setText("获取");
        }
    };

    @Override
    public void initView() {
        initLogic();
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        title.setText("修改手机号");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_telephone;
    }

    public void initLogic(){
        // Checks run in order and stop at the first failure with a toast: empty number, length
        // other than 11 characters, empty code. Only the length is tested, so any 11 characters
        // pass.
        btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                ToastUitl.showShort("请输入原手机号码");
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
            ApiHelper.getDefault(1)
                    .checkRelieveCaptcha(AppConstants.TOKEN, etVerificationCode.getText().toString())
                    .compose(RxHelper.<String>flatResponse())
                    .subscribe(new RxObserver<String>(mContext) {
                        @Override
                        protected void _onNext(String s) {
                            // Calling finish() after starting the next screen takes this step off
                            // the back stack, so pressing back on the next screen does not return
                            // here.
                            startActivity(ModifyTelephoneActivity1.class);
                            finish();
                        }

                        @Override
                        protected void _onError(int code, String message) {

                        }
                    });
        });
        btnGetvCode.setOnClickListener(v -> {
            // Uses the same two number checks as the next button but does not need a code.
            if (TextUtils.isEmpty(etTelephone.getText().toString())) {
                ToastUitl.showShort("请输入原手机号码");
                return;
            }
            if (etTelephone.getText().toString().length() != 11) {
                ToastUitl.showShort("手机号码格式不对");
                return;
            }
            // The button is disabled and greyed before the request goes out, so further taps
            // cannot restart the timer until onFinish enables it again.
            btnGetvCode.setEnabled(false);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_graydd_color_bg));
            timer.start();
            ApiHelper.getDefault(1).relieveSendCaptcha(AppConstants.TOKEN)
                    .compose(RxHelper.<String>flatResponse())
                    .subscribe(new RxObserver<String>(mContext) {
                        @Override
                        protected void _onNext(String s) {
                            ToastUitl.showShort("发送验证码成功");
                        }

                        @Override
                        protected void _onError(int code, String message) {

                        }
                    });
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from changing the button of a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
    }
}
