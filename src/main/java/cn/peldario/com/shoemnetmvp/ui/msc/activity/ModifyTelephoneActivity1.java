/*
 * Runs the second step of changing the phone number: the user types the new number, asks for a
 * code for it, and confirms with that code. Asking for a code starts the same 60-second countdown
 * on the get-code button as the first step. Confirming validates the fields, sends the token,
 * number, code and AppConstants.RCTYPE, and closes the screen with a toast once the server
 * accepts; on error the screen stays open. onDestroy cancels the countdown.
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

public class ModifyTelephoneActivity1 extends BaseActivity {

    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etInputNewTelephone;
    EditText etInputCaptcha;
    Button btnConfirm;
    Button btnGetvCode;
    /**
     * Runs for 60 s in 1 s steps; the label shows the whole seconds left, e.g. 5,400 ms left gives
     * "5秒", and onFinish brings back the enabled look and the "获取" label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetvCode.setText(String.format(Locale.getDefault(), "%d秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            btnGetvCode.setEnabled(true);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_main_color_bg));
            btnGetvCode.setText("获取");
        }
    };

    @Override
    public void initView() {


        btnGetvCode.setOnClickListener(v -> {
            // Checks only the number, first for empty and then for length, because no code is
            // needed to ask for one.
            if (TextUtils.isEmpty(etInputNewTelephone.getText().toString())) {
                ToastUitl.showShort("请输入新手机号码");
                return;
            }
            if (etInputNewTelephone.getText().toString().length() != 11) {
                ToastUitl.showShort("手机号码格式不对");
                return;
            }
            // Disabled before the request so further taps cannot restart the timer while the
            // countdown runs.
            btnGetvCode.setEnabled(false);
            btnGetvCode.setBackground(getResources().getDrawable(R.drawable.shape_graydd_color_bg));
            timer.start();
            ApiHelper.getDefault(1)
                    .modifySendCaptcha(AppConstants.TOKEN, etInputNewTelephone.getText().toString(), AppConstants.RCTYPE)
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
        btnConfirm.setOnClickListener(v -> {
            // validate shows a toast and returns false at the first failed check, and in that case
            // no request is sent.
            if (validate()) {
                ApiHelper.getDefault(1)
                        .checkModifyCaptcha(AppConstants.TOKEN,
                                etInputNewTelephone.getText().toString(),
                                etInputCaptcha.getText().toString(),
                                AppConstants.RCTYPE)
                        .compose(RxHelper.<String>flatResponse())
                        .subscribe(new RxObserver<String>(mContext) {
                            @Override
                            protected void _onNext(String s) {
                                showShortToast("修改手机号成功");
                                finish();
                            }

                            @Override
                            protected void _onError(int code, String message) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks before the activity is torn down, so no callback changes btnGetvCode
        // afterwards.
        timer.cancel();
        super.onDestroy();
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

    /**
     * Checks in order: empty number, length not 11 characters, empty code. For example, a
     * 10-character number fails the second check and the code is never looked at.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etInputNewTelephone.getText().toString())) {
            ToastUitl.showShort("请输入新手机号码");
            return false;
        }
        if (etInputNewTelephone.getText().toString().length() != 11) {
            ToastUitl.showShort("手机号码格式不对");
            return false;
        }
        if (TextUtils.isEmpty(etInputCaptcha.getText().toString())) {
            ToastUitl.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_telephone1;
    }

}
