/*
 * Drives the login, registration and password-reset screens end to end through the Backend helpers
 * against the test server, checking toasts, started screens and the login state kept in
 * AppConstants and SPUtils. Most tests begin with openLogin, which reaches LoginActivity from a
 * fresh launch. logIn fills whichever account field is visible, so the same helper serves both the
 * person form and the company form. sendCode reads the issued SMS code back from the server, so a
 * test can type it or a deliberately wrong one. reset walks both reset steps and hands step 2's
 * result code back to step 1.
 */
package cn.peldario.com.shoemnetmvp.ui.login;

import static cn.peldario.com.shoemnetmvp.Backend.awaitToast;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.activity.FindPasswordActivity;
import cn.peldario.com.shoemnetmvp.ui.login.activity.FindPasswordActivity1;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.login.activity.RegisterActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import stubserver.StubServer;

public class LoginTest extends AppTest {

    /** Waits until the call that showed the loading dialog has answered. */
    public static void awaitAnswer() throws InterruptedException {
        // The loading dialog is up while a request is in flight, so waiting for it to close marks
        // the server's answer. reset uses this after a rejected code, because that tap opens no
        // new screen to wait for.
        Backend.await(() -> !dialog().isShowing());
    }

    private static LoginActivity openLogin() throws Exception {
        // Tapping the personal tab while logged out starts LoginActivity instead of switching
        // tabs, as StartTest checks. follow then returns that started screen.
        Activity main = Backend.launchApp();
        click(main, R.id.navigation_personal);
        return follow(main, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String account, String password) throws InterruptedException {
        // The person form shows et_account and the company form shows et_account_company. Choosing
        // by visibility lets one helper work both before and after login_switch is tapped.
        type(login, login.findViewById(R.id.et_account).isShown() ? R.id.et_account : R.id.et_account_company, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void aPersonLogsInAndAWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        // Captured before logging in because a successful login must finish this MainActivity
        // instance and start a new one, which is asserted below.
        MainActivity main = MainActivity.mainActivity;
        // With both fields empty, the tap is rejected locally with a toast and no request is made.
        click(login, R.id.btn_login);
        assertEquals("账号和密码不能为空", toast());
        // A wrong password is refused by the server, its message is shown as a toast, and the
        // login screen stays open for a retry.
        logIn(login, "zhangsan", "654321");
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // On success the login screen and the old main screen both finish and a MainActivity is
        // started. The login flag, account type "1" for a person, token and user name are stored.
        logIn(login, "zhangsan", "123456");
        Backend.await(login::isFinishing);
        assertTrue(main.isFinishing());
        started(login, MainActivity.class);
        assertTrue(AppConstants.isLogin);
        assertEquals("1", AppConstants.RCTYPE);
        // The token saved in preferences must equal the one held in memory.
        assertEquals(AppConstants.TOKEN, SPUtils.getString("token", ""));
        assertEquals("zhangsan", SPUtils.getString("uname", ""));
    }

    @Test
    public void aCompanyLogsInWithTheCompanyForm() throws Exception {
        LoginActivity login = openLogin();
        // After switching to the company form, the switch's label offers a way back, and the
        // empty-fields check uses its own company message.
        click(login, R.id.login_switch);
        assertEquals("使用个人账号登录", text(login, R.id.login_switch));
        click(login, R.id.btn_login);
        assertEquals("企业账号和密码不能为空", toast());
        logIn(login, "13800000002", "123456");
        Backend.await(login::isFinishing);
        // A company account logs in here with its mobile number, and its account type "2" is
        // stored both in memory and in preferences.
        assertEquals("2", AppConstants.RCTYPE);
        assertEquals("2", SPUtils.getString("type", ""));
    }

    private RegisterActivity openRegister() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_account_register);
        return follow(login, RegisterActivity.class);
    }

    /**
     * Types mobile into the field phoneId, taps the code button and waits for the send-success
     * toast. It then returns the code the server last issued for that number.
     */
    public static String sendCode(StubServer server, Activity screen, int phoneId, String mobile) throws InterruptedException {
        type(screen, phoneId, mobile);
        click(screen, R.id.btn_getvCode);
        awaitToast("发送验证码成功");
        return server.lastCaptcha(mobile);
    }

    @Test
    public void aPersonRegistersWithAnSmsCodeAfterTheFieldChecks() throws Exception {
        RegisterActivity register = openRegister();
        assertEquals("用户注册", text(register, R.id.title));
        click(register, R.id.btn_register);
        assertEquals("请输入用户名", toast());
        type(register, R.id.et_account, "lisi");
        // Only ten digits, so the format check rejects it before any code is requested.
        type(register, R.id.et_telephone, "1390000000");
        click(register, R.id.btn_getvCode);
        assertEquals("手机号码格式不对", toast());

        // Once a code is sent the button is disabled and counts down on the main looper from 60
        // seconds. After 30 idle seconds it reads 30; another 31 (61 in total) passes zero, and it
        // is enabled again with its original label.
        String code = sendCode(server, register, R.id.et_telephone, "13900000003");
        assertFalse(register.findViewById(R.id.btn_getvCode).isEnabled());
        assertEquals("60秒", text(register, R.id.btn_getvCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒", text(register, R.id.btn_getvCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(register.findViewById(R.id.btn_getvCode).isEnabled());
        assertEquals("获取", text(register, R.id.btn_getvCode));

        // An "x" in place of the first character gives a code of the same length that surely
        // differs, so only the server's check can reject it.
        type(register, R.id.et_verification_code, "x" + code.substring(1));
        type(register, R.id.et_input_password, "abc123");
        // Mismatched passwords are caught locally before the register request is sent.
        type(register, R.id.et_input_password_again, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        type(register, R.id.et_input_password_again, "abc123");
        click(register, R.id.btn_register);
        awaitToast("验证码错误");
        // A wrong code leaves the register screen open so the user can correct it.
        assertFalse(register.isFinishing());

        type(register, R.id.et_verification_code, code);
        click(register, R.id.btn_register);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());

        // The new account logs in from a fresh launch, as a person.
        LoginActivity login = openLogin();
        logIn(login, "lisi", "abc123");
        Backend.await(login::isFinishing);
        assertEquals("1", AppConstants.RCTYPE);
    }

    @Test
    public void aCompanyRegistersAndLogsInAsACompany() throws Exception {
        RegisterActivity register = openRegister();
        // The enterprise option retitles the screen and uses the company name and address fields.
        // With only the name filled, the missing address is the complaint.
        click(register, R.id.rbtn_enterprise);
        assertEquals("企业注册", text(register, R.id.title));
        type(register, R.id.et_enterprise_name, "新鞋厂");
        click(register, R.id.btn_register);
        assertEquals("请输入企业地址", toast());
        type(register, R.id.et_enterprise_address, "温州市");
        // This number already belongs to a seeded account, so the server refuses to send a code.
        type(register, R.id.et_telephone, "13800000002");
        click(register, R.id.btn_getvCode);
        awaitToast("该手机号已注册");

        type(register, R.id.et_verification_code, sendCode(server, register, R.id.et_telephone, "13900000004"));
        type(register, R.id.et_input_password, "abc123");
        type(register, R.id.et_input_password_again, "abc123");
        click(register, R.id.btn_register);
        awaitToast("注册成功");

        LoginActivity login = openLogin();
        click(login, R.id.login_switch);
        // The new company logs in by its company name on the company form and gets account type
        // "2".
        logIn(login, "新鞋厂", "abc123");
        Backend.await(login::isFinishing);
        assertEquals("2", AppConstants.RCTYPE);
    }

    /** Both steps of the password reset, step 2 handing its result back to step 1. */
    public static void reset(StubServer server, FindPasswordActivity find, String mobile, String password) throws Exception {
        // First a wrong code: after the server answers, nothing has been started.
        String code = sendCode(server, find, R.id.et_telephone, mobile);
        type(find, R.id.et_verification_code, "x" + code.substring(1));
        click(find, R.id.btn_next);
        awaitAnswer();
        assertNull(shadowOf(find).getNextStartedActivity());
        type(find, R.id.et_verification_code, code);
        find.findViewById(R.id.btn_next).performClick();
        // Waits until step 2's intent is queued and keeps it, because peek does not consume it.
        // follow then consumes it to open step 2, and the kept intent is needed later to deliver
        // step 2's result.
        Backend.await(() -> shadowOf(find).peekNextStartedActivity() != null);
        Intent intent = shadowOf(find).peekNextStartedActivity();
        FindPasswordActivity1 step2 = follow(find, FindPasswordActivity1.class);
        // Step 2 carries over step 1's title.
        assertEquals(text(find, R.id.title), text(step2, R.id.title));
        // Five characters fall under the six-character minimum.
        type(step2, R.id.et_input_new_password, "12345");
        click(step2, R.id.btn_next);
        assertEquals("密码长度至少6位数", toast());
        type(step2, R.id.et_input_new_password, password);
        // Appending "0" guarantees the confirmation differs from the password.
        type(step2, R.id.et_input_new_password_again, password + "0");
        click(step2, R.id.btn_next);
        assertEquals("俩次密码输入不一致，请重新输入", toast());
        type(step2, R.id.et_input_new_password_again, password);
        click(step2, R.id.btn_next);
        Backend.await(step2::isFinishing);
        assertEquals("密码已重置，请用新密码登录", toast());
        // Robolectric does not deliver activity results by itself, so step 2's result code is
        // passed to step 1 through the saved intent, after which step 1 finishes.
        shadowOf(find).receiveResult(intent, shadowOf(step2).getResultCode(), null);
        assertTrue(find.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        assertEquals("找回密码", text(find, R.id.title));
        // Resets the seeded person's password through the mobile number on that account.
        reset(server, find, "13800000001", "654321");

        // The login screen is still open after the reset. The old password is now refused and the
        // new one accepted.
        logIn(login, "zhangsan", "123456");
        awaitToast("账号或密码错误");
        logIn(login, "zhangsan", "654321");
        Backend.await(login::isFinishing);
    }
}
