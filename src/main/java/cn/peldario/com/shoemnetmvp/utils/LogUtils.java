/*
 * Writes debug and error lines to Logcat under the single tag AppConfig.DEBUG_TAG.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.util.Log;

import cn.peldario.com.shoemnetmvp.core.baseapp.AppConfig;

public class LogUtils {

    public static void logd(String msg) {
        Log.d(AppConfig.DEBUG_TAG, msg);
    }

    public static void loge(String msg) {
        Log.e(AppConfig.DEBUG_TAG, msg);
    }

    public static void loge(String name, String value) {
        // Joins the two parts with ": ", so loge("page", "2") logs "page: 2".
        Log.e(AppConfig.DEBUG_TAG, name + ": " + value);
    }
}
