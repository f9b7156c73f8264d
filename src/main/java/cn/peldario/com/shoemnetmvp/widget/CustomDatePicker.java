/*
 * Builds a dialog of five NumberPickers for year, month, day, hour and minute, bounded by the
 * start and end dates given to the constructor. show() clamps the opening value into that range.
 * refresh() then narrows each picker's range based on the pickers before it, and it runs again on
 * every value change, so any combination shown stays between start and end. showSpecificTime and
 * setIsLoop must be called before show to affect that dialog. Confirming passes the chosen values
 * to the handler as one formatted string.
 */
package cn.peldario.com.shoemnetmvp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date (and, with showSpecificTime(true), a time) between start and end, both
 * "yyyy-MM-dd HH:mm"; the handler gets the choice in that format.
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Activity activity;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    /**
     * When false, the hour and minute pickers are hidden and the result uses 00:00.
     */
    private boolean showTime = true;
    private boolean loop = true;
    private NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Activity activity, ResultHandler handler, String startDate, String endDate) {
        this.activity = activity;
        this.handler = handler;
        // Unparsable bounds fall back to the current time, as parse does for any input.
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** Opens the picker on time ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm"), kept within the range. */
    public void show(String time) {
        Calendar current = parse(time);
        if (current.before(start)) {
            // The range bound itself becomes current; from here on it is only read.
            current = start;
        } else if (current.after(end)) {
            current = end;
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        // The pickers must be created in this order, and all of them must exist before refresh(),
        // which reads each one. Calendar months count from 0, hence the + 1.
        year = addPicker(row, current.get(Calendar.YEAR));
        month = addPicker(row, current.get(Calendar.MONTH) + 1);
        day = addPicker(row, current.get(Calendar.DAY_OF_MONTH));
        hour = addPicker(row, current.get(Calendar.HOUR_OF_DAY));
        minute = addPicker(row, current.get(Calendar.MINUTE));
        if (!showTime) {
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
        }
        // Narrows the wide starting ranges to the real ones and clamps each value before the
        // dialog shows.
        refresh();
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> handler.handle(String.format(Locale.CHINA,
                        "%04d-%02d-%02d %02d:%02d", year.getValue(), month.getValue(), day.getValue(),
                        showTime ? hour.getValue() : 0, showTime ? minute.getValue() : 0)))
                .show();
    }

    private NumberPicker addPicker(LinearLayout row, int value) {
        NumberPicker picker = new NumberPicker(activity);
        // A wide first range lets setValue keep the value until refresh() sets the real range.
        picker.setMinValue(0);
        picker.setMaxValue(9999);
        picker.setValue(value);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> refresh());
        row.addView(picker);
        return picker;
    }

    /** Narrows each field to the values allowed by the fields before it and the range. */
    private void refresh() {
        setRange(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        int y = year.getValue();
        // atStart and atEnd stay true only while every field so far equals the start or end bound,
        // and only then is the next field limited by that bound.
        boolean atStart = y == start.get(Calendar.YEAR);
        boolean atEnd = y == end.get(Calendar.YEAR);
        // Example with start 2020-03-15 08:30: year 2020 limits months to 3..12; month 3 then
        // limits days to 15..31; day 15 limits hours to 8..23; hour 8 limits minutes to 30..59.
        // Any other earlier value lifts the limit.
        setRange(month, atStart ? start.get(Calendar.MONTH) + 1 : 1, atEnd ? end.get(Calendar.MONTH) + 1 : 12);
        atStart &= month.getValue() == start.get(Calendar.MONTH) + 1;
        atEnd &= month.getValue() == end.get(Calendar.MONTH) + 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        // Cleared and set to day 1 of the chosen month, so getActualMaximum gives that month's
        // length, e.g. 29 for February 2020.
        c.set(y, month.getValue() - 1, 1);
        setRange(day, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        atStart &= day.getValue() == start.get(Calendar.DAY_OF_MONTH);
        atEnd &= day.getValue() == end.get(Calendar.DAY_OF_MONTH);
        setRange(hour, atStart ? start.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? end.get(Calendar.HOUR_OF_DAY) : 23);
        atStart &= hour.getValue() == start.get(Calendar.HOUR_OF_DAY);
        atEnd &= hour.getValue() == end.get(Calendar.HOUR_OF_DAY);
        setRange(minute, atStart ? start.get(Calendar.MINUTE) : 0, atEnd ? end.get(Calendar.MINUTE) : 59);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // The old value is clamped into the new bounds first, e.g. day 31 becomes 30 when the
        // month changes to April.
        int value = Math.max(min, Math.min(max, picker.getValue()));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The full pattern is tried first; a date-only string falls back to the second pattern
            // and gives midnight of that day.
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            } catch (ParseException ignored) {
                // unparsable: now
            }
        }
        return calendar;
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
