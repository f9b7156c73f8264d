/*
 * Runs the app's launcher activity under Robolectric as a JUnit test and reports what it shows.
 * The start test starts a server through Backend, launches and settles the app, prints the visible
 * view tree and draws the decor view into a PNG. It shuts the server down in a finally block. main
 * runs that test through JUnitCore so it works as a plain program, printing failure traces and
 * exiting with 0 on success and 1 otherwise.
 */
package cn.peldario.com.shoemnetmvp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app's start in its host: starts the backend stand-in, then the launcher activity of the manifest under
 * Robolectric, prints what the screen shows and writes target/screenshots/start.png.
 * Run with: mvn -B test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = Backend.start();
        try {
            Activity activity = Backend.launchApp();
            Backend.settle();
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            dump(decor, "");
            // The bitmap matches the decor view's laid-out size on the configured 360×640 dp xhdpi
            // screen.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The app.outputDir system property picks the base folder, which is target by default.
            File out = new File(System.getProperty("app.outputDir", "target"), "screenshots/start.png");
            // Creates the screenshots folder when it is missing, so the stream can open.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            // Runs even when launching or drawing throws, so the server is always stopped.
            server.shutdown();
        }
    }

    private static void dump(View v, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views without an id have a non-positive id, so no id is printed for them.
        String id = v.getId() > 0 ? " #" + name(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // Ids with no resource entry, such as generated ones, make the lookup throw and are
            // printed in hex instead.
            return Integer.toHexString(v.getId());
        }
    }
}
