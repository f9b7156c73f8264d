/*
 * Reads and writes typed values in one private preferences file, opened through the application
 * context so the helpers need no context argument. put picks the editor method from the value's
 * runtime type.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.peldario.com.shoemnetmvp.app.App;

/**
 * The app's SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value removes the key, so a later getter returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything that is not a Boolean, Integer, Long or Float is stored as its toString().
            // For example, a Double 1.5 becomes "1.5" and must be read back with getString.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so put
        // does not block the caller.
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }
}
