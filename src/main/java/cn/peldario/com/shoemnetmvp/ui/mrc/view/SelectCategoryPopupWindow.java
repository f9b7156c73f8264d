/*
 * Shows the given list in a popup whose rows ArrayAdapter renders in the platform's one-line item
 * layout, and passes row clicks straight to the caller's listener.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.peldario.com.shoemnetmvp.R;

import java.util.List;

/**
 * Drop-down list under a field; each row shows the item's toString().
 */
public class SelectCategoryPopupWindow<T> extends PopupWindow {

    public SelectCategoryPopupWindow(Context context, List<T> list, AdapterView.OnItemClickListener onItemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_category, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that, with outside touch enabled, a tap outside dismisses the
        // popup on older platform versions too.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        // A row click does not dismiss the popup; the listener receives the row's position in
        // list.
        listView.setOnItemClickListener(onItemClickListener);
    }
}
