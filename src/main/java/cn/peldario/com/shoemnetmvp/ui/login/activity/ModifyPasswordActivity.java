/*
 * Shows a password-change form with the original password, a new password and its repeat, and
 * checks the entries when the confirm button is tapped. modifyPwd runs only after validate returns
 * true. The view fields are assigned by ModifyPasswordActivity_ViewBinding. initView and
 * setToolbar dereference those fields, so the binding must have run before either is called.
 */
package cn.peldario.com.shoemnetmvp.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

@Deprecated
public class ModifyPasswordActivity extends BaseActivity {
    TextView title;
    TextView tvSubmit;
    Toolbar toolbar;
    EditText etInputOriginPwd;
    EditText etInputNewPwd;
    EditText etInputNewPwdAgain;
    Button btnConfirm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // When validate fails it has already shown its toast, so the listener just skips
        // modifyPwd.
        btnConfirm.setOnClickListener(v -> {
            if (validate()) {
                modifyPwd();
            }
        });
    }

    @Override
    public void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden, so the title TextView set on the next line is
        // the only heading shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("修改密码");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 验证信息的正确性
     */
    private boolean validate() {
        // The checks run in field order and return at the first failure, so only one toast
        // appears; with a blank original password and mismatched new entries, only the
        // original-password prompt is shown.
        if (TextUtils.isEmpty(etInputOriginPwd.getText().toString())) {
            ToastUitl.showShort("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(etInputNewPwd.getText().toString())) {
            ToastUitl.showShort("请输入新的密码");
            return false;
        }
        if (TextUtils.isEmpty(etInputNewPwdAgain.getText().toString())) {
            ToastUitl.showShort("请再次输入新的密码");
            return false;
        }
        // The comparison uses String.equals, so it is exact: "abc" and "abc " count as different.
        // Only the two new entries are compared with each other.
        if (!etInputNewPwd.getText().toString().equals(etInputNewPwdAgain.getText().toString())) {
            ToastUitl.showShort("两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }


    private void modifyPwd() {

    }
}
