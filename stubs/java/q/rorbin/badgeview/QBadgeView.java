// Stand-in for the BadgeView library (q.rorbin.badgeview): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** Draws a red number badge over its target, in the overlay of the target's parent. */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(11));
        padding = dp(5);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View view) {
        target = view;
        // The library instead wraps the target in a new container inside its parent; here the
        // badge is drawn in the parent's overlay, so a target without a ViewGroup parent shows no
        // badge.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).getOverlay().add(this);
        }
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> followTarget());
        followTarget();
        return this;
    }

    private void followTarget() {
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    @Override
    public View getTargetView() {
        return target;
    }

    @Override
    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int badgeGravity) {
        gravity = badgeGravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        paint.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float value, boolean isDpValue) {
        padding = isDpValue ? dp(value) : value;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative number is drawn as its digits here, while the library shows a plain dot for
        // any negative number; zero hides the badge in both.
        if (number == 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        float textHeight = paint.descent() - paint.ascent();
        float height = textHeight + 2 * padding;
        float width = Math.max(height, paint.measureText(text) + 2 * padding);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : 0;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, left + width / 2, top + padding - paint.ascent(), paint);
    }
}
