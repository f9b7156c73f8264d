// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull down past the trigger to refresh, pull up at the end of the content to load more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int trigger;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int primaryColor = 0xFFEEEEEE;
    private int accentColor = 0xFF666666;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp pull starts a refresh or load and sets where the content parks, where the
        // library derives these heights from its header and footer.
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            primaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
        }
        if (colorIds.length > 1) {
            accentColor = ContextCompat.getColor(getContext(), colorIds[1]);
        }
        invalidate();
        return this;
    }

    /** Starts a refresh once the pending work on the main thread has run, so a listener set right after still hears it. */
    public void autoRefresh() {
        post(this::startRefresh);
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            settle();
        }, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            settle();
        }, delayed);
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        settle();
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        setOffset(trigger);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-trigger);
        // A load starts only from a pull past the trigger at the end of the content, while the
        // library by default also loads more on its own once the list scrolls to its end.
        loadMoreListener.onLoadMore(this);
    }

    private void settle() {
        if (!refreshing && !loading) {
            setOffset(0);
        }
    }

    /**
     * Each offset change takes effect at once, while the library animates the header and footer in
     * and out.
     */
    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    private boolean canPullDown() {
        return (enableRefresh || enableOverScrollDrag) && !canScroll(this, -1);
    }

    private boolean canPullUp() {
        return (enableLoadMore && loadMoreListener != null && !noMoreData || enableOverScrollDrag) && !canScroll(this, 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkDrag(float y) {
        if (!dragging && !refreshing && !loading) {
            float dy = y - downY;
            if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                dragging = true;
                downY = y;
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkDrag(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY())) {
                    float dy = ev.getY() - downY;
                    if ((dy > 0 && !canPullDown()) || (dy < 0 && !canPullUp())) {
                        dy = 0;
                    }
                    setOffset(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= trigger && enableRefresh) {
                        startRefresh();
                    } else if (offset <= -trigger && enableLoadMore && loadMoreListener != null && !noMoreData) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // In place of header and footer views, the stub paints a strip in primaryColor with status
        // text in accentColor, in the gap the offset leaves.
        if (offset == 0) {
            return;
        }
        String text;
        if (offset > 0) {
            text = refreshing ? "正在刷新..." : offset >= trigger ? "释放立即刷新" : "下拉刷新";
        } else {
            text = loading ? "正在加载..." : noMoreData ? "没有更多数据了" : offset <= -trigger ? "释放立即加载" : "上拉加载更多";
        }
        float top = offset > 0 ? 0 : getHeight() + offset;
        float bottom = offset > 0 ? offset : getHeight();
        paint.setColor(primaryColor);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        paint.setColor(accentColor == primaryColor ? Color.BLACK : accentColor);
        canvas.drawText(text, getWidth() / 2f, (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
