package cn.peldario.com.shoemnetmvp.ui.mtt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;

/** What a reader does in the headline tests: log in, tap, type, follow the screens the app opens. */
final class Reader {
    private Reader() {
    }

    /** Logs zhangsan (member 1) in through the stand-in and keeps the login as LoginActivity does. */
    static void login() {
        LoginBean bean = ApiHelper.getDefault(1).login("zhangsan", "123456", 1).blockingFirst().data;
        AppConstants.TOKEN = bean.getToken();
        AppConstants.uname = bean.getName();
        AppConstants.avatar = bean.getAvatar();
        AppConstants.scid = bean.getScid();
        AppConstants.rcid = bean.getRcid();
        AppConstants.isLogin = true;
    }

    /** Starts the app logged in and opens the personal centre tab. */
    static Activity personalCentre() throws Exception {
        login();
        Activity main = Backend.launchApp();
        tap(main, R.id.navigation_personal);
        return main;
    }

    /** Taps a control of the personal centre tab. */
    static void tapMine(Activity main, int id) throws InterruptedException {
        tap(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("personalFragment").getView().findViewById(id));
    }

    static void tap(View view) throws InterruptedException {
        view.performClick();
        Backend.settle();
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, started(from, cls)).setup().get();
        Backend.settle();
        return activity;
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The fragment shown by a FragmentPagerAdapter's page n of the host's manager. */
    static Fragment page(Object host, int n) {
        for (Fragment f : host instanceof Fragment ? ((Fragment) host).getChildFragmentManager().getFragments()
                : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + n)) {
                return f;
            }
        }
        throw new AssertionError("no page " + n);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The bound view of the list's row at adapter position n. */
    static View row(RecyclerView list, int n) throws InterruptedException {
        list.scrollToPosition(n);
        Backend.settle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Writes text into the comment dialog the screen shows and sends it. */
    static void send(String text) throws InterruptedException {
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText(text);
        tap(dialog.findViewById(R.id.tv_send));
    }

    /** A finger drag down (dy > 0, pull to refresh) or up (dy < 0, load more) across the view. */
    static void pull(View view, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 1 : view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        Backend.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps item n of the latest ActionSheetDialog. */
    static void sheetItem(int n) throws InterruptedException {
        tap(((ViewGroup) dialog().findViewById(R.id.lLayout_content)).getChildAt(n));
    }

    /** Taps the entry labelled label of the share panel (ShareSDK's custom entries). */
    static void share(String label) throws InterruptedException {
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(panel).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.contentEquals(items[i])) {
                shadowOf(panel).clickOnItem(i);
                Backend.settle();
                return;
            }
        }
        throw new AssertionError("no share entry " + label);
    }
}
