/*
 * Checks MainActivity at launch and while running. It covers which bottom-tab fragment is visible
 * for logged-out and company users, city lookup at start, the update download and its
 * storage-permission path, and the double-back exit. Tab fragments are looked up by the tags in
 * TABS, and dialogs are found by title or message through awaitDialog. Robolectric shadows are
 * used to answer permission requests, complete the download and read started activities and
 * stopped services.
 */
package cn.peldario.com.shoemnetmvp.ui.main;

import static cn.peldario.com.shoemnetmvp.Backend.awaitCount;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;
import cn.peldario.com.shoemnetmvp.ui.im.server.ImService;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;

public class StartTest extends AppTest {
    /**
     * Tags under which MainActivity adds its tab fragments. assertShown expects a fragment under
     * every one of them.
     */
    private static final String[] TABS = {"shoppingMallFragment", "newsFragment", "talentFragment",
            "recruitmentFragment", "personalFragment", "fleaFragment"};

    private static void assertShown(FragmentActivity activity, String tag) {
        for (String t : TABS) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(t);
            // Exactly the fragment with the given tag must be visible and every other one hidden.
            // The tag is the failure message, so a failure names the fragment. A tag with no
            // fragment makes f null and throws a NullPointerException.
            assertEquals(t, tag.equals(t), !f.isHidden());
        }
    }

    @Test
    public void startsOnTheMallAndTheBottomBarSwitchesTabs() throws Exception {
        FragmentActivity activity = (FragmentActivity) Backend.launchApp();
        assertTrue(activity instanceof MainActivity);
        assertShown(activity, "shoppingMallFragment");
        GridView newest = activity.findViewById(R.id.gv_least_goods);
        // Waits for the mall's newest-goods grid to be filled with 4 items from the server.
        awaitCount(newest, 4);

        click(activity, R.id.navigation_headline);
        assertShown(activity, "newsFragment");

        click(activity, R.id.navigation_talent_recruitment);
        assertShown(activity, "talentFragment");

        // Logged out, the personal tab starts LoginActivity rather than switching, so the talent
        // tab stays visible and the main screen stays open.
        click(activity, R.id.navigation_personal);
        started(activity, LoginActivity.class);
        assertShown(activity, "talentFragment");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRestoredLoginShowsTheHomeOfItsAccountType() throws Exception {
        // Starts with a saved login of account type 2, a company.
        FragmentActivity activity = launchLoggedIn("示例鞋业", 2);

        // For a company, the same bottom button shows recruitmentFragment instead of
        // talentFragment. The personal tab opens its fragment without starting a login screen.
        click(activity, R.id.navigation_talent_recruitment);
        assertShown(activity, "recruitmentFragment");
        click(activity, R.id.navigation_personal);
        assertShown(activity, "personalFragment");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The job section of the personal page is hidden for a company.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_job).getVisibility());
        // The name is filled in only after the profile request answers, hence the wait.
        Backend.await(() -> "示例鞋业".equals(text(activity, R.id.tv_name)));
    }

    @Test
    public void aNetworkFixAtStartSetsTheCityAndNoFixLeavesIt() throws Exception {
        List<Object> posted = new ArrayList<>();
        RxManager bus = new RxManager();
        // Records every value posted on the location-success event, so the test can see whether
        // the start-up lookup posted a city.
        bus.on(AppConstants.LOCATION_SUCCESS, posted::add);
        // With no location property set there is no fix: the city stays empty and nothing is
        // posted.
        Backend.launchApp();
        assertEquals("", AppConstants.CITY);
        assertTrue(posted.isEmpty());

        // With the property set to comma-separated parts, the app's city becomes the third part,
        // which is stored in preferences and posted once.
        System.setProperty("baidu.location", "中国,浙江省,温州市,鹿城区");
        try {
            Backend.launchApp();
        } finally {
            // Cleared in finally so the property and the bus subscription cannot leak into later
            // tests, even if the launch throws.
            System.clearProperty("baidu.location");
            bus.clear();
        }
        assertEquals("温州市", AppConstants.CITY);
        assertEquals("温州市", SPUtils.getString("city", ""));
        assertEquals("[温州市]", posted.toString());
    }

    /** The shown AlertDialog with that title or message, once there is one. */
    public static AlertDialog awaitDialog(String text) throws InterruptedException {
        // A one-element array is used because the lambda cannot assign a local variable. If
        // several dialogs match, the last one seen wins.
        AlertDialog[] found = new AlertDialog[1];
        Backend.await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // String.valueOf turns a missing title or message into "null" instead of throwing,
                // so a dialog with only one of them can still be matched.
                if (d instanceof AlertDialog && d.isShowing() && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))
                        || text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anUpdateFoundAtStartIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        addNewVersion();
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage up front lets the update proceed straight from the dialog to a download
        // request, without the permission prompt tested below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.launchApp();
        click(awaitDialog("发现新版本 1.1").getButton(DialogInterface.BUTTON_POSITIVE));

        // the device's download service: fetch the file the request names, then report it done
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        // Exactly one download was queued.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // Does what the download service would: fetches the request's URI and writes it to its
        // destination. The content check then proves the file came from the server.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals("apk 1.1", new String(Files.readAllBytes(new File(request.getDestination().getPath()).toPath()), "UTF-8"));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marks the request successful and broadcasts completion for id 0. settle lets the app
        // react, and it then starts a view intent with the package-archive type so the installer
        // opens the file.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Backend.settle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void deniedStoragePermissionsAskToOpenTheSettingsAndAreAskedAgainOnReturn() throws Exception {
        addNewVersion();
        MainActivity activity = (MainActivity) Backend.launchApp();
        // RxPermissions asks through a headless framework fragment. Finding it lets the test
        // answer the request directly, and the loop keeps the last one found.
        android.app.Fragment request = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            request = f instanceof RxPermissions.RequestFragment ? f : request;
        }
        String[] names = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // -1 is PackageManager.PERMISSION_DENIED, so both storage permissions are refused.
        request.onRequestPermissionsResult(42, names, new int[]{-1, -1});
        // The refusal leads to a dialog whose positive button opens the app's details page in
        // system settings.
        click(awaitDialog("需要打开存存储空间权限更新数据").getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Grants the permissions and returns from settings with result 0. The app asks again, and
        // since permission is now held, the update dialog appears.
        shadowOf(activity.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(settings, 0, null);
        awaitDialog("发现新版本 1.1");
    }

    @Test
    @SuppressWarnings("removal")
    public void twoBacksWithinTwoSecondsStopTheChatServiceAndLeave() throws Exception {
        MainActivity activity = (MainActivity) Backend.launchApp();
        // A first back press, down and up, only shows a toast and keeps the screen open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());

        // The second press calls System.exit. A security manager that throws on exit turns that
        // call into an exception carrying the status, while allowing every other check. The
        // previous manager is restored in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press did not try to exit.
            throw new AssertionError("the app did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Before exiting, the app stops ImService.
        assertEquals(ImService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
