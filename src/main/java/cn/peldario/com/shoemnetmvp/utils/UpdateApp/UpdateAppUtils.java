/*
 * Configured through chained setters on an instance from from(activity). update() or
 * AppInitUpdate() then compares the server's version code with the installed one and shows a
 * dialog that cannot be cancelled. Choosing 立即更新 queues the apk with the DownloadManager into the
 * app's external Downloads directory. A receiver listening for download completions waits for that
 * download's id, then unregisters itself and starts the installer. The ignored version is kept
 * only in the static AppConstants.Ignore_updated_versions.
 */
package cn.peldario.com.shoemnetmvp.utils.UpdateApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

/**
 * Offers a newer version in a dialog, downloads the apk from apkPath with the DownloadManager and
 * hands it to the installer.
 */
public class UpdateAppUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    /**
     * Compared with the installed versionCode. Left at 0, it is not greater than any installed
     * code of 0 or more, so both checks return without showing a dialog.
     */
    private int serverVersionCode;
    private String serverVersionName = "";
    /**
     * Must be set before the download starts, because Uri.parse turns it into the request's
     * source.
     */
    private String apkPath;
    private String updateInfo = "";
    private boolean showNotification = true;
    private boolean needFitAndroidN = true;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    /** false: the download's notification goes away when it ends (the system shows it while running). */
    public UpdateAppUtils showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** true: hand the apk to the installer as a content uri (needed from Android 7). */
    public UpdateAppUtils needFitAndroidN(boolean needFitAndroidN) {
        this.needFitAndroidN = needFitAndroidN;
        return this;
    }

    /** Manual check: offers the server's version if it is newer than the installed one. */
    public void update() {
        // Equal codes count as up to date. If the package lookup fails, localVersionCode is 0, so
        // any positive server code offers the update.
        if (serverVersionCode <= localVersionCode()) {
            ToastUitl.showShort("已是最新版本");
            return;
        }
        dialog().setNegativeButton("取消", null).show();
    }

    /** Check at start: like update(), and "忽略此版本" stops offering versionCode. */
    public void AppInitUpdate(final int versionCode) {
        // versionCode is checked apart from serverVersionCode against the ignored mark. For
        // example, with 5 ignored, 5 and 4 stay silent but 6 is offered.
        if (serverVersionCode <= localVersionCode() || versionCode <= AppConstants.Ignore_updated_versions) {
            return;
        }
        // Records versionCode as ignored only when this button is tapped; 立即更新 leaves the mark
        // unchanged.
        dialog().setNegativeButton("忽略此版本", (d, which) -> AppConstants.Ignore_updated_versions = versionCode)
                .show();
    }

    /**
     * Shared by both checks, and each caller adds its own negative button. setCancelable(false)
     * stops back or an outside tap from dismissing it, so one of the buttons must be pressed.
     */
    private AlertDialog.Builder dialog() {
        return new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionName)
                .setMessage(updateInfo)
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> download());
    }

    private int localVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void download() {
        // The receiver is registered and unregistered on this same context, and the installer is
        // started from it. Because it is not an activity, the install intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        final Context context = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The name includes the version, so serverVersionCode 12 gives update_12.apk. The file-uri
        // branch rebuilds the same name to find the file.
        final String fileName = "update_" + serverVersionCode + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkPath));
        request.setTitle(serverVersionName);
        request.setDescription(updateInfo);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_VISIBLE);
        // The app-specific external files directory is used as the destination for the apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long id = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion broadcasts arrive for other downloads too, so only the matching id
                // goes on. The default of -1 covers a broadcast without the extra.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistering on the first matching broadcast keeps one receiver per download.
                context.unregisterReceiver(this);
                Uri downloaded = manager.getUriForDownloadedFile(id);
                // A null uri leads to the failure toast, and no installer is started.
                if (downloaded == null) {
                    ToastUitl.showShort("下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    install.setDataAndType(downloaded, APK_TYPE);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    install.setDataAndType(Uri.fromFile(apk), APK_TYPE);
                }
                context.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 a runtime receiver must state whether it is exported. RECEIVER_EXPORTED
        // lets the system's download broadcast reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
