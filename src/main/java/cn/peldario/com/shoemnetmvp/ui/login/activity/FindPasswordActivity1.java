/*
 * Runs the second step of password recovery. It takes the phone number and title from the Intent,
 * checks the two new-password fields, and sends the phone with the new password to resetPwd. On
 * success it shows the reply text, sets RESULT_OK and finishes, which lets FindPasswordActivity
 * close too.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.Objects;

public class FindPasswordActivity1 extends BaseActivity {
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etInputNewPassword;
    EditText etInputNewPasswordAgain;
    Button btnNext;

    /**
     * Phone number from the "mobile" extra; null if the launcher did not set it.
     */
    private String moblie;
    private String topTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password1;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        moblie = getIntent().getStringExtra("mobile");
        topTitle = getIntent().getStringExtra("title");
        // Validation runs on every tap, and the reset request is sent only when it passes.
        btnNext.setOnClickListener(v -> {
            if (validate())
                ApiHelper.getDefault(1).resetPwd(moblie, etInputNewPassword.getText().toString())
                        .compose(RxHelper.flatResponse())
                        .subscribe(new RxObserver<String>(mContext) {
                            @Override
                            protected void _onNext(String model) {
                                // The string the reset call returns is shown as the success
                                // message.
                                showShortToast(model);
                                // FindPasswordActivity waits for RESULT_OK to finish itself as
                                // well.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            protected void _onError(int code, String message) {

                            }
                        });
        });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Same fallback as the first step: the default title when none was passed.
        if (TextUtils.isEmpty(topTitle)) {
            title.setText("找回密码");
        } else {
            title.setText(topTitle);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Checks run in order and stop at the first failure with a toast: new password non-empty, at
     * least 6 characters, confirmation non-empty, then an exact String.equals match, so case and
     * spaces count. For example, "abc12" fails on length, and "abc123" with "abc124" fails on the
     * match.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etInputNewPassword.getText().toString())) {
            ToastUitl.showShort("请输入新密码");
            return false;
        }
        if (etInputNewPassword.getText().toString().length() < 6) {
            ToastUitl.showShort("密码长度至少6位数");
            return false;
        }
        if (TextUtils.isEmpty(etInputNewPasswordAgain.getText().toString())) {
            ToastUitl.showShort("请再次输入新密码");
            return false;
        }
        if (!etInputNewPassword.getText().toString().equals(etInputNewPasswordAgain.getText().toString())) {
            ToastUitl.showShort("俩次密码输入不一致，请重新输入");
            return false;
        }
        return true;
    }
}
