/*
 * Drives the store pages of the mall through the app's screens and checks what they show and what
 * the test server's store holds afterwards. openStore reaches a store the way a user would,
 * through item 3 of the gv_least_goods grid, that goods' detail and its store link, and both tests
 * start there. The first test covers the store index: its goods grid and sort box, opening a
 * goods, following and unfollowing with and without a login, and the call button. The second
 * covers the store home tabs and the comment screen of one dynamic, including sending a comment
 * and the refusals for an empty text or a missing token.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.logIn;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.StoreCommentActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.StoreHomeActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.StoreIndexActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;

public class StoreTest extends AppTest {

    /**
     * Name of the goods at adapter position 0, used to see which goods the current sort puts
     * first.
     */
    private static String first(GridView grid) {
        return ((GoodsBean) grid.getAdapter().getItem(0)).getGoods_name();
    }

    /**
     * Each tap needs the screen opened by the one before it, so main screen, goods detail and
     * store link must be visited in this order.
     */
    private StoreIndexActivity openStore() throws Exception {
        Activity main = Backend.launchApp();
        clickItem((GridView) main.findViewById(R.id.gv_least_goods), 3);
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        click(detail, R.id.tv_store);
        return follow(detail, StoreIndexActivity.class);
    }

    @Test
    public void aStoreShowsItsGoodsAndIsFollowedAndCalledOnceLoggedIn() throws Exception {
        StoreIndexActivity store = openStore();
        // The header shows the store of the goods reached from grid item 3, with its two credit
        // scores as text.
        assertEquals("温州鞋机旗舰店", text(store, R.id.store_name));
        assertEquals("4.8", text(store, R.id.store_desccredit));
        assertEquals("5.0", text(store, R.id.store_deliverycredit));
        GridView goods = store.findViewById(R.id.gv_goods_list);
        // The store lists two goods; the default order puts 全自动鞋底成型机 first, and checking chk_least
        // reorders the same grid so that 金属鞋扣 comes first.
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("全自动鞋底成型机", first(goods));
        click(store, R.id.chk_least);
        assertEquals("金属鞋扣", first(goods));
        // Tapping the first goods after the reorder starts the detail with gid "4", so the id
        // passed is that of the row now at position 0, not the one shown first.
        clickItem(goods, 0);
        assertEquals("4", started(store, GoodsDetailActivity.class).getStringExtra("gid"));
        // Without a login the contact button is hidden, and tapping follow only toasts a login
        // prompt.
        assertEquals(View.GONE, store.findViewById(R.id.store_contact).getVisibility());
        click(store, R.id.tv_attention);
        assertEquals("请先登录", toast());

        // After logging in, the store is reopened with its own intent so that it loads again with
        // the token; the follow box starts unchecked.
        logIn("zhangsan", 1);
        store = open(StoreIndexActivity.class, store.getIntent());
        CheckBox follow = store.findViewById(R.id.tv_attention);
        assertFalse(follow.isChecked());
        click(follow);
        assertEquals("关注成功", toast());
        // Reopening after a successful follow shows the box checked, so the state comes back from
        // the server and not just from the tap.
        store = open(StoreIndexActivity.class, store.getIntent());
        follow = store.findViewById(R.id.tv_attention);
        assertTrue(follow.isChecked());
        click(follow);
        // Unfollowing removes the row again, which leaves the server's fav_store table empty.
        assertEquals("已取消关注", toast());
        assertTrue(server.store.list("fav_store").isEmpty());

        // With CALL_PHONE granted, the contact button starts an ACTION_CALL intent on the store's
        // tel: number.
        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(store, R.id.store_contact);
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0577-88886666", call.getDataString());
    }

    @Test
    public void storeHomeListsDynamicsByTabAndTheirCommentsTakeNewOnes() throws Exception {
        // Goods 4 is collected through the API with the logged-in token before any screen opens;
        // tab 2 later expects its first row's collect box to be checked.
        logIn("zhangsan", 1);
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, "4", 1).blockingFirst();
        StoreIndexActivity store = openStore();
        click(store, R.id.store_home);
        StoreHomeActivity home = follow(store, StoreHomeActivity.class);
        assertEquals("温州鞋机旗舰店", text(home, R.id.store_name));
        LinearLayout rows = home.findViewById(R.id.ll_container);
        // Tab 0 lists three dynamics. The same ll_container is reused across tabs, so rows is read
        // again after each tab change and settle.
        assertEquals(3, rows.getChildCount());
        assertEquals("热销：金属鞋扣", text(rows.getChildAt(0), R.id.goods_title));
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.settle();
        // Tab 1 shows a single 店铺推荐 row whose collect box is unchecked.
        assertEquals(1, rows.getChildCount());
        assertEquals("店铺推荐", text(rows.getChildAt(0), R.id.home_type));
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.tv_collect)).isChecked());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Backend.settle();
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.tv_collect)).isChecked());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // The test returns to tab 0 so that child 2 is the third dynamic of that list when its
        // comment link is tapped.
        Backend.settle();

        click(rows.getChildAt(2).findViewById(R.id.tv_content_comment));
        // The comment screen is started for a result with strace_id 1, and the test opens it
        // itself from that intent.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("strace_id", 0));
        StoreCommentActivity comments = open(StoreCommentActivity.class, open);
        GridView list = comments.findViewById(R.id.commont_list);
        // The screen starts with one comment, and sending an empty box only toasts an error.
        assertEquals(1, list.getAdapter().getCount());
        click(comments, R.id.send_submit);
        assertEquals("发送内容不能为空", toast());
        type(comments, R.id.send_content, "还有现货吗");
        click(comments, R.id.send_submit);
        assertEquals("发送成功", toast());
        // After a send the list grows to two at once; a fresh screen also loads two, with the new
        // comment first under the sender's name.
        assertEquals(2, list.getAdapter().getCount());
        comments = open(StoreCommentActivity.class, open);
        list = comments.findViewById(R.id.commont_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("还有现货吗", text(row(list, 0), R.id.item_content));
        assertEquals("zhangsan", text(row(list, 0), R.id.item_username));

        // Clearing AppConstants.TOKEN acts as logged out here: sending toasts a login prompt and
        // the server still holds only the two comments.
        AppConstants.TOKEN = "";
        type(comments, R.id.send_content, "再问一次");
        click(comments, R.id.send_submit);
        assertEquals("请先登录", toast());
        assertEquals(2, server.store.list("store_comment").size());
    }
}
