/*
 * Turns epoch seconds into short Chinese time labels, either clock times for today and yesterday
 * or text relative to now. Both methods rely on daysBeforeToday, which counts calendar days back
 * from local midnight rather than 24-hour spans.
 */
package cn.peldario.com.shoemnetmvp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** seconds since the epoch: "HH:mm" today, "昨天 HH:mm" yesterday, else "yyyy-MM-dd HH:mm" */
    public static String getFormattedTimeString(int seconds) {
        // The L makes the multiplication run in long, so large int second values do not overflow.
        Date date = new Date(seconds * 1000L);
        int days = daysBeforeToday(date);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (days == 0) {
            return time;
        } else if (days == 1) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** seconds since the epoch relative to now: 刚刚, N分钟前, N小时前, 昨天, N天前, else yyyy-MM-dd */
    public static String friendly_time(long seconds) {
        Date date = new Date(seconds * 1000L);
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000L;
        // A future timestamp gives a negative diff and so also shows 刚刚.
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        // Reached only at 60 minutes or more. A time earlier today shows whole hours: 150 minutes
        // ago is 9000 seconds, shown as "2小时前".
        int days = daysBeforeToday(date);
        if (days == 0) {
            return diff / 3600 + "小时前";
        } else if (days == 1) {
            return "昨天";
        } else if (days < 7) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 0 for today (or later), 1 for yesterday, ... */
    private static int daysBeforeToday(Date date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        if (date.getTime() >= start) {
            return 0;
        }
        // Example: 1 ms before midnight gives 0 days plus 1, which is yesterday. Exactly 24 h
        // before midnight gives (86400000-1)/86400000 = 0 plus 1, still yesterday. The -1 keeps
        // that boundary in day 1.
        return (int) ((start - date.getTime() - 1) / (24L * 3600 * 1000)) + 1;
    }
}
