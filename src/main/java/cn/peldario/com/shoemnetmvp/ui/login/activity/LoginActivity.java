/*
 * Runs the login screen in two modes, personal and company. A link swaps which account-field
 * container is visible, and the mode is read back from whether tv_company is GONE. Taps on login,
 * register and forgot-password reach onViewClicked through listeners installed by the view
 * binding. A successful login stores the returned token, account type, avatar, ids and name in the
 * static AppConstants fields and through SPUtils. It then replaces any existing MainActivity with
 * a new one and closes this screen.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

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
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;
import cn.peldario.com.shoemnetmvp.widget.ClearEditText;

public class LoginActivity extends BaseActivity {
    ClearEditText etAccount;
    ClearEditText etAccountCompany;
    EditText etPassword;
    Button btnLogin;
    TextView tvAccountRegister;
    TextView tvForgetPassword;
    /**
     * Containers for the personal and company account fields. validate and login decide the mode
     * from tv_company's visibility alone.
     */
    LinearLayout tv_user;
    LinearLayout tv_company;
    TextView login_switch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setToolbar() {
    }

    @Override
    public void initView() {
        // After a toggle, the link text names the mode it will switch to next, not the current
        // one. The password field is shared by both modes and keeps its text.
        login_switch.setOnClickListener(v -> {
            if (tv_company.getVisibility() == View.GONE) {
                login_switch.setText("使用个人账号登录");
                tv_user.setVisibility(View.GONE);
                tv_company.setVisibility(View.VISIBLE);
            } else {
                login_switch.setText("使用企业账号登录");
                tv_company.setVisibility(View.GONE);
                tv_user.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called by the binding's click listeners for the three tappable views. Any other id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The login request is sent only when the current mode's account field and the
                // password are both non-empty.
                if (validate()) {
                    login();
                }
                break;
            case R.id.tv_account_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                startActivity(FindPasswordActivity.class);
                break;
        }
    }

    private void login() {
        String mobile;
        // 1: personal account, 2: company account
        int rctype;
        // The mode picks both the field read and the rctype: the personal field with 1, or the
        // company field with 2. Text in the hidden field is ignored.
        if (tv_company.getVisibility() == View.GONE) {
            mobile = etAccount.getText().toString();
            rctype = 1;
        } else {
            mobile = etAccountCompany.getText().toString();
            rctype = 2;
        }
        ApiHelper.getDefault(1).login(mobile, etPassword.getText().toString(), rctype)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<LoginBean>(mContext) {
                    @Override
                    protected void _onNext(LoginBean model) {
                        // The static fields serve the rest of the app during this run, and SPUtils
                        // saves the same values for later runs. Some keys differ from the field
                        // names; for example, RCTYPE is saved as "type" and uname as "uname".
                        AppConstants.TOKEN = model.getToken();
                        AppConstants.RCTYPE = model.getRctype();
                        AppConstants.avatar = model.getAvatar();
                        AppConstants.rcid = model.getRcid();
                        AppConstants.scid = model.getScid();
                        AppConstants.uname = model.getName();
                        AppConstants.isLogin = true;
                        SPUtils.put("token", model.getToken());
                        SPUtils.put("uname", model.getName());
                        SPUtils.put("type", model.getRctype());
                        SPUtils.put("avatar", model.getAvatar());
                        SPUtils.put("isLogin", true);
                        SPUtils.put("rcid", model.getRcid());
                        SPUtils.put("scid", model.getScid());
                        // Any existing MainActivity is finished first, so after startActivity only
                        // the new one, built with the fresh login data, remains.
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.finish();
                        }
                        LoginActivity.this.startActivity(MainActivity.class);
                        LoginActivity.this.finish();
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // The error message is shown and the screen stays open for another try.
                        ToastUitl.showShort(message);
                    }
                });

    }


    /**
     * Only emptiness is checked, and the toast wording depends on the mode. For example, company
     * mode with an account typed but an empty password fails with the company message.
     */
    private boolean validate() {
        if (tv_company.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(etAccount.getText().toString()) ||
                    TextUtils.isEmpty(etPassword.getText().toString())) {
                showShortToast("账号和密码不能为空");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etAccountCompany.getText().toString()) ||
                    TextUtils.isEmpty(etPassword.getText().toString())) {
                showShortToast("企业账号和密码不能为空");
                return false;
            }
        }
        return true;
    }
}
