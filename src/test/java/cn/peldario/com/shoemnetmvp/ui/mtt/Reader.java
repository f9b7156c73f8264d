package cn.peldario.com.shoemnetmvp.ui.mtt;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;

/** What a reader does in the headline tests: find pages and rows, comment, share. */
final class Reader {
    private Reader() {
    }

    /** The fragment shown by a FragmentPagerAdapter's page n of the host's manager. */
    static Fragment page(Object host, int n) {
        for (Fragment f : host instanceof Fragment ? ((Fragment) host).getChildFragmentManager().getFragments()
                : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + n)) {
                return f;
            }
        }
        throw new AssertionError("no page " + n);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The bound view of the list's row at adapter position n. */
    static View row(RecyclerView list, int n) throws InterruptedException {
        list.scrollToPosition(n);
        Backend.settle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Writes text into the comment dialog the screen shows and sends it. */
    static void send(String text) throws InterruptedException {
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText(text);
        click(dialog.findViewById(R.id.tv_send));
    }

    /** Taps the entry labelled label of the share panel (ShareSDK's custom entries). */
    static void share(String label) throws InterruptedException {
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(panel).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.contentEquals(items[i])) {
                shadowOf(panel).clickOnItem(i);
                Backend.settle();
                return;
            }
        }
        throw new AssertionError("no share entry " + label);
    }
}
