package cn.peldario.com.shoemnetmvp.ui.msc.browse;

import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.next;
import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.tap;
import static cn.peldario.com.shoemnetmvp.ui.msc.browse.Shop.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

    private static String text(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Taps tag n of spec row r in the spec and quantity sheet. */
    private static void tag(Dialog sheet, int r, int n) throws InterruptedException {
        GridView specs = sheet.findViewById(R.id.gv_spec);
        ViewGroup tags = (ViewGroup) specs.getChildAt(r).findViewById(R.id.tag_flowlayout);
        tap(tags.getChildAt(n));
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private GoodsDetailActivity openGoods(int position) throws Exception {
        Activity main = Backend.launchApp();
        tapItem((GridView) main.findViewById(R.id.gv_least_goods), position);
        return next(main, GoodsDetailActivity.class);
    }

    private List<Map<String, Object>> cart() {
        return server.store.list("cart");
    }

    @Test
    public void aChosenVariantGoesIntoTheCartWhereQuantitiesChangeLinesGoAndTickedOnesCheckOut() throws Exception {
        Shop.login();
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "2", "1").blockingFirst();
        GoodsDetailActivity detail = openGoods(0);
        tap(detail, R.id.iv_add_to_cart);
        Dialog sheet = Shop.dialog();
        assertEquals("￥0.80", text(sheet, R.id.tv_price));
        assertEquals("库存1000", text(sheet, R.id.tv_stock));
        tag(sheet, 0, 1);
        assertEquals("￥0.90", text(sheet, R.id.tv_price));
        assertEquals("库存300", text(sheet, R.id.tv_stock));
        tag(sheet, 1, 1);
        assertEquals("￥0.70", text(sheet, R.id.tv_price));
        assertEquals("库存2", text(sheet, R.id.tv_stock));
        tap(sheet.findViewById(R.id.tv_increase));
        tap(sheet.findViewById(R.id.tv_increase));
        assertEquals("库存不够", Shop.toast());
        assertEquals("2", text(sheet, R.id.goods_Num));
        tap(sheet.findViewById(R.id.btn_sure));
        assertEquals("加入购物车成功", Shop.toast());
        assertEquals(7L, ((Number) cart().get(1).get("goods_id")).longValue());
        assertEquals(2L, ((Number) cart().get(1).get("goods_num")).longValue());

        tap(detail, R.id.iv_add_to_cart);
        tap(sheet.findViewById(R.id.tv_reduce));
        tap(sheet.findViewById(R.id.btn_sure));
        assertEquals("库存不足", Shop.toast());
        assertEquals(2L, ((Number) cart().get(1).get("goods_num")).longValue());

        Activity main = Backend.launchApp();
        tap(main, R.id.tv_cart);
        ShoppingCartActivity cartScreen = next(main, ShoppingCartActivity.class);
        ListView lines = cartScreen.findViewById(R.id.lv_cart);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("￥29.90", ((TextView) row(lines, 0).findViewById(R.id.tv_goods_price)).getText().toString());
        tap(row(lines, 1).findViewById(R.id.tv_increase));
        assertEquals("库存不足", Shop.toast());
        tap(row(lines, 1).findViewById(R.id.tv_reduce));
        assertEquals("1", ((TextView) row(lines, 1).findViewById(R.id.tv_goods_num)).getText().toString());
        assertEquals(1L, ((Number) cart().get(1).get("goods_num")).longValue());
        tap(row(lines, 0).findViewById(R.id.tv_delete));
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(1, cart().size());

        tap(cartScreen, R.id.btn_settle);
        assertEquals("请选择要结算的商品", Shop.toast());
        tap(row(lines, 0).findViewById(R.id.chk_select));
        assertEquals("合计：￥0.70", text(cartScreen, R.id.tv_total));
        tap(cartScreen, R.id.btn_settle);
        OrderConfirmActivity confirm = next(cartScreen, OrderConfirmActivity.class);
        CartOrderBean order = (CartOrderBean) confirm.getIntent().getSerializableExtra("data");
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
        tap(detail, R.id.iv_purchase_immediately);
        Dialog sheet = Shop.dialog();
        tap(sheet.findViewById(R.id.tv_increase));
        tap(sheet.findViewById(R.id.btn_sure));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", Shop.toast());

        Shop.login();
        tap(detail, R.id.iv_purchase_immediately);
        tap(sheet.findViewById(R.id.btn_sure));
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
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
