package cn.peldario.com.shoemnetmvp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** A test of the app against the backend stand-in, which runs in the same JVM for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        // ButterKnife's click debounce is re-enabled by a post to the main looper
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Adds version 1.1 (code 2) of the app to the stand-in, downloadable from it. */
    protected Map<String, Object> addNewVersion() {
        Map<String, Object> version = new HashMap<>();
        version.put("versionCode", 2);
        version.put("versionName", "1.1");
        version.put("remark", "修复问题");
        server.store.add("app_version", version);
        version.put("down_url", server.url() + "app/download/id/" + version.get("id"));
        return version;
    }
}
