package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;

/** What a buyer does in the order tests: buy now, confirm, read the order cards. */
final class Buyer {
    private Buyer() {
    }

    /** Buys num of the newest goods at position i of the mall home now, up to the order confirmation. */
    static OrderConfirmActivity buyNow(int i, int num) throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        clickItem(main.findViewById(R.id.gv_least_goods), i);
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        click(detail, R.id.iv_purchase_immediately);
        for (int n = 1; n < num; n++) {
            dialog().findViewById(R.id.tv_increase).performClick();
        }
        click(dialog().findViewById(R.id.btn_sure));
        return follow(detail, OrderConfirmActivity.class);
    }

    /** Taps the positive button of the app's AlertDialog. */
    static void confirm() throws InterruptedException {
        click(dialog().findViewById(R.id.btn_pos));
    }

    /** The texts of the views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The views with this id under root, in order. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
