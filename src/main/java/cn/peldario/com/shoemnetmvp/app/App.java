/*
 * Application subclass that keeps itself in a static field for getContext() and starts Fresco. It
 * copies the saved login, role and city values from SPUtils into AppConstants, so the rest of the
 * app reads them without touching storage. The defaults are empty strings, type "1", false and 0.
 */
package cn.peldario.com.shoemnetmvp.app;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import cn.peldario.com.shoemnetmvp.utils.SPUtils;

public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        AppConstants.TOKEN = SPUtils.getString("token", "");
        AppConstants.uname = SPUtils.getString("uname", "");
        AppConstants.RCTYPE = SPUtils.getString("type", "1");
        AppConstants.avatar = SPUtils.getString("avatar", "");
        AppConstants.isLogin = SPUtils.getBoolean("isLogin", false);
        AppConstants.rcid = SPUtils.getInt("rcid", 0);
        AppConstants.scid = SPUtils.getInt("scid", 0);
        AppConstants.CITY = SPUtils.getString("city", "");
    }
}
