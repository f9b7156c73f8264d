// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk): a list of the custom entries plus the system share chooser.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final int ACTION_SHARE = 9;
    private final List<String> labels = new ArrayList<>();
    private final List<View.OnClickListener> clicks = new ArrayList<>();
    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title URL, image, site URL, site and comment are dropped here, while ShareSDK's
     * OnekeyShare keeps them for the platforms it shares to.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSite(String site) {
    }

    public void setComment(String comment) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        labels.add(label);
        clicks.add(listener);
    }

    public void show(Context context) {
        List<String> items = new ArrayList<>(labels);
        items.add("分享到…");
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (which < clicks.size()) {
                        clicks.get(which).onClick(null);
                    } else {
                        share(context);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel(null, ACTION_SHARE);
                })
                .show();
    }

    private void share(Context context) {
        try {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + (url == null ? "" : url));
            context.startActivity(Intent.createChooser(send, title));
            // Completion is reported as soon as the chooser opens, with a null Platform, whereas
            // ShareSDK passes the chosen platform once its share finishes.
            if (callback != null) callback.onComplete(null, ACTION_SHARE, new HashMap<>());
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(null, ACTION_SHARE, e);
        }
    }
}
