/*
 * Bottom-anchored dialog that lists categories. The layout is set at construction, with full width
 * and 256 dp height. setList later builds a SelectCategoryAdapter over the given list and attaches
 * the caller's item-click listener. The overload that takes a position also switches to
 * single-choice mode and marks that row as checked.
 */
package cn.peldario.com.shoemnetmvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.adapter.SelectCategoryAdapter;

import java.util.List;

/**
 * <p>分类选择Dialog</p>
 */
public class SelectCategoryDialog extends Dialog {

    /**
     * Both fields are assigned only in setList, so listView stays null until one of the overloads
     * has been called.
     */
    private ListView listView;
    private SelectCategoryAdapter adapter;

    public SelectCategoryDialog(Context context ) {
        this(context, R.style.bottom_dialog);
    }

    public SelectCategoryDialog(Context context, int themeResId ) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context ) {
        setContentView(R.layout.dialog_select_category);
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = dp2px(context, 256);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setList(List dataList,AdapterView.OnItemClickListener listener) {
        // findViewById works here because init already set the content view in the constructor.
        // Each call creates a fresh adapter, replacing any earlier one.
        listView = findViewById(R.id.listview);
        adapter = new SelectCategoryAdapter<>(getContext(),dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

    }

    public void setList(List dataList,AdapterView.OnItemClickListener listener,int position) {
        listView = findViewById(R.id.listview);
        adapter = new SelectCategoryAdapter<>(getContext(),dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // position is a row index into dataList. Choice mode is set first because ListView ignores
        // setItemChecked in CHOICE_MODE_NONE. In single mode, checking this row unchecks any
        // other.
        listView.setItemChecked(position, true);

    }


    /**
     * Rounds the same way as BottomDialog.dp2px, using ceil. For example, 256 dp at density 1.33
     * gives 341 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }

}
