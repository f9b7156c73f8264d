/*
 * Robolectric tests drive the mall's cart and buy-now flows through the real screens against the
 * test server from AppTest. They check both what each screen shows and the rows left in the
 * server's cart table. Each test walks one chain of screens: goods detail, the spec and quantity
 * sheet, the cart list and order confirmation. Every step picks up the activity the step before it
 * started. The sheet Dialog is kept after it is reopened, so its spec and quantity choices carry
 * into later steps.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.logIn;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ShoppingCartActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartOrderBean;

public class CartTest extends AppTest {

    /** Taps tag n of spec row r in the spec and quantity sheet. */
    private static void tag(Dialog sheet, int r, int n) throws InterruptedException {
        // Spec rows are children of the gv_spec grid, each holding its tags in a tag_flowlayout; r
        // and n are child indexes, so both must already be laid out.
        GridView specs = sheet.findViewById(R.id.gv_spec);
        ViewGroup tags = (ViewGroup) specs.getChildAt(r).findViewById(R.id.tag_flowlayout);
        click(tags.getChildAt(n));
    }

    /**
     * Position 0 of the newest-goods grid opens the goods whose variants are chosen below;
     * position 3 opens goods 1.
     */
    private GoodsDetailActivity openGoods(int position) throws Exception {
        Activity main = Backend.launchApp();
        clickItem((GridView) main.findViewById(R.id.gv_least_goods), position);
        return follow(main, GoodsDetailActivity.class);
    }

    /**
     * Re-read at each call, in insertion order, so the line added through the API stays ahead of
     * lines the screens add.
     */
    private List<Map<String, Object>> cart() {
        return server.store.list("cart");
    }

    @Test
    public void aChosenVariantGoesIntoTheCartWhereQuantitiesChangeLinesGoAndTickedOnesCheckOut() throws Exception {
        logIn("zhangsan", 1);
        // Seeds a cart line for goods 2 first, so the line the sheet adds lands at index 1.
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "2", "1").blockingFirst();
        GoodsDetailActivity detail = openGoods(0);
        click(detail, R.id.iv_add_to_cart);
        Dialog sheet = dialog();
        assertEquals("￥0.80", text(sheet, R.id.tv_price));
        assertEquals("库存1000", text(sheet, R.id.tv_stock));
        // Tag 1 of each spec row narrows the choice to one variant, and its price and stock
        // replace the shown ones: 0.80/1000, then 0.90/300, then 0.70/2.
        tag(sheet, 0, 1);
        assertEquals("￥0.90", text(sheet, R.id.tv_price));
        assertEquals("库存300", text(sheet, R.id.tv_stock));
        tag(sheet, 1, 1);
        assertEquals("￥0.70", text(sheet, R.id.tv_price));
        assertEquals("库存2", text(sheet, R.id.tv_stock));
        // Quantity starts at 1; the first tap reaches the stock of 2, and the second is refused,
        // so the count stays 2.
        click(sheet.findViewById(R.id.tv_increase));
        click(sheet.findViewById(R.id.tv_increase));
        assertEquals("库存不够", toast());
        assertEquals("2", text(sheet, R.id.goods_Num));
        click(sheet.findViewById(R.id.btn_sure));
        assertEquals("加入购物车成功", toast());
        assertEquals(7L, ((Number) cart().get(1).get("goods_id")).longValue());
        assertEquals(2L, ((Number) cart().get(1).get("goods_num")).longValue());

        // The reopened sheet still holds 2, so one reduce makes 1; with 2 already in the cart
        // against a stock of 2, the add is refused and the server line keeps 2.
        click(detail, R.id.iv_add_to_cart);
        click(sheet.findViewById(R.id.tv_reduce));
        click(sheet.findViewById(R.id.btn_sure));
        assertEquals("库存不足", toast());
        assertEquals(2L, ((Number) cart().get(1).get("goods_num")).longValue());

        Activity main = Backend.launchApp();
        click(main, R.id.tv_cart);
        ShoppingCartActivity cartScreen = follow(main, ShoppingCartActivity.class);
        ListView lines = cartScreen.findViewById(R.id.lv_cart);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("￥29.90", text(row(lines, 0), R.id.tv_goods_price));
        // Row 1 is the variant line at its stock limit, so increasing fails while reducing updates
        // both the row and the server.
        click(row(lines, 1).findViewById(R.id.tv_increase));
        assertEquals("库存不足", toast());
        click(row(lines, 1).findViewById(R.id.tv_reduce));
        assertEquals("1", text(row(lines, 1), R.id.tv_goods_num));
        assertEquals(1L, ((Number) cart().get(1).get("goods_num")).longValue());
        // Deleting row 0 removes its server row, so the variant line moves to index 0 of cart().
        click(row(lines, 0).findViewById(R.id.tv_delete));
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(1, cart().size());

        // Settling with nothing ticked only toasts; ticking the single line makes the total 0.70 ×
        // 1.
        click(cartScreen, R.id.btn_settle);
        assertEquals("请选择要结算的商品", toast());
        click(row(lines, 0).findViewById(R.id.chk_select));
        assertEquals("合计：￥0.70", text(cartScreen, R.id.tv_total));
        click(cartScreen, R.id.btn_settle);
        OrderConfirmActivity confirm = follow(cartScreen, OrderConfirmActivity.class);
        CartOrderBean order = (CartOrderBean) confirm.getIntent().getSerializableExtra("data");
        // "1" marks an order built from cart lines, and the line carries the cart_id of the
        // remaining server row.
        assertEquals("1", order.getIfcart());
        CartOrderBean.CartGoodsBean line = order.getStore_cart_list().get(0).get(0);
        assertEquals(7, line.getGoods_id());
        assertEquals(((Number) cart().get(0).get("cart_id")).intValue(), line.getCart_id());
        assertEquals("温州鞋机旗舰店", line.getStore_name());
        assertEquals("￥0.70", text(confirm, R.id.tv_total_money));
        assertTrue(cartScreen.isFinishing());
    }

    @Test
    public void buyNowNeedsALoginThenConfirmsTheGoodsWithItsQuantity() throws Exception {
        GoodsDetailActivity detail = openGoods(3);
        // Logged out, raising the quantity to 2 and confirming opens the login screen instead of
        // an order.
        click(detail, R.id.iv_purchase_immediately);
        Dialog sheet = dialog();
        click(sheet.findViewById(R.id.tv_increase));
        click(sheet.findViewById(R.id.btn_sure));
        started(detail, LoginActivity.class);
        assertEquals("请先登录", toast());

        logIn("zhangsan", 1);
        click(detail, R.id.iv_purchase_immediately);
        // The kept sheet still holds 2, so the total is 2 × 12800.00 = 25600.00; "0" marks a
        // buy-now order that leaves the cart untouched.
        click(sheet.findViewById(R.id.btn_sure));
        OrderConfirmActivity confirm = follow(detail, OrderConfirmActivity.class);
        CartOrderBean order = (CartOrderBean) confirm.getIntent().getSerializableExtra("data");
        assertEquals("0", order.getIfcart());
        CartOrderBean.CartGoodsBean line = order.getStore_cart_list().get(0).get(0);
        assertEquals(1, line.getGoods_id());
        assertEquals(2, line.getGoods_num());
        assertEquals(1.13, line.getTax_rate(), 1e-9);
        assertEquals("￥25600.00", text(confirm, R.id.tv_total_money));
        assertTrue(detail.isFinishing());
        assertTrue(cart().isEmpty());
    }
}
