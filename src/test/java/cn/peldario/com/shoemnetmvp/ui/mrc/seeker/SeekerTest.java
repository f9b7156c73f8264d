package cn.peldario.com.shoemnetmvp.ui.mrc.seeker;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.count;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;

/** A job seeker's tests: rows clicked by a view in them or by their text, refresh layouts dragged. */
abstract class SeekerTest extends AppTest {

    /** Clicks a view in the row at position of list. */
    static void clickRow(AdapterView<?> list, int position, int view) throws Exception {
        Backend.await(() -> count(list) > position);
        click(row(list, position).findViewById(view));
    }

    /** Clicks the row of list that shows text. */
    static void clickText(AdapterView<?> list, String text) throws Exception {
        Backend.await(() -> count(list) > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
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
