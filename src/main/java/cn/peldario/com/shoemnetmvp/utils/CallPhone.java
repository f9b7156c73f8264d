/*
 * Keeps the number from getCallPhone so that CallPhone() can dial it, either right away when
 * CALL_PHONE is already held or later, after the permission prompt returns. Dialling uses
 * ACTION_CALL, which places the call directly instead of opening the dialer.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Dials a number, asking for CALL_PHONE first (request code 100); the activity's
 * onRequestPermissionsResult calls CallPhone() once it is granted.
 */
public class CallPhone {
    private final Activity activity;
    private final Context context;
    /**
     * Overwritten by each getCallPhone call; CallPhone() dials whatever number was stored last.
     */
    private String tel;

    public CallPhone(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void getCallPhone(String tel) {
        this.tel = tel;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so this method returns without dialling and the stored
            // tel waits for the result callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            CallPhone();
        }
    }

    public void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        // NEW_TASK lets the call screen start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
