package cn.peldario.com.shoemnetmvp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
