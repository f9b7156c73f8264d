/*
 * An ArrayAdapter that inflates item_select_category for each row and writes the item's toString()
 * into its tv_category text view.
 */
package cn.peldario.com.shoemnetmvp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.peldario.com.shoemnetmvp.R;

/**
 * One row per category, showing the item's text.
 */
public class SelectCategoryAdapter<T> extends ArrayAdapter<T> {

    public SelectCategoryAdapter(Context context, List<T> list) {
        super(context, R.layout.item_select_category, R.id.tv_category, list);
    }
}
