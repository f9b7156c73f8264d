/*
 * Recolors one activity's status bar, or makes it transparent with content drawn beneath it, and
 * picks light or dark icons. It does this by changing window flags and the decor view's system UI
 * bits.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * translucent: content draws under a transparent bar; otherwise the bar gets colorRes.
     * darkText: dark status bar icons for a light bar.
     */
    public static void setStatusColor(Activity activity, boolean translucent, boolean darkText, int colorRes) {
        Window window = activity.getWindow();
        // The translucent flag would override setStatusBarColor, and DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for the window to paint any color, so both flags are set before a color is
        // chosen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Starts from the current bits so that flags set elsewhere are kept. Each branch then sets
        // or clears only its own bits.
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // LAYOUT_STABLE keeps the content insets the same while the layout extends under the
            // bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
