package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import q.rorbin.badgeview.QBadgeView;

/** What a shopper does in the mall tests: log in, tap, pull, follow the screens the app opens. */
final class Shop {
    private Shop() {
    }

    /** Logs zhangsan in through the stand-in and keeps the login as LoginActivity does. */
    static void login() {
        LoginBean bean = ApiHelper.getDefault(1).login("zhangsan", "123456", 1).blockingFirst().data;
        AppConstants.TOKEN = bean.getToken();
        AppConstants.uname = bean.getName();
        AppConstants.avatar = bean.getAvatar();
        AppConstants.isLogin = true;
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

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen from opened next, checked to be cls and started with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.settle();
        return activity;
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** The text of the app's image toast (ToastUitl.showToastblackImg). */
    static String imgToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Item i of a HorizontalListView. */
    static View item(View horizontalList, int i) {
        return ((ViewGroup) ((ViewGroup) horizontalList).getChildAt(0)).getChildAt(i);
    }

    /** A goods of store 2 in class 12 (leather), in stock. */
    static Map<String, Object> goods(int id, String name, String price, int sales, int clicks) {
        Map<String, Object> goods = new HashMap<>();
        goods.put("goods_id", id);
        goods.put("goods_name", name);
        goods.put("goods_price", price);
        goods.put("goods_salenum", sales);
        goods.put("goods_click", clicks);
        goods.put("goods_storage", 100);
        goods.put("gc_id", 12);
        goods.put("store_id", 2);
        return goods;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps item n of the latest ActionSheetDialog. */
    static void sheetItem(int n) throws InterruptedException {
        tap(((ViewGroup) dialog().findViewById(R.id.lLayout_content)).getChildAt(n));
    }

    /** The number on the newest badge bound to the view, or -1 without one. */
    static int badge(View target) throws Exception {
        Object overlay = ((ViewGroup) target.getParent()).getOverlay();
        Field group = overlay.getClass().getSuperclass().getDeclaredField("mOverlayViewGroup");
        group.setAccessible(true);
        ViewGroup badges = (ViewGroup) group.get(overlay);
        for (int i = badges.getChildCount() - 1; i >= 0; i--) {
            if (badges.getChildAt(i) instanceof QBadgeView) {
                Field number = QBadgeView.class.getDeclaredField("number");
                number.setAccessible(true);
                return number.getInt(badges.getChildAt(i));
            }
        }
        return -1;
    }
}
