/*
 * Runs the order list, detail, refund and evaluation screens against the user's seeded orders,
 * checking the cards shown and the server's order rows. The private helpers read the list through
 * the card views: the status text of each card, the first visible button with a given id, and the
 * pay dialog. None of the payments tried here completes; each ends in a failure toast or hands off
 * to a bank app or web view, and the order stays unpaid. The tests cover paying, cancelling and
 * confirming receipt; logistics, a goods return and a whole-order refund; and an evaluation that
 * then shows on the goods detail.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static cn.peldario.com.shoemnetmvp.Backend.back;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static cn.peldario.com.shoemnetmvp.ui.msc.order.Buyer.confirm;
import static cn.peldario.com.shoemnetmvp.ui.msc.order.Buyer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.AbcylWebViewActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.GoodsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.LogisticsDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.MyOrderActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderDetailActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.PublishEvaluateActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.RefundActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.RefundApplyActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateBean;
import cn.peldario.com.shoemnetmvp.wxapi.WXPayEntryActivity;

public class MyOrdersTest extends AppTest {

    /**
     * Opens MyOrderActivity from the personal-centre entry with this id; the entry decides which
     * orders are listed, as tv_wait_evaluate shows only 待评价.
     */
    private MyOrderActivity orders(Activity main, int entry) throws Exception {
        click(main, entry);
        return follow(main, MyOrderActivity.class);
    }

    /**
     * Status texts of the cards in list order, for example 待收货(退货退款中) once a return is filed.
     */
    private static List<String> states(MyOrderActivity orders) {
        return texts(orders.findViewById(R.id.ll_container), R.id.tv_status);
    }

    private static void tab(MyOrderActivity orders, int i) throws InterruptedException {
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(i).select();
        Backend.settle();
    }

    /** The first shown button with this id in the order cards. */
    private static View button(MyOrderActivity orders, int id) {
        // Buttons with the same id can sit hidden on other cards, so the first visible one is
        // taken; if none is visible, the test fails.
        for (View v : Buyer.views(orders.findViewById(R.id.ll_container), id)) {
            if (v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no button shown");
    }

    /**
     * A radio of 0 keeps the dialog's default method, so the loop below also covers paying without
     * choosing one.
     */
    private static void payWith(MyOrderActivity orders, int radio) throws InterruptedException {
        click(button(orders, R.id.btn_pay));
        Dialog pay = dialog();
        if (radio != 0) {
            click(pay.findViewById(radio));
        }
        click(pay.findViewById(R.id.btn_sure));
    }

    private long state(long orderId) {
        // order_state is read through Number because the stored value is compared both as an
        // Integer and as a Long in these tests.
        return ((Number) server.store.get("order", orderId).get("order_state")).longValue();
    }

    @Test
    public void myOrdersByStatePayAgainUnpaidCancelAndConfirmReceipt() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        MyOrderActivity orders = orders(main, R.id.tv_my_order);
        // The all-orders entry shows five cards in these states. Tab 1 holds one instalment order
        // of ￥12800.00.
        assertEquals("[待发货, 待评价, 待收货, 待发货, 待付款]", states(orders).toString());
        tab(orders, 1);
        assertEquals("[待发货]", states(orders).toString());
        assertEquals("￥12800.00（税费￥0.00)", text(orders, R.id.tv_total_money));
        assertEquals("总价(分期)：", text(orders, R.id.tv_total_money_label));
        // Its pay button opens the instalment list; the first instalment is already paid, and
        // paying the second by WeChat fails.
        click(button(orders, R.id.btn_pay));
        ListView instalments = dialog().findViewById(R.id.listView);
        assertEquals("已付款", text(row(instalments, 0), R.id.tv_pay_status));
        click(row(instalments, 1).findViewById(R.id.tv_pay_status));
        click(dialog().findViewById(R.id.rbtn_wechat));
        click(dialog().findViewById(R.id.btn_sure));
        assertEquals("支付失败", toast());
        // Tab 3 holds the two 待发货 orders, and tab 2 the single 待付款 order, order 1, which is paid
        // below.
        tab(orders, 3);
        assertEquals("[待发货, 待发货]", states(orders).toString());
        tab(orders, 2);
        assertEquals("[待付款]", states(orders).toString());

        for (int radio : new int[]{R.id.rbtn_alipay, R.id.rbtn_wechat, 0}) {
            payWith(orders, radio);
            assertEquals("支付失败", toast());
        }
        // abcali hands off through an ACTION_VIEW URL on the test server carrying the pay_sn and
        // channel, while abc opens the in-app web view. Backing out leaves order 1 unpaid at state
        // 10 with payment code abc.
        payWith(orders, R.id.rbtn_abcali);
        Intent bankApp = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bankApp.getAction());
        assertEquals(server.url() + "bank/pay?pay_sn=800000000001&channel=abcali", bankApp.getDataString());
        payWith(orders, R.id.rbtn_abc);
        AbcylWebViewActivity bank = follow(orders, AbcylWebViewActivity.class);
        bank.onBackPressed();
        back(orders, bank);
        assertEquals("[待付款]", states(orders).toString());
        assertEquals(10, state(1));
        assertEquals("abc", server.store.get("order", 1).get("payment_code"));

        // Cancelling needs a reason. The first reason is stored as state_info, the order goes to
        // state 0, and the tab is left empty.
        click(button(orders, R.id.btn_operate));
        Dialog cancel = dialog();
        click(cancel.findViewById(R.id.btn_confirm));
        assertEquals("请选择取消订单原因", toast());
        click(((RadioGroup) cancel.findViewById(R.id.rg_cancle_reason)).getChildAt(0));
        click(cancel.findViewById(R.id.btn_confirm));
        assertEquals("订单已取消", toast());
        assertTrue(shadowOf(cancel).hasBeenDismissed());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(0, state(1));
        assertEquals("我不想买了", server.store.get("order", 1).get("state_info"));

        // Tab 4's only order, order 3, moves to state 40 once receipt is confirmed in the app's
        // AlertDialog.
        tab(orders, 4);
        assertEquals("[待收货]", states(orders).toString());
        click(button(orders, R.id.btn_achieve));
        confirm();
        assertEquals("确认收货成功", toast());
        assertEquals(40, state(3));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_empty).getVisibility());

        // The WeChat pay callback activity finishes as soon as it is set up.
        Activity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(wechat.isFinishing());
    }

    @Test
    public void detailLogisticsAReturnOfOneGoodsAndAWholeOrderRefund() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        MyOrderActivity orders = orders(main, R.id.tv_my_order);
        ViewGroup cards = orders.findViewById(R.id.ll_container);
        // Card 2 is the signed-for order 900000000004; its logistics screen names the carrier and
        // lists two trace entries.
        click(cards.getChildAt(2));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        assertEquals("订单编号：900000000004", text(detail, R.id.tv_order_no));
        assertEquals("已签收，签收人：张三", text(detail, R.id.tv_accept_station));
        click(detail, R.id.rl_logistics_detail);
        LogisticsDetailActivity logistics = follow(detail, LogisticsDetailActivity.class);
        assertEquals("圆通速递", text(logistics, R.id.tv_order_phone));
        assertEquals(2, ((ListView) logistics.findViewById(R.id.lv_logistics_trace)).getAdapter().getCount());

        // Card 4 is awaiting receipt. Its refund form starts at 80.0 and allows at most 100 goods,
        // with three reasons to choose from.
        click(cards.getChildAt(4));
        detail = follow(orders, OrderDetailActivity.class);
        assertEquals("待收货", text(detail, R.id.tv_order_state));
        click(detail, R.id.tv_refund_amount);
        RefundApplyActivity apply = follow(detail, RefundApplyActivity.class);
        assertEquals("80.0", text(apply, R.id.et_refund_amount));
        assertEquals("(最多100)", text(apply, R.id.tv_max_number));
        Spinner reasons = apply.findViewById(R.id.spinner);
        assertEquals(3, reasons.getAdapter().getCount());
        // The checks run in this order: 80.5 is above the 80.0 maximum, a lone dot counts as no
        // amount, and 101 goods exceed the 100 limit. Then 40 for 50 goods with reason 2 is
        // accepted.
        type(apply, R.id.et_refund_amount, "80.5");
        click(apply, R.id.btn_submit_apply);
        assertEquals("退款金额不正确", toast());
        type(apply, R.id.et_refund_amount, ".");
        click(apply, R.id.btn_submit_apply);
        assertEquals("请填写退款金额和数量", toast());
        type(apply, R.id.et_refund_amount, "40");
        type(apply, R.id.et_refund_number, "101");
        click(apply, R.id.btn_submit_apply);
        assertEquals("退货数量不正确", toast());
        type(apply, R.id.et_refund_number, "50");
        reasons.setSelection(2);
        Backend.settle();
        click(apply, R.id.btn_submit_apply);
        assertEquals("退货申请已提交，请等待商家审核", toast());
        // Submitting finishes the detail screen; back in the list, the third card shows
        // 待收货(退货退款中).
        back(detail, apply);
        assertTrue(detail.isFinishing());
        back(orders, detail);
        assertEquals("[待发货, 待评价, 待收货(退货退款中), 待发货, 待付款]", states(orders).toString());

        // The whole-order refund uses the fourth card's refund button. After confirming, that card
        // shows the refund state and its detail hides the cancel button.
        List<View> refunds = Buyer.views(cards, R.id.btn_apply_refund);
        click(refunds.get(3));
        confirm();
        assertEquals("退款申请已提交，请等待商家审核", toast());
        assertEquals("待发货(退货退款中)", states(orders).get(3));
        List<View> heads = Buyer.views(cards, R.id.tv_status);
        // Each card's root is reached as the grandparent of its status view.
        click((View) heads.get(3).getParent().getParent());
        detail = follow(orders, OrderDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancle_order).getVisibility());
        // The first card's detail still allows cancelling, and the detail closes once a reason is
        // picked.
        click((View) heads.get(0).getParent().getParent());
        detail = follow(orders, OrderDetailActivity.class);
        click(detail, R.id.btn_cancle_order);
        Dialog cancel = dialog();
        click(((RadioGroup) cancel.findViewById(R.id.rg_cancle_reason)).getChildAt(0));
        click(cancel.findViewById(R.id.btn_confirm));
        assertEquals("订单已取消", toast());
        assertTrue(detail.isFinishing());

        click(main, R.id.tv_customer_service);
        RefundActivity after = follow(main, RefundActivity.class);
        ViewPager pager = after.findViewById(R.id.viewPager);
        // Both fragments' lists are read only after paging to tab 1 and settling; each holds one
        // entry.
        pager.setCurrentItem(1);
        Backend.settle();
        List<Fragment> tabs = after.getSupportFragmentManager().getFragments();
        RecyclerView returns = tabs.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView refunded = tabs.get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(1, returns.getAdapter().getItemCount());
        assertEquals(1, refunded.getAdapter().getItemCount());
        // Refund 0 is the goods return, with reason 不想要了 and 40.00; refund 1 is the whole-order
        // refund of 255.38.
        Map<String, Object> ret = server.store.list("refund").get(0);
        assertEquals("不想要了", ret.get("reason_info"));
        assertEquals("40.00", ret.get("refund_amount"));
        assertEquals("255.38", server.store.list("refund").get(1).get("refund_amount"));
    }

    @Test
    public void anEvaluationIsPublishedAndShowsOnTheGoodsDetail() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        MyOrderActivity orders = orders(main, R.id.tv_wait_evaluate);
        // The wait-evaluate entry lists the one order to evaluate.
        assertEquals("[待评价]", states(orders).toString());
        click(button(orders, R.id.btn_evaluate));
        PublishEvaluateActivity publish = follow(orders, PublishEvaluateActivity.class);
        RecyclerView goods = publish.findViewById(R.id.recyclerView);
        type(goods, R.id.et_evaluate, "机器运行平稳");
        click(goods.findViewById(R.id.btn_publish));
        // Publishing without ratings is refused. All three bars are set to 4 before it succeeds,
        // and the evaluated order then leaves the list.
        assertEquals("请对店铺信用进行评分", toast());
        for (int bar : new int[]{R.id.ratebar_goods, R.id.ratebar_logistics, R.id.ratebar_seller}) {
            ((RatingBar) goods.findViewById(bar)).setRating(4);
        }
        click(goods.findViewById(R.id.btn_publish));
        assertEquals("评价成功", toast());
        back(orders, publish);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_empty).getVisibility());

        // The evaluation is checked where buyers see it: goods 3 of the home grid, evaluation tab
        // 1, newest first, with the text and the user name.
        Activity home = launchLoggedIn("zhangsan", 1);
        clickItem(home.findViewById(R.id.gv_least_goods), 3);
        GoodsDetailActivity detail = follow(home, GoodsDetailActivity.class);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.settle();
        ListView evaluations = detail.findViewById(R.id.lv_evaluate);
        EvaluateBean newest = (EvaluateBean) evaluations.getAdapter().getItem(0);
        assertEquals("机器运行平稳", newest.getGeval_content());
        assertEquals("zhangsan", newest.getGeval_frommembername());
    }
}
