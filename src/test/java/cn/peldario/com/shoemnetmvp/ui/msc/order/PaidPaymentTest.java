/*
 * Pays for an order by Alipay at three points under Robolectric: on the order confirmation screen,
 * from the order list and from the order detail screen. The class config swaps AliPay.pay for the
 * PaidAliPay shadow. It also instruments the com.xgr.alipay package, which Robolectric needs
 * before it can shadow a library class, so each payment reports success at once. Each step clicks
 * through a screen, then follows the activity that screen started into the next one.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.MyOrderActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderDetailActivity;

/** The paid path, with the Alipay stand-in answering paid through a shadow that only the tests have. */
@Config(shadows = PaidPaymentTest.PaidAliPay.class, instrumentedPackages = "com.xgr.alipay")
public class PaidPaymentTest extends AppTest {

    /**
     * Shadows every AliPay instance, so pay answers without starting any payment screen of its
     * own.
     */
    @Implements(AliPay.class)
    public static class PaidAliPay {
        @Implementation
        protected void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback callback) {
            // The success callback runs before pay returns, so the app has handled success by the
            // time the click returns and the toast is read.
            callback.success();
        }
    }

    /**
     * Precondition: clicking payButton shows the payment dialog. Alipay must be picked in it
     * before the confirm button is pressed.
     */
    private static void payByAlipay(Activity screen, int payButton) throws InterruptedException {
        click(screen.findViewById(payButton));
        Dialog pay = dialog();
        click(pay.findViewById(R.id.rbtn_alipay));
        click(pay.findViewById(R.id.btn_sure));
    }

    @Test
    public void aPaidAlipayIsReportedAndEachScreenMovesOn() throws Exception {
        OrderConfirmActivity confirm = Buyer.buyNow(2, 1);
        click(confirm, R.id.rbtn_alipay);
        click(confirm, R.id.btn_confirm);
        assertEquals("支付宝付款成功", toast());
        MyOrderActivity orders = follow(confirm, MyOrderActivity.class);

        payByAlipay(orders, R.id.btn_pay);
        assertEquals("支付成功", toast());
        click(((ViewGroup) orders.findViewById(R.id.ll_container)).getChildAt(0));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        payByAlipay(detail, R.id.btn_confirm_pay);
        // Paying from the detail screen closes it with RESULT_OK for the screen that opened it.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // the backend stand-in never marks an order paid by itself
        assertEquals(10L, ((Number) server.store.get("order", 6).get("order_state")).longValue());
    }
}
