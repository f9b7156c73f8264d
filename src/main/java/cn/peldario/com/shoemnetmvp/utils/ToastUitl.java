/*
 * Shows toasts on the application context. One method gives the standard short text toast; the
 * others show a custom centred toast inflated from toast_img with an optional icon.
 * showToastblackImg maps a kind string to an icon and hands off to showToastImg.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.App;

public class ToastUitl {

    public static void showShort(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Black toast with an icon for kind: "err", "suc", "WARN"; any other kind shows the text only.
     */
    public static void showToastblackImg(String msg, String kind) {
        int img;
        // The literal comes first and the match is case-sensitive, so a null kind or "warn" falls
        // through to no icon.
        if ("err".equals(kind)) {
            img = R.drawable.toast_icon_err;
        } else if ("suc".equals(kind)) {
            img = R.drawable.toast_icon_suc;
        } else if ("WARN".equals(kind)) {
            img = R.drawable.toast_icon_warn;
        } else {
            img = 0;
        }
        showToastImg(msg, img);
    }

    /** Black centred toast with the drawable img (0 = none) above msg. */
    public static void showToastImg(String msg, int img) {
        // Inflated with a null parent because a toast view has no parent. The application context
        // lets callers without an activity show it.
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.toast_img, null);
        ImageView imageView = view.findViewById(R.id.toast_img);
        if (img == 0) {
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(img);
        }
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        Toast toast = new Toast(App.getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
