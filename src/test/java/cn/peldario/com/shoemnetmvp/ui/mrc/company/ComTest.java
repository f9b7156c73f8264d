package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.text;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;

/** The company account's jobs: the app started with the seeded company logged in, then driven from MainActivity. */
abstract class ComTest extends AppTest {

    MainActivity launchAsCompany() throws Exception {
        return launchLoggedIn("示例鞋业", 2);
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

    /** Taps the row that shows name in its view nameId. */
    static void clickItem(AdapterView<?> list, int nameId, String name) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(row(list, i), nameId))) {
                Backend.clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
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
