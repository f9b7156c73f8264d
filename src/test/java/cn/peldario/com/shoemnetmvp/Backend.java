package cn.peldario.com.shoemnetmvp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the backend stand-in for a test and points the app's one server setting at it. */
public final class Backend {
    private Backend() {
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer().start(0);
        System.setProperty("app.server.url", server.url());
        return server;
    }

    /** Runs the main looper until done says so (answers arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
