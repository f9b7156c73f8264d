/*
 * Robolectric tests walk the mall's browsing screens against the test server from AppTest: home,
 * categories, keyword search, photo search, goods detail and group-buy goods. Goods and cart lines
 * are seeded through server.store, Shop.goods and the ApiHelper client, and the screens are driven
 * with the Backend helpers. Each screen a tap starts is checked by its class and intent extras, or
 * followed into for further checks. Listed goods are compared by name, read from the adapters'
 * GoodsBean items through names and name.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.logIn;
import static cn.peldario.com.shoemnetmvp.Backend.pull;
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
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.CameraActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.ImgContrastActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ClassifySearchActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsListActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ScanBigPicActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SearchGoodsActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SearchListActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ShoppingCartActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.StoreIndexActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ImgContrastBean;

public class MallBrowseTest extends AppTest {

    /**
     * Joins the goods names of every adapter item with commas, in adapter order, so one assertion
     * checks both which goods are listed and their order; an empty adapter gives an empty string,
     * and an item that is not a GoodsBean fails the cast.
     */
    private static String names(AdapterView<?> list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((GoodsBean) list.getAdapter().getItem(i)).getGoods_name());
        }
        return names.toString();
    }

    /**
     * Name of the goods at adapter position i; a position outside the adapter fails the lookup.
     */
    private static String name(AdapterView<?> list, int i) {
        return ((GoodsBean) list.getAdapter().getItem(i)).getGoods_name();
    }

    @Test
    public void mallHomeShowsTheIndexAndEachControlOpensItsScreen() throws Exception {
        logIn("zhangsan", 1);
        // Seeds one cart line of goods 2 with quantity 3 before launch, so the home screen's first
        // load shows a cart badge of 3.
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "2", "3").blockingFirst();
        Activity main = Backend.launchApp();
        GridView newest = main.findViewById(R.id.gv_least_goods);
        assertEquals("金属鞋扣,超纤鞋面革,手工裁皮刀,全自动鞋底成型机", names(newest));
        // The market price in the first newest-goods cell must carry exactly one strikethrough
        // span.
        CharSequence marketPrice = ((TextView) row(newest, 0).findViewById(R.id.tv_num)).getText();
        assertEquals(1, ((Spanned) marketPrice).getSpans(0, marketPrice.length(), StrikethroughSpan.class).length);
        assertEquals(2, ((GridView) main.findViewById(R.id.gv_promotion_goods)).getAdapter().getCount());
        LinearLayout groupbuy = main.findViewById(R.id.ll_promotional_goods);
        assertEquals(1, groupbuy.getChildCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        assertEquals(3, Shop.badge(main.findViewById(R.id.tv_cart)));

        // Each home control is checked only by which screen it starts and with which extra: the
        // two category shortcuts pass cid 7 and 9, and the goods cells pass their goods id as gid.
        click(main, R.id.tv_search);
        started(main, SearchGoodsActivity.class);
        click(main, R.id.tv_search_camera);
        started(main, CameraActivity.class);
        click(main, R.id.tv_cart);
        started(main, ShoppingCartActivity.class);
        click(main, R.id.tv_all_classification);
        started(main, ClassifySearchActivity.class);
        click(main, R.id.tv_modling_equitment);
        assertEquals("7", started(main, GoodsListActivity.class).getStringExtra("cid"));
        click(main, R.id.tv_testing_maching);
        assertEquals("9", started(main, GoodsListActivity.class).getStringExtra("cid"));
        clickItem(newest, 1);
        assertEquals("3", started(main, GoodsDetailActivity.class).getStringExtra("gid"));
        click(groupbuy.getChildAt(0));
        assertEquals("2", started(main, GoodsDetailActivity.class).getStringExtra("gid"));
        GridView recommended = main.findViewById(R.id.gv_promotion_goods);
        click(row(recommended, 0).findViewById(R.id.ll_promotional_goods));
        assertEquals("1", started(main, GoodsDetailActivity.class).getStringExtra("gid"));

        // A second line, goods 1 with quantity 1, is added behind the screen's back; the badge
        // changes only after a pull-to-refresh and reads 4, so it sums quantities (3 + 1) rather
        // than counting lines.
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "1", "1").blockingFirst();
        pull(main.findViewById(R.id.refreshLayout), 600);
        assertEquals(4, Shop.badge(main.findViewById(R.id.tv_cart)));
        // After emptying the server's cart, idling the main looper for a second lets the first
        // refresh's timed steps run before the second pull, whose reload brings the badge to 0.
        server.store.list("cart").clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(main.findViewById(R.id.refreshLayout), 600);
        assertEquals(0, Shop.badge(main.findViewById(R.id.tv_cart)));
    }

    @Test
    public void categoriesOpenTheGoodsOfAClassAndItsSubclasses() throws Exception {
        Activity main = Backend.launchApp();
        click(main, R.id.tv_all_classification);
        ClassifySearchActivity classify = follow(main, ClassifySearchActivity.class);
        ListView top = classify.findViewById(R.id.lv_goods_classify);
        // The classify screen lists 9 top classes; clicking index 2 fills the second list with one
        // subclass row whose grid holds its third-level classes.
        assertEquals(9, top.getAdapter().getCount());
        clickItem(top, 2);
        ListView second = classify.findViewById(R.id.lv_goods_second_classify);
        assertEquals(1, second.getAdapter().getCount());
        View leather = row(second, 0);
        // Tapping a third-level class lists only that class's goods, here one.
        clickItem((GridView) leather.findViewById(R.id.noScrollGv), 0);
        GoodsListActivity list = follow(classify, GoodsListActivity.class);
        assertEquals("超纤鞋面革", names((GridView) list.findViewById(R.id.gv_goods_list)));

        // The same second list is refilled for top class 6; tapping the subclass name, not a cell
        // of its grid, lists the goods of the whole subclass.
        clickItem(top, 6);
        click(row(second, 0).findViewById(R.id.tv_second_name));
        list = follow(classify, GoodsListActivity.class);
        GridView goods = list.findViewById(R.id.gv_goods_list);
        assertEquals("全自动鞋底成型机", names(goods));
        clickItem(goods, 0);
        assertEquals("1", started(list, GoodsDetailActivity.class).getStringExtra("gid"));

        // The home screen's shoe-accessories shortcut lands on the same goods as the third-level
        // class above.
        click(main, R.id.tv_shoe_accessories);
        assertEquals("超纤鞋面革", names((GridView) follow(main, GoodsListActivity.class).findViewById(R.id.gv_goods_list)));
    }

    @Test
    public void searchKeepsKeywordsNewestFirstAndSortsAndPagesTheResults() throws Exception {
        // Adds eleven matching goods with ids 199 down to 189; as i runs 1 to 11 the price
        // (12-i).00 falls from 11.00 to 1.00, the fourth argument rises to 11, and (i*7)%11 peaks
        // at 10 when i is 3, which line up with the leaders the sort loop expects.
        for (int i = 1; i <= 11; i++) {
            server.store.add("goods", Shop.goods(200 - i, "测试鞋垫" + i, (12 - i) + ".00", i, (i * 7) % 11));
        }
        Activity main = Backend.launchApp();
        click(main, R.id.tv_search);
        SearchGoodsActivity search = follow(main, SearchGoodsActivity.class);
        // Before any search the history is empty and its empty view shows; an empty keyword is
        // refused with a toast.
        assertEquals("成型机", text(Shop.item(search.findViewById(R.id.hListView), 0), R.id.record));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_empty).getVisibility());
        click(search, R.id.et_search_btn);
        assertEquals("请输入关键词", toast());

        type(search, R.id.et_search, "鞋垫");
        click(search, R.id.et_search_btn);
        SearchListActivity results = follow(search, SearchListActivity.class);
        GridView grid = results.findViewById(R.id.gv_goods_list);
        // Results come 10 to a page; the grid is scrolled to its last row before pulling up loads
        // the eleventh, and back to the top before pulling down reloads page one alone.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("测试鞋垫1", name(grid, 0));
        grid.setSelection(9);
        Backend.settle();
        pull(results.findViewById(R.id.refreshLayout), -600);
        assertEquals(11, grid.getAdapter().getCount());
        assertEquals("测试鞋垫11", name(grid, 10));
        grid.setSelection(0);
        Backend.settle();
        pull(results.findViewById(R.id.refreshLayout), 600);
        assertEquals(10, grid.getAdapter().getCount());
        // Each pair is a sort checkbox id, looked up by name, and the goods expected first;
        // chk_price appears twice because a second tap flips the order, from 测试鞋垫1 at 11.00 to
        // 测试鞋垫11 at 1.00. Every sort reloads a single page of 10.
        String[][] sorts = {{"chk_sales_volume", "测试鞋垫11"}, {"chk_popularity", "测试鞋垫3"}, {"chk_price", "测试鞋垫1"},
                {"chk_price", "测试鞋垫11"}, {"chk_least", "测试鞋垫1"}};
        for (String[] sort : sorts) {
            click(results.findViewById(results.getResources().getIdentifier(sort[0], "id", results.getPackageName())));
            assertEquals(sort[0], sort[1], name(grid, 0));
            assertEquals(10, grid.getAdapter().getCount());
        }
        // After the last sort 测试鞋垫1 leads, so its goods id 199 goes to the detail screen.
        clickItem(grid, 0);
        assertEquals("199", started(results, GoodsDetailActivity.class).getStringExtra("gid"));

        // Searching again from the same search screen puts 刀 ahead of 鞋垫 in the history, newest
        // first, and tapping a history row starts a search with that keyword.
        type(search, R.id.et_search, "刀");
        click(search, R.id.et_search_btn);
        assertEquals("手工裁皮刀", names((GridView) follow(search, SearchListActivity.class).findViewById(R.id.gv_goods_list)));
        ListView history = search.findViewById(R.id.lv_search_history);
        assertEquals("刀", history.getAdapter().getItem(0));
        assertEquals("鞋垫", history.getAdapter().getItem(1));
        clickItem(history, 1);
        assertEquals("鞋垫", started(search, SearchListActivity.class).getStringExtra("key"));
        // Clearing needs the confirm dialog; reopening the search screen shows the clearing was
        // stored, not only dropped from this adapter.
        click(search, R.id.tv_clear_search_history);
        click(dialog().findViewById(R.id.dialog_confirm_right));
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_empty).getVisibility());
        click(main, R.id.tv_search);
        assertEquals(0, ((ListView) follow(main, SearchGoodsActivity.class).findViewById(R.id.lv_search_history)).getCount());
    }

    @Test
    public void goodsDetailShowsPicturesTabsAndStoreAndCollects() throws Exception {
        // Position 3 of the newest-goods grid is goods 1, shown with its price, tax rate and three
        // store scores; it has no promotion, so the promotion hint is gone.
        Activity main = launchLoggedIn("zhangsan", 1);
        clickItem((GridView) main.findViewById(R.id.gv_least_goods), 3);
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        assertEquals("全自动鞋底成型机", text(detail, R.id.tv_goods_name));
        assertEquals("￥12800.00", text(detail, R.id.tv_price));
        assertEquals("开票税率：13%", text(detail, R.id.tv_cess));
        assertEquals("宝贝描述4.8高", text(detail, R.id.tv_describe));
        assertEquals("卖家服务3.5平", text(detail, R.id.tv_service));
        assertEquals("物流服务5.0高", text(detail, R.id.tv_logistics_service));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_chuxiao_hint).getVisibility());

        // Clicking a banner page opens the large-picture viewer, whose counter reads current over
        // total and follows paging, 3/3 at index 2.
        ViewPager banner = detail.findViewById(R.id.bannerViewPager);
        assertEquals(3, banner.getAdapter().getCount());
        click((View) banner.getAdapter().instantiateItem(banner, 1));
        ScanBigPicActivity big = follow(detail, ScanBigPicActivity.class);
        assertEquals("1/3", text(big, R.id.tv_num));
        ((ViewPager) big.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", text(big, R.id.tv_num));

        // The two tab fragments are found by tag; selecting tab 1 needs a settle before the
        // evaluation fragment becomes visible.
        Fragment body = detail.getSupportFragmentManager().findFragmentByTag("imageAndTextDetailFragment");
        Fragment evaluations = detail.getSupportFragmentManager().findFragmentByTag("evaluateListFragment");
        assertTrue(body.isVisible());
        assertFalse(evaluations.isVisible());
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.settle();
        assertTrue(evaluations.isVisible());
        ListView evaluationList = evaluations.getView().findViewById(R.id.lv_evaluate);
        assertEquals(1, evaluationList.getAdapter().getCount());
        assertEquals("运行稳定", ((EvaluateBean) evaluationList.getAdapter().getItem(0)).getGeval_content());

        // Collecting toggles: the first tap adds the goods, the second removes it.
        click(detail, R.id.tv_collection);
        assertEquals("收藏成功", toast());
        click(detail, R.id.tv_collection);
        assertEquals("已取消收藏", toast());

        // The first entry of the share menu starts a chooser; the send intent it wraps carries
        // text ending in the goods' share path.
        click(detail, R.id.iv_share);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/goods/gid/1"));

        click(detail, R.id.tv_enter_store);
        assertEquals("1", started(detail, StoreIndexActivity.class).getStringExtra("sid"));
    }

    @Test
    public void groupBuyGoodsShowsItsPromotionAndCollectingNeedsALogin() throws Exception {
        Activity main = Backend.launchApp();
        // The single group-buy entry on home opens goods 2 with its promotion price, the bracketed
        // regular price and the promotion type.
        click(((LinearLayout) main.findViewById(R.id.ll_promotional_goods)).getChildAt(0));
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        assertEquals("￥29.90", text(detail, R.id.tv_price));
        assertEquals("[￥35.00]", text(detail, R.id.tv_price_goods));
        assertEquals("限时团购", text(detail, R.id.tv_chuxiao_type));
        // Logged out, collecting opens the login screen and stores no favourite.
        click(detail, R.id.tv_collection);
        started(detail, LoginActivity.class);
        assertEquals("请先登录", toast());
        assertTrue(server.store.list("fav_goods").isEmpty());
    }

    @Test
    public void searchByPhotoUploadsThePictureAndTheChipsRequery() throws Exception {
        Activity main = Backend.launchApp();
        click(main, R.id.tv_search_camera);
        CameraActivity camera = follow(main, CameraActivity.class);
        // Search-type chip 2 is chosen before the shot; its cid, sk, is what the result screen
        // later receives.
        click(Shop.item(camera.findViewById(R.id.search_type), 2));
        // Storage permission is granted first, so the camera button goes on to start the picture
        // pick.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(camera, R.id.camera_click);
        // A PNG copied from test resources into the cache dir serves as the picked picture,
        // returned as a file Uri in the pick request's result.
        File picture = File.createTempFile("shoe", ".png", camera.getCacheDir());
        try (InputStream png = getClass().getResourceAsStream("/placeholder.png")) {
            Files.copy(png, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The pick is started for a result, and the plain started-activity queue holds it too,
        // with action PICK.
        assertEquals(Intent.ACTION_PICK, shadowOf(camera).getNextStartedActivity().getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.settle();
        ImgContrastActivity contrast = follow(camera, ImgContrastActivity.class);
        assertEquals("sk", contrast.getIntent().getStringExtra("cid"));
        GridView found = contrast.findViewById(R.id.contrast_goods_list);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("金属鞋扣", ((ImgContrastBean) found.getAdapter().getItem(0)).getGoods_name());

        // The chips on the result screen query again: all shows 4 goods, other shows 2, and cell 1
        // of the other set opens goods 3.
        click(contrast, R.id.onClick_all);
        assertEquals(4, found.getAdapter().getCount());
        click(contrast, R.id.onClick_other);
        assertEquals(2, found.getAdapter().getCount());
        clickItem(found, 1);
        assertEquals("3", started(contrast, GoodsDetailActivity.class).getStringExtra("gid"));
    }
}
