package cn.peldario.com.shoemnetmvp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** seconds since the epoch, formatted with pattern */
    public static String stampToDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /** milliseconds since the epoch as yyyy-MM-dd */
    public static String stampToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** seconds since the epoch as a time relative to now, for lists */
    public static String stampToString(long seconds) {
        return TimeUtil.friendly_time(seconds);
    }

    /** seconds since the epoch as yyyy-MM-dd HH:mm, for detail pages */
    public static String stampToString1(long seconds) {
        return stampToDate(seconds, "yyyy-MM-dd HH:mm");
    }
}
