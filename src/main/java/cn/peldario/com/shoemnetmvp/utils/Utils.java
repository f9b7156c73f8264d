/*
 * Small unrelated helpers for screen metrics, dp conversion, number formatting and date
 * arithmetic. getScreenSize writes into static AppConstants fields, so other code can read the
 * size without a context.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.peldario.com.shoemnetmvp.app.AppConstants;

public class Utils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If it is not found, the id
        // is 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Two decimals, rounded half up: 12.345 gives "12.35". */
    public static String formatDouble2(double value) {
        // String.valueOf hands BigDecimal the printed "12.345" instead of the double's exact
        // binary value just below it, which would round to 12.34.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The date months after date, as yyyy-MM-dd. */
    public static String getMonthAfter(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the end of a shorter month, so the 31st plus one month
        // lands on the last day of a 30-day month.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Stores the screen size in AppConstants.SCREEN_WIDTH / SCREEN_HEIGHT. */
    public static void getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // These static fields keep whatever was stored last until this runs again.
        AppConstants.SCREEN_WIDTH = metrics.widthPixels;
        AppConstants.SCREEN_HEIGHT = metrics.heightPixels;
    }
}
