/*
 * Robolectric tests cover two personal-centre lists for member 1, collected goods and browsed
 * goods, against the test server from AppTest. Data is made through the ApiHelper client or
 * written straight into server.store, and each list screen is opened from the personal centre.
 * Each cancel or deletion is checked both on screen and by the rows left on the server.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.sheetItem;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MyCollectionActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.ScanHistoryActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsHistoryBean;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.CollectionGoodsFragment;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.ScanGoodsHistoryFragment;

public class MineTest extends AppTest {

    /**
     * Returns the view of the first attached fragment of class cls, failing the test when none is
     * attached; the result is null while that fragment has no view.
     */
    private static <T extends Fragment> View viewOf(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /**
     * Counts only member 1's browse_goods rows, so other members' rows never sway the deletion
     * checks.
     */
    private int membersBrowsed() {
        return server.store.where("browse_goods", b -> ((Number) b.get("member_id")).intValue() == 1).size();
    }

    @Test
    public void collectedGoodsAreListedNewestFirstAndOneIsCancelledAndOneOpened() throws Exception {
        // A favourite by member 2 for goods 1 is stored directly, so goods 1 shows two collectors
        // and the cancel below must leave that row in place.
        Map<String, Object> other = new HashMap<>();
        other.put("member_id", 2);
        other.put("goods_id", 1);
        server.store.add("fav_goods", other);
        Activity main = personalCentre("zhangsan", 1);
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, "1", 1).blockingFirst();
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, "3", 1).blockingFirst();
        click(main, R.id.tv_collection);
        MyCollectionActivity favourites = follow(main, MyCollectionActivity.class);
        RecyclerView list = viewOf(favourites, CollectionGoodsFragment.class).findViewById(R.id.recyclerView);
        // Goods 1 was collected first and the list runs newest first, so goods 1 sits at position
        // 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("全自动鞋底成型机", text(second, R.id.tv_goods_name));
        assertEquals("2人收藏", text(second, R.id.tv_collection_quantity));

        // Cancelling drops the line and member 1's row; the 2 rows left are member 2's goods 1 and
        // member 1's goods 3.
        click(second.findViewById(R.id.btn_cancle_collection));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(2, server.store.list("fav_goods").size());
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_collection));
        assertEquals("3", started(favourites, GoodsDetailActivity.class).getStringExtra("gid"));
    }

    @Test
    public void browsedGoodsAreGroupedByDayAndDeletedOneAGroupOrAll() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        // Each detail call records a view; goods 2 is viewed twice yet appears once in today's
        // group, first, as the latest view.
        for (String gid : new String[]{"1", "2", "3", "2"}) {
            ApiHelper.getDefault(1).detail(gid, AppConstants.TOKEN).blockingFirst();
        }
        List<Map<String, Object>> seen = server.store.list("browse_goods");
        // Moving the first record, goods 1, three days back splits the history into today's group
        // and an older one.
        seen.get(0).put("browse_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        click(main, R.id.tv_history);
        ScanHistoryActivity history = follow(main, ScanHistoryActivity.class);
        ExpandableListView days = viewOf(history, ScanGoodsHistoryFragment.class).findViewById(R.id.listView);
        ExpandableListAdapter adapter = days.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        GoodsHistoryBean.ChildBean latest = (GoodsHistoryBean.ChildBean) adapter.getChild(0, 0);
        assertEquals("手工裁皮刀", latest.getGoods_name());
        assertEquals("29.90", latest.getGoods_price());
        assertEquals("全自动鞋底成型机", ((GoodsHistoryBean.ChildBean) adapter.getChild(1, 0)).getGoods_name());

        // Flat position 2 counts today's group header as 0 and child 0 as 1, so it is child 1 of
        // group 0, goods 3.
        days.performItemClick(adapter.getChildView(0, 1, false, null, days), 2, 0);
        Backend.settle();
        assertEquals("3", started(history, GoodsDetailActivity.class).getStringExtra("gid"));

        // Deleting one line or a whole day goes through an action sheet, and member 1's rows on
        // the server drop to 2, then to 1.
        click(adapter.getChildView(0, 0, false, null, days).findViewById(R.id.tv_delete));
        sheetItem(0);
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(2, membersBrowsed());
        click(adapter.getGroupView(1, true, null, days).findViewById(R.id.tv_delete));
        sheetItem(0);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, membersBrowsed());

        // Clearing everything needs the confirm dialog and leaves no groups and no rows.
        click(history, R.id.tv_submit);
        click(dialog().findViewById(R.id.dialog_confirm_right));
        assertEquals(0, adapter.getGroupCount());
        assertEquals(0, membersBrowsed());
    }
}
