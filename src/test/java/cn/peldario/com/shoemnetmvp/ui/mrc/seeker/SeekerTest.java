package cn.peldario.com.shoemnetmvp.ui.mrc.seeker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowToast;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;

/** A job seeker's session: zhangsan logged in through the stand-in, the app started from its launcher. */
abstract class SeekerTest extends AppTest {

    /** Logs zhangsan in through the stand-in and stores the login as LoginActivity does. */
    static void login() {
        LoginBean bean = ApiHelper.getDefault(1).login("zhangsan", "123456", 1).blockingFirst().data;
        SPUtils.put("token", bean.getToken());
        SPUtils.put("uname", bean.getName());
        SPUtils.put("type", bean.getRctype());
        SPUtils.put("isLogin", true);
        SPUtils.put("rcid", bean.getRcid());
        AppConstants.TOKEN = bean.getToken();
        AppConstants.uname = bean.getName();
        AppConstants.RCTYPE = bean.getRctype();
        AppConstants.rcid = bean.getRcid();
        AppConstants.isLogin = true;
    }

    /** The launcher's MainActivity with zhangsan logged in. */
    static FragmentActivity home() throws Exception {
        login();
        return (FragmentActivity) Backend.launchApp();
    }

    /** Opens the talent tab of the main screen; its view. */
    static View talent(FragmentActivity main) throws Exception {
        click(main.findViewById(R.id.navigation_talent_recruitment));
        return main.getSupportFragmentManager().findFragmentByTag("talentFragment").getView();
    }

    /** Opens the personal tab and in it the entry item; the screen the entry starts. */
    static <T extends Activity> T personal(FragmentActivity main, int item, Class<T> screen) throws Exception {
        click(main.findViewById(R.id.navigation_personal));
        click(main.getSupportFragmentManager().findFragmentByTag("personalFragment").getView().findViewById(item));
        return follow(main, screen);
    }

    static void click(View view) throws Exception {
        view.performClick();
        Backend.settle();
    }

    static void clickItem(AdapterView<?> list, int position) throws Exception {
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Backend.settle();
    }

    /** Clicks a view in the row at position of list. */
    static void clickRow(AdapterView<?> list, int position, int view) throws Exception {
        Backend.await(() -> count(list) > position);
        click(list.getAdapter().getView(position, null, list).findViewById(view));
    }

    /** Clicks the row of list that shows text. */
    static void clickText(AdapterView<?> list, String text) throws Exception {
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The screen from started next, as the system would start it. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        Backend.settle();
        return activity;
    }

    /** Hands child's result back to from, as when the user leaves the child screen. */
    static void back(Activity from, Activity child) throws Exception {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }

    static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Text of the last toast, plain or with the app's black toast view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null
                ? ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** A finger drag on a refresh layout: down pulls to refresh, up (at the end of its list) loads more. */
    static void drag(SmartRefreshLayout layout, float dy) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (dy < 0 && layout.getChildAt(0) instanceof AbsListView) {
            AbsListView list = (AbsListView) layout.getChildAt(0);
            list.setSelection(list.getCount() - 1);
            Backend.settle();
        }
        long t = SystemClock.uptimeMillis();
        float[] ys = {500, 500 + Math.signum(dy) * 100, 500 + dy};
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, ys[0], 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, ys[1], 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, ys[2], 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, ys[2], 0));
        Backend.settle();
    }
}
