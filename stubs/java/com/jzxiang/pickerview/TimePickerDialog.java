// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview): only the members this app calls.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/** A year / month / day picker between the builder's bounds; OK hands the chosen day's time to the callback. */
public class TimePickerDialog extends DialogFragment {
    /**
     * The type is stored but never read, so every dialog shows year, month and day, where the
     * library also offers layouts with hours and minutes.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private String title = "";
    private int themeColor = 0xFF3F51B5;
    private long minMillseconds = 0;
    private long maxMillseconds = Long.MAX_VALUE;
    private OnDateSetListener callBack;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(Math.min(maxMillseconds, Long.MAX_VALUE / 2));
        Calendar now = calendar(Math.max(minMillseconds, Math.min(maxMillseconds, System.currentTimeMillis())));
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setGravity(Gravity.CENTER);
        year = picker(pickers, min.get(Calendar.YEAR), max.get(Calendar.YEAR), now.get(Calendar.YEAR));
        // Months always run 1 to 12 and days fill the whole month, where the library narrows them
        // at the min and max bounds; this stub clamps the picked time on OK instead.
        month = picker(pickers, 1, 12, now.get(Calendar.MONTH) + 1);
        day = picker(pickers, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> {
            Calendar c = calendar(0);
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(updateDays);
        month.setOnValueChangedListener(updateDays);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(themeColor);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setView(pickers)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar chosen = calendar(0);
                    chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
                    long millis = Math.max(minMillseconds, Math.min(maxMillseconds, chosen.getTimeInMillis()));
                    if (callBack != null) {
                        callBack.onDateSet(this, millis);
                    }
                })
                .create();
    }

    private NumberPicker picker(LinearLayout parent, int minValue, int maxValue, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        parent.addView(picker);
        return picker;
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
