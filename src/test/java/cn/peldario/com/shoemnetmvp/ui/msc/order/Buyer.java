package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;

/** What a buyer does in the order tests: log in, tap, type, follow the screens the app opens. */
final class Buyer {
    private Buyer() {
    }

    /** Logs zhangsan in through the stand-in, keeps the login as LoginActivity does and starts the app. */
    static Activity launch() throws Exception {
        LoginBean bean = ApiHelper.getDefault(1).login("zhangsan", "123456", 1).blockingFirst().data;
        AppConstants.TOKEN = bean.getToken();
        AppConstants.uname = bean.getName();
        AppConstants.isLogin = true;
        return Backend.launchApp();
    }

    /** The personal centre, opened from the bottom bar. */
    static Activity personal() throws Exception {
        Activity main = launch();
        tap(main, R.id.navigation_personal);
        return main;
    }

    /** Buys num of the newest goods at position i of the mall home now, up to the order confirmation. */
    static OrderConfirmActivity buyNow(int i, int num) throws Exception {
        Activity main = launch();
        tapItem(main.findViewById(R.id.gv_least_goods), i);
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        tap(detail, R.id.iv_purchase_immediately);
        for (int n = 1; n < num; n++) {
            dialog().findViewById(R.id.tv_increase).performClick();
        }
        tap(dialog().findViewById(R.id.btn_sure));
        return next(detail, OrderConfirmActivity.class);
    }

    static void tap(View view) throws InterruptedException {
        view.performClick();
        Backend.settle();
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    static void tapItem(AdapterView<?> list, int position) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Backend.settle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The screen opened next, checked to be cls and started with its intent. */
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

    /** Hands the finished child's result to the screen that started it. */
    static void back(Activity parent, Activity child) throws InterruptedException {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }

    /** The latest toast's text, null if none came since the last call. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the app's AlertDialog. */
    static void confirm() throws InterruptedException {
        tap(dialog().findViewById(R.id.btn_pos));
    }

    /** The texts of the views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The views with this id under root, in order. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
