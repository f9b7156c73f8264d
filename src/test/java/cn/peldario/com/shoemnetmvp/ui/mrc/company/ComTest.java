package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;

/** The company account's jobs: the app restored with the seeded company logged in, then driven from MainActivity. */
abstract class ComTest extends AppTest {

    MainActivity launchAsCompany() throws Exception {
        return launchAs("示例鞋业", 2);
    }

    /** Restores a login of the account (password 123456) the way the app keeps it, then starts the app. */
    MainActivity launchAs(String username, int utype) throws Exception {
        LoginBean company = ApiHelper.getDefault(1).login(username, "123456", utype).blockingFirst().data;
        SPUtils.put("token", company.getToken());
        SPUtils.put("type", company.getRctype());
        SPUtils.put("uname", company.getName());
        SPUtils.put("isLogin", true);
        RuntimeEnvironment.getApplication().onCreate();
        return (MainActivity) Backend.launchApp();
    }

    View recruitmentTab(MainActivity main) throws Exception {
        click(main.findViewById(R.id.navigation_talent_recruitment));
        return main.getSupportFragmentManager().findFragmentByTag("recruitmentFragment").getView();
    }

    /** The grid or list id of the screen once its adapter is set. */
    static <T extends AdapterView<?>> T list(View root, int id) throws InterruptedException {
        T list = root.findViewById(id);
        Backend.await(() -> list.getAdapter() != null);
        return list;
    }

    static <T extends AdapterView<?>> T list(Activity activity, int id) throws InterruptedException {
        return list(activity.getWindow().getDecorView(), id);
    }

    static void awaitCount(AdapterView<?> list, int count) throws InterruptedException {
        Backend.await(() -> list.getAdapter().getCount() == count);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the personal centre and taps one button of its company block. */
    <T extends Activity> T openFromPersonal(MainActivity main, int button) throws Exception {
        main.findViewById(R.id.navigation_personal).performClick();
        Backend.settle();
        main.findViewById(button).performClick();
        return follow(main);
    }

    /** Starts the activity that from asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        Backend.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> target = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(target, intent).setup().get();
        Backend.settle();
        return activity;
    }

    static void click(View view) throws InterruptedException {
        view.performClick();
        Backend.settle();
    }

    static void clickItem(AdapterView<?> list, int position) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Backend.settle();
    }

    /** Taps the row that shows name in its view nameId. */
    static void clickItem(AdapterView<?> list, int nameId, String name) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(row(list, i), nameId))) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The row view at position of a grid or list, as its adapter makes it. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertToast(String expected) {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        assertEquals(expected, view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.toast_text));
    }

    /** Adds a person with one resume to the backend stand-in; returns the resume. */
    Map<String, Object> addPerson(String name, String mobile, int provinceid, int cityid, int salary) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("username", name);
        account.put("mobile", mobile);
        account.put("password", "123456");
        account.put("utype", 1);
        server.store.add("account", account);
        Map<String, Object> resume = new LinkedHashMap<>();
        resume.put("uid", account.get("id"));
        resume.put("uname", name);
        resume.put("name", "求职" + name);
        resume.put("provinceid", provinceid);
        resume.put("cityid", cityid);
        resume.put("salary", salary);
        resume.put("photo", server.img());
        resume.put("defaults", 1);
        resume.put("lastupdate", "2026-12-06");
        return server.store.add("resume", resume);
    }
}
