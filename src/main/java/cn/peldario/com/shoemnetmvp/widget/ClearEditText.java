/*
 * Adds a tappable clear icon in the right compound-drawable slot of an edit field. updateClearIcon
 * decides whether the icon shows from focus and text length, and it runs again on every text
 * change and focus change. onTouchEvent treats a release over that slot as a tap on the icon. The
 * other three compound drawables are left as they are.
 */
package cn.peldario.com.shoemnetmvp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.peldario.com.shoemnetmvp.R;

/**
 * EditText with a clear icon at its end while it has focus and text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.base_edit_clear);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // once here to its natural size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at creation, so the icon starts hidden because the field has no focus yet.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip between width minus total right padding and width minus plain right padding
        // holds the drawable and its padding. For example, width 300, right padding 10 and total
        // right padding 60 accept x from 240 to 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // The text watcher sees this change too and hides the icon; returning true consumes
            // the release.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
