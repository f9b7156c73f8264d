/*
 * Address-selection dialog pinned to the bottom of the screen. It shows the view of an
 * AddressSelector built for the given selection type, stretched to full width and 256 dp tall. The
 * selection listener is handed straight to that selector.
 */
package cn.peldario.com.shoemnetmvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.mrc.adapter.AddressSelector;
import cn.peldario.com.shoemnetmvp.ui.mrc.iView.OnAddressSelectedListener;

/**
 * <p>地址选择Dialog</p>
 */
public class BottomDialog extends Dialog {

    /**
     * Created in init, so it is non-null once either constructor returns.
     */
    private AddressSelector selector;

    public BottomDialog(Context context, AddressSelector.AddressSelect type) {
        this(context, R.style.bottom_dialog, type);
    }

    public BottomDialog(Context context, int themeResId, AddressSelector.AddressSelect type) {
        super(context, themeResId);
        init(context, type);
    }

    private void init(Context context, AddressSelector.AddressSelect type) {
        selector = new AddressSelector(context, type);
        setContentView(selector.getView());

        // The window size and gravity are set after setContentView. The height is converted from
        // dp to pixels using the screen density.
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = dp2px(context, 256);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    public static int dp2px(Context context, float dp) {
        // The result is rounded up. For example, 256 dp at density 1.33 gives 340.48, which
        // becomes 341 px, and at density 1.5 it gives exactly 384 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }

    /**
     * 设置地址选中监听
     *
     * @param listener
     */
    public void setOnAddressSelectedListener(final OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

}
