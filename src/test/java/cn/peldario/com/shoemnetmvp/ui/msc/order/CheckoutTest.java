/*
 * Takes orders from buying through to the order list, checking the confirm screen's money and the
 * orders stored on the test server. Buyer.buyNow brings a logged-in user to OrderConfirmActivity
 * for the goods at grid position 2, and lastOrder reads the order just placed. Each payment tried
 * here ends in a toast rather than a completed payment, after which the confirm screen finishes
 * and MyOrderActivity is started. The tests cover buy now with Alipay, the invoice tax and the
 * other pay methods, a two-store cart checked out as one group, and an instalment application.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static cn.peldario.com.shoemnetmvp.Backend.back;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.open;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.started;
import static cn.peldario.com.shoemnetmvp.Backend.tap;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.AbcylWebViewActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.InstalmentApplyActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.MyOrderActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SelectAddressActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SelectInvoiceActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ShoppingCartActivity;

public class CheckoutTest extends AppTest {

    /**
     * The newest row of the server's order table, read as the order just placed.
     */
    private Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.store.list("order");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void buyNowConfirmsTheOrderAndAnUnpaidAlipayLandsInMyOrders() throws Exception {
        // Two of the goods at position 2 cost 2 × ￥29.90 = ￥59.80; the ￥8.0 freight for the
        // default address brings it to ￥67.80.
        OrderConfirmActivity confirm = Buyer.buyNow(2, 2);
        assertEquals("收件人：张三", text(confirm, R.id.tv_name));
        assertEquals("￥59.80", text(confirm, R.id.tv_total_money));
        assertEquals("￥8.0", text(confirm, R.id.tv_freight));
        assertEquals("￥67.80", text(confirm, R.id.tv_real_payment));

        // Confirming without a pay method is refused. With Alipay chosen, the order is stored
        // before the payment fails and stays at state 10 with its amount and message.
        click(confirm, R.id.btn_confirm);
        assertEquals("请选择支付方式", toast());
        type(confirm, R.id.et_message, "周末送货");
        click(confirm, R.id.rbtn_alipay);
        click(confirm, R.id.btn_confirm);
        assertEquals("支付失败", toast());
        assertTrue(confirm.isFinishing());
        Map<String, Object> order = lastOrder();
        assertEquals(10L, ((Number) order.get("order_state")).longValue());
        assertEquals("67.80", order.get("order_amount"));
        assertEquals("周末送货", order.get("pay_message"));

        // The order list opens on tab 2, with the new ￥67.80 order ahead of the user's existing
        // ￥80.00 unpaid order.
        MyOrderActivity orders = follow(confirm, MyOrderActivity.class);
        assertEquals(2, ((android.support.design.widget.TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        List<String> totals = Buyer.texts(orders.findViewById(R.id.ll_container), R.id.tv_total_money);
        assertEquals("[￥67.80（税费￥0.00), ￥80.00（税费￥0.00)]", totals.toString());
    }

    @Test
    public void theInvoiceAddsTheTaxAndEachPayMethodLeavesTheOrderUnpaid() throws Exception {
        OrderConfirmActivity confirm = Buyer.buyNow(2, 2);
        // The intent is kept so the same confirmation can be reopened for each pay method further
        // down.
        Intent confirmation = confirm.getIntent();
        // Needing an invoice adds ￥1.79 of tax to ￥67.80, giving ￥69.59; paying is then refused
        // until an invoice is picked.
        click(confirm, R.id.rbtn_invoice_need);
        assertEquals("￥1.79", text(confirm, R.id.tv_taxation));
        assertEquals("￥69.59", text(confirm, R.id.tv_total));
        click(confirm, R.id.rbtn_wechat);
        click(confirm, R.id.btn_confirm);
        assertEquals("请填写发票信息", toast());

        click(confirm, R.id.tv_invoice);
        SelectInvoiceActivity invoices = follow(confirm, SelectInvoiceActivity.class);
        clickItem((ListView) invoices.findViewById(R.id.listView), 0);
        back(confirm, invoices);
        assertEquals("发票信息( 温州示例贸易有限公司 )", text(confirm, R.id.tv_invoice));
        // after an invoice is picked, "no invoice" and a new address leave the tax out again
        click(confirm, R.id.rbtn_invoice_unneed);
        // After an address is picked the total is ￥67.80 again. Choosing invoice need once more
        // restores the tax, so the WeChat order is stored at ￥69.59.
        click(confirm, R.id.ll_address);
        SelectAddressActivity addresses = follow(confirm, SelectAddressActivity.class);
        clickItem((ListView) addresses.findViewById(R.id.listView), 0);
        back(confirm, addresses);
        assertEquals("￥67.80", text(confirm, R.id.tv_total));
        click(confirm, R.id.rbtn_invoice_need);
        click(confirm, R.id.btn_confirm);
        assertEquals("支付失败", toast());
        assertEquals("69.59", lastOrder().get("order_amount"));
        // The WeChat order keeps the taxed amount and the payment code wxpay.
        assertEquals("wxpay", lastOrder().get("payment_code"));
        started(confirm, MyOrderActivity.class);

        // Each remaining method gets a fresh confirm screen from the saved intent. UnionPay fails
        // at once, while abcyl opens its web view with the order's pay_sn inside the tn extra and
        // toasts 支付返回 when backed out of.
        for (int radio : new int[]{R.id.rbtn_union, R.id.rbtn_abcyl}) {
            confirm = open(OrderConfirmActivity.class, confirmation);
            click(confirm, radio);
            click(confirm, R.id.btn_confirm);
            if (radio == R.id.rbtn_union) {
                assertEquals("支付失败", toast());
            } else {
                AbcylWebViewActivity bank = follow(confirm, AbcylWebViewActivity.class);
                assertTrue(bank.getIntent().getStringExtra("tn").contains(String.valueOf(lastOrder().get("pay_sn"))));
                bank.onBackPressed();
                back(confirm, bank);
                assertEquals("支付返回", toast());
            }
            // Either way the screen finishes, the order list is started and the newest order is
            // left at state 10.
            assertTrue(confirm.isFinishing());
            started(confirm, MyOrderActivity.class);
            assertEquals(10L, ((Number) lastOrder().get("order_state")).longValue());
        }
    }

    @Test
    public void theCartChecksOutTwoStoresAsOneOrderGroupAndEmpties() throws Exception {
        Activity main = launchLoggedIn("zhangsan", 1);
        // Goods 2 and goods 4 are put in the cart through the API; they come from two different
        // stores.
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "2", "1").blockingFirst();
        ApiHelper.getDefault(1).addCart(AppConstants.TOKEN, "4", "10").blockingFirst();
        click(main, R.id.tv_cart);
        ShoppingCartActivity cart = follow(main, ShoppingCartActivity.class);
        ListView lines = cart.findViewById(R.id.lv_cart);
        // Every cart line is ticked before settling, so both stores go into one confirmation.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            click(row(lines, i).findViewById(R.id.chk_select));
        }
        click(cart, R.id.btn_settle);
        OrderConfirmActivity confirm = follow(cart, OrderConfirmActivity.class);
        // The confirm screen groups the lines by store, and the single pay total of ￥50.90 covers
        // both.
        assertEquals("[东艺制鞋工具店, 温州鞋机旗舰店]", Buyer.texts(confirm.findViewById(R.id.ll_container), R.id.store_name).toString());
        assertEquals("￥50.90", text(confirm, R.id.tv_real_payment));
        click(confirm, R.id.rbtn_union);
        click(confirm, R.id.btn_confirm);
        assertEquals("支付失败", toast());
        MyOrderActivity orders = follow(confirm, MyOrderActivity.class);
        // After the failed UnionPay payment the list shows the two new store orders ahead of the
        // older one. Order 6 shares the newest order's pay_sn, so both belong to one pay group,
        // and the cart is emptied.
        assertEquals("[东艺制鞋工具店, 温州鞋机旗舰店, 东艺制鞋工具店]", Buyer.texts(orders.findViewById(R.id.ll_container), R.id.store_name).toString());
        assertEquals(lastOrder().get("pay_sn"), server.store.get("order", 6).get("pay_sn"));
        assertTrue(server.store.list("cart").isEmpty());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void anInstalmentPurchaseAppliesForThePlan() throws Exception {
        // The h1000dp qualifier gives a screen tall enough for all three plan rows; getChildAt
        // needs this, because a ListView only has child views for rows laid out on screen.
        OrderConfirmActivity confirm = Buyer.buyNow(2, 2);
        click(confirm, R.id.rbtn_installment);
        click(confirm, R.id.btn_confirm);
        InstalmentApplyActivity apply = follow(confirm, InstalmentApplyActivity.class);
        // The plan spreads the full ￥67.80 for two goods over three instalments.
        assertEquals("67.80", text(apply, R.id.tv_amount));
        ListView plan = apply.findViewById(R.id.lv_instalment);
        assertEquals(3, plan.getAdapter().getCount());
        // The rows' amount fields are read only after the main looper has been idled for 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditText first = plan.getChildAt(0).findViewById(R.id.et_amount);
        EditText last = plan.getChildAt(2).findViewById(R.id.et_amount);
        // One yuan moves from the last instalment to the first, so the sum stays the same (last X
        // becomes X − 1, first Y becomes Y + 1). Each field is tapped before it is set, and focus
        // is put on the last field before submitting.
        BigDecimal lastAmount = new BigDecimal(last.getText().toString()).subtract(BigDecimal.ONE);
        tap(first);
        first.setText(new BigDecimal(first.getText().toString()).add(BigDecimal.ONE).toPlainString());
        tap(last);
        last.setText(lastAmount.toPlainString());
        shadowOf(apply).setCurrentFocus(last);
        click(apply, R.id.tv_submit_instalement);
        // Submitting toasts the review notice and finishes the confirm screen. The order is stored
        // at state 101 with three instalments, and the last one carries the lowered amount.
        assertEquals("分期申请已提交，请等待审核", toast());
        back(confirm, apply);
        assertTrue(confirm.isFinishing());
        Map<String, Object> order = lastOrder();
        assertEquals(101, order.get("order_state"));
        List<?> instalments = (List<?>) order.get("imArray");
        assertEquals(3, instalments.size());
        assertEquals(0, lastAmount.compareTo(new BigDecimal(String.valueOf(((Map<?, ?>) instalments.get(2)).get("im_money")))));
    }
}
