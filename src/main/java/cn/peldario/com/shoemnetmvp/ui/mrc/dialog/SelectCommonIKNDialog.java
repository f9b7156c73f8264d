/*
 * Bottom-anchored picker dialog that shows items in a ListView. The caller supplies the list and
 * an item click listener through setList. The window spans the screen width and has a fixed height
 * of 256 dp.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.SelectCommonIKNAdapter;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;

import java.util.List;

public class SelectCommonIKNDialog extends Dialog {
    private ListView listView;
    private SelectCommonIKNAdapter adapter;


    public SelectCommonIKNDialog(Context context) {
        this(context, R.style.bottom_dialog);
    }

    public SelectCommonIKNDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is set in the constructor, so setList can find the list view at any time
        // after construction.
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_select_category);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dp2px(context, 256);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }


    public void setList(List<CommonIKN> beanList, AdapterView.OnItemClickListener onItemClickListener) {
        listView = findViewById(R.id.listview);
        adapter = new SelectCommonIKNAdapter(getContext(),beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

    }

    /**
     * Works like the two-argument setList; the type argument is not read.
     */
    public void setList(List beanList, AdapterView.OnItemClickListener onItemClickListener, int type) {
        listView = findViewById(R.id.listview);
        adapter = new SelectCommonIKNAdapter(getContext(),beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

    }


    /**
     * Converts dp to pixels by the screen density and rounds up: 10.5 dp at density 1.5 gives
     * 15.75, so 16 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);
    }
}
