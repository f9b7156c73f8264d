package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.next;
import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.tap;
import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.tapItem;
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
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String first(GridView grid) {
        return ((GoodsBean) grid.getAdapter().getItem(0)).getGoods_name();
    }

    private StoreIndexActivity openStore() throws Exception {
        Activity main = Backend.launchApp();
        tapItem((GridView) main.findViewById(R.id.gv_least_goods), 3);
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        tap(detail, R.id.tv_store);
        return next(detail, StoreIndexActivity.class);
    }

    @Test
    public void aStoreShowsItsGoodsAndIsFollowedAndCalledOnceLoggedIn() throws Exception {
        StoreIndexActivity store = openStore();
        assertEquals("温州鞋机旗舰店", text(store, R.id.store_name));
        assertEquals("4.8", text(store, R.id.store_desccredit));
        assertEquals("5.0", text(store, R.id.store_deliverycredit));
        GridView goods = store.findViewById(R.id.gv_goods_list);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("全自动鞋底成型机", first(goods));
        tap(store, R.id.chk_least);
        assertEquals("金属鞋扣", first(goods));
        tapItem(goods, 0);
        assertEquals("4", Shop.started(store, GoodsDetailActivity.class).getStringExtra("gid"));
        assertEquals(View.GONE, store.findViewById(R.id.store_contact).getVisibility());
        tap(store, R.id.tv_attention);
        assertEquals("请先登录", Shop.imgToast());

        Shop.login();
        store = Robolectric.buildActivity(StoreIndexActivity.class, store.getIntent()).setup().get();
        Backend.settle();
        CheckBox follow = store.findViewById(R.id.tv_attention);
        assertFalse(follow.isChecked());
        tap(follow);
        assertEquals("关注成功", Shop.imgToast());
        store = Robolectric.buildActivity(StoreIndexActivity.class, store.getIntent()).setup().get();
        Backend.settle();
        follow = store.findViewById(R.id.tv_attention);
        assertTrue(follow.isChecked());
        tap(follow);
        assertEquals("已取消关注", Shop.imgToast());
        assertTrue(server.store.list("fav_store").isEmpty());

        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(store, R.id.store_contact);
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0577-88886666", call.getDataString());
    }

    @Test
    public void storeHomeListsDynamicsByTabAndTheirCommentsTakeNewOnes() throws Exception {
        Shop.login();
        ApiHelper.getDefault(1).collectionGoods(AppConstants.TOKEN, "4", 1).blockingFirst();
        StoreIndexActivity store = openStore();
        tap(store, R.id.store_home);
        StoreHomeActivity home = next(store, StoreHomeActivity.class);
        assertEquals("温州鞋机旗舰店", text(home, R.id.store_name));
        LinearLayout rows = home.findViewById(R.id.ll_container);
        assertEquals(3, rows.getChildCount());
        assertEquals("热销：金属鞋扣", ((TextView) rows.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.settle();
        assertEquals(1, rows.getChildCount());
        assertEquals("店铺推荐", ((TextView) rows.getChildAt(0).findViewById(R.id.home_type)).getText().toString());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.tv_collect)).isChecked());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Backend.settle();
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.tv_collect)).isChecked());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
        Backend.settle();

        tap(rows.getChildAt(2).findViewById(R.id.tv_content_comment));
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("strace_id", 0));
        StoreCommentActivity comments = Robolectric.buildActivity(StoreCommentActivity.class, open).setup().get();
        Backend.settle();
        GridView list = comments.findViewById(R.id.commont_list);
        assertEquals(1, list.getAdapter().getCount());
        tap(comments, R.id.send_submit);
        assertEquals("发送内容不能为空", Shop.imgToast());
        Shop.type(comments, R.id.send_content, "还有现货吗");
        tap(comments, R.id.send_submit);
        assertEquals("发送成功", Shop.imgToast());
        assertEquals(2, list.getAdapter().getCount());
        comments = Robolectric.buildActivity(StoreCommentActivity.class, open).setup().get();
        Backend.settle();
        list = comments.findViewById(R.id.commont_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("还有现货吗", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_content)).getText().toString());
        assertEquals("zhangsan", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_username)).getText().toString());

        AppConstants.TOKEN = "";
        Shop.type(comments, R.id.send_content, "再问一次");
        tap(comments, R.id.send_submit);
        assertEquals("请先登录", Shop.toast());
        assertEquals(2, server.store.list("store_comment").size());
    }
}
