package cn.peldario.com.shoemnetmvp;

import com.facebook.soloader.SoLoader;

import cn.peldario.com.shoemnetmvp.app.App;

/** The app's Application under Robolectric: Fresco's native loader has no library dir there. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
