package cn.peldario.com.shoemnetmvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import stubserver.StubServer;

/** Starts the backend stand-in for a test and points the app's one server setting at it; drives the app as a user does. */
public final class Backend {
    private Backend() {
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer().start(0);
        System.setProperty("app.server.url", server.url());
        return server;
    }

    /** Starts the app the way the launcher does: the manifest's launcher intent, then a moment for its first calls. */
    public static Activity launchApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        return activity;
    }

    /** Lets the calls under way answer and the main looper run what they posted. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until done says so (answers arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Logs the account (password 123456) in through the stand-in, stores the login as LoginActivity does and lets the app restore it. */
    public static void logIn(String account, int utype) {
        LoginBean bean = ApiHelper.getDefault(1).login(account, "123456", utype).blockingFirst().data;
        SPUtils.put("token", bean.getToken());
        SPUtils.put("uname", bean.getName());
        SPUtils.put("type", bean.getRctype());
        SPUtils.put("avatar", bean.getAvatar());
        SPUtils.put("isLogin", true);
        SPUtils.put("rcid", bean.getRcid());
        SPUtils.put("scid", bean.getScid());
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** The launcher's MainActivity with the account logged in. */
    public static MainActivity launchLoggedIn(String account, int utype) throws Exception {
        logIn(account, utype);
        return (MainActivity) launchApp();
    }

    /** The app started with the account logged in, its personal centre tab shown. */
    public static MainActivity personalCentre(String account, int utype) throws Exception {
        MainActivity main = launchLoggedIn(account, utype);
        click(main, R.id.navigation_personal);
        return main;
    }

    /** Opens the personal tab and in it the entry; the screen the entry starts. */
    public static <T extends Activity> T openFromPersonal(Activity main, int entry, Class<T> screen) throws InterruptedException {
        click(main, R.id.navigation_personal);
        click(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("personalFragment").getView().findViewById(entry));
        return follow(main, screen);
    }

    /** Opens the talent tab (the recruitment tab for a company); its view. */
    public static View talentTab(Activity main) throws InterruptedException {
        click(main, R.id.navigation_talent_recruitment);
        String tab = "2".equals(AppConstants.RCTYPE) ? "recruitmentFragment" : "talentFragment";
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tab).getView();
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** A finger tap on the screen where the view shows: the window decides which view gets it. */
    public static void tap(View view) throws InterruptedException {
        assertTrue("nothing to touch: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** Clicks the row at position of the list once the list has it. */
    public static void clickItem(AdapterView<?> list, int position) throws InterruptedException {
        await(() -> count(list) > position);
        list.performItemClick(row(list, position), position, position);
        settle();
    }

    /** The row view at position of a grid or list, as its adapter makes it. */
    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows of a grid or list, 0 before it has an adapter. */
    public static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    public static void awaitCount(AdapterView<?> list, int count) throws InterruptedException {
        await(() -> count(list) == count);
    }

    /** The intent from started next, checked to be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen cls set up with intent as the system does, the intent checked to be for cls. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen from starts next (once it has), checked to be cls and set up with its intent as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** Hands the finished child's result to the screen that started it. */
    public static void back(Activity parent, Activity child) throws InterruptedException {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The latest toast's text, plain or in the app's black toast view; null if none came since the last call. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = toast == null ? null : toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null
                ? text(toast.getView(), R.id.toast_text) : ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks item n of the latest ActionSheetDialog. */
    public static void sheetItem(int n) throws InterruptedException {
        click(((ViewGroup) dialog().findViewById(R.id.lLayout_content)).getChildAt(n));
    }

    /** Picks file in the system picker that the button opens. */
    public static void pickFile(Activity activity, int button, File file) throws InterruptedException {
        click(activity, button);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Takes a photo through the camera sheet that button opens: the camera answers with a small red picture. */
    public static void takePhoto(Activity activity, View button) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button);
        sheetItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        settle();
    }

    /** A finger drag down (dy > 0, pull to refresh) or up (dy < 0, load more) across the view. */
    public static void pull(View view, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 1 : view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }
}
