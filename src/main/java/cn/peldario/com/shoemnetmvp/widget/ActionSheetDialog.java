/*
 * builder() must be called first, because it inflates the sheet and creates the Dialog that
 * setTitle, addSheetItem and show all use. Each item's click passes the item's 1-based position to
 * its listener and then dismisses the sheet, while the cancel view only dismisses it. The dialog's
 * window spans the full width at the bottom of the screen.
 */
package cn.peldario.com.shoemnetmvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;

/**
 * Bottom sheet: an optional title, the added items (1-based "which") and a cancel button.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    /**
     * Holds only the sheet items, so its child count gives the next item's number.
     */
    private LinearLayout lLayoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // The minimum width equal to the screen width, together with the window's MATCH_PARENT
        // layout below, makes the sheet fill the width.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        txtTitle = view.findViewById(R.id.txt_title);
        lLayoutContent = view.findViewById(R.id.lLayout_content);
        // The lambda reads dialog only when clicked, and by then the next line has assigned it.
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        // Only setTitle makes the title visible; without it, the view keeps the visibility the
        // layout gives it.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Computed before addView, so the first item gets 1 and the second gets 2. Being final, it
        // gives each click handler its own number.
        final int which = lLayoutContent.getChildCount() + 1;
        // The container is passed as parent so the item gets its layout params, but attachToRoot
        // is false because addView below does the attaching.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, lLayoutContent, false);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.getColor()));
        item.setOnClickListener(v -> {
            // The listener runs first, then the sheet closes.
            listener.onClick(which);
            dialog.dismiss();
        });
        lLayoutContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * Blue is the only choice. Its string is parsed with Color.parseColor each time an item is
         * added.
         */
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
