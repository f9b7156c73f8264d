package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/** What the mall tests look at: the rows of a HorizontalListView, goods to seed, the cart badge. */
final class Shop {
    private Shop() {
    }

    /** Item i of a HorizontalListView. */
    static View item(View horizontalList, int i) {
        return ((ViewGroup) ((ViewGroup) horizontalList).getChildAt(0)).getChildAt(i);
    }

    /** A goods of store 2 in class 12 (leather), in stock. */
    static Map<String, Object> goods(int id, String name, String price, int sales, int clicks) {
        Map<String, Object> goods = new HashMap<>();
        goods.put("goods_id", id);
        goods.put("goods_name", name);
        goods.put("goods_price", price);
        goods.put("goods_salenum", sales);
        goods.put("goods_click", clicks);
        goods.put("goods_storage", 100);
        goods.put("gc_id", 12);
        goods.put("store_id", 2);
        return goods;
    }

    /** The number on the newest badge bound to the view, or -1 without one. */
    static int badge(View target) throws Exception {
        Object overlay = ((ViewGroup) target.getParent()).getOverlay();
        Field group = overlay.getClass().getSuperclass().getDeclaredField("mOverlayViewGroup");
        group.setAccessible(true);
        ViewGroup badges = (ViewGroup) group.get(overlay);
        for (int i = badges.getChildCount() - 1; i >= 0; i--) {
            if (badges.getChildAt(i) instanceof QBadgeView) {
                Field number = QBadgeView.class.getDeclaredField("number");
                number.setAccessible(true);
                return number.getInt(badges.getChildAt(i));
            }
        }
        return -1;
    }
}
