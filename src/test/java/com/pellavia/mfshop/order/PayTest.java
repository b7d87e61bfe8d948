/*
 * Tests paying for an unpaid order, by balance and through the weixin_ly option, starting from the
 * list or from the details screen. Each test taps a pay button, takes the started intent with next
 * and builds PayActivity from it, then confirms the method in a popup. The outcome is checked in
 * the toast, in whether the screen finishes, and through ApiHelper in the balance and the
 * order_status.
 */
package com.pellavia.mfshop.order;

import static com.pellavia.mfshop.ShopServerRule.waitFor;
import static com.pellavia.mfshop.order.Screens.next;
import static com.pellavia.mfshop.order.Screens.popup;
import static com.pellavia.mfshop.order.Screens.row;
import static com.pellavia.mfshop.order.Screens.tap;
import static com.pellavia.mfshop.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.view.MyOrderActivity;
import com.pellavia.mfshop.view.OrderDetailsActivity;
import com.pellavia.mfshop.view.PayActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void balancePaysAnUnpaidOrderFromTheList() {
        ShopServerRule.login("test", "123456");
        // The unpaid tab holds a single order, 2001, priced at 81.00.
        MyOrderActivity orders = OrderListTest.open(MyOrderActivity.TYPE_1);
        EasyRecyclerView list = OrderListTest.list(orders, 1);
        waitFor(() -> Screens.count(list) == 1);
        assertEquals("￥81.00", text(row(list, 0), R.id.price_tv));
        tap(row(list, 0).findViewById(R.id.go_pay_tv));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(orders)).setup().get();
        assertEquals("￥81.00", text(pay.getWindow().getDecorView(), R.id.money_tv));
        // top_right_tv is not shown on the pay screen here.
        assertFalse(pay.findViewById(R.id.top_right_tv).isShown());
        tap(pay.findViewById(R.id.yue_ly));
        assertEquals("确定使用余额支付吗？", popup(R.id.ok));
        // Success finishes the screen; the balance goes from 5000.00, the amount the third test
        // shows untouched, to 5000.00 - 81.00 = 4919.00, and order_status moves from "1" to "3".
        waitFor(pay::isFinishing);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("4919.00", ApiHelper.getUserinfo().toBlocking().first().getData().get(0).user_money);
        assertEquals("3", ApiHelper.getOrderDetails("2001").toBlocking().first().getData().get(0).order_status);

        // The open list updates too: the unpaid tab turns empty, and the to-ship tab shows this
        // order beside the one already waiting there.
        waitFor(() -> OrderListTest.empty(orders, 1));
        Screens.click(orders.findViewById(R.id.tab), "待发货");
        EasyRecyclerView toShip = OrderListTest.list(orders, 2);
        waitFor(() -> Screens.count(toShip) == 2);
    }

    @Test
    public void tooSmallABalanceGivesTheServersMessage() {
        // This account's 5.00 balance is below the 45.50 order, so the server refuses the payment.
        ShopServerRule.login("lisi", "abc12345");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "2101")).setup().get();
        View screen = details.getWindow().getDecorView();
        waitFor(() -> "待付款".equals(text(screen, R.id.top_title_tv)));
        tap(details.findViewById(R.id.buy_now_tv));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(details)).setup().get();
        assertEquals("￥45.50", text(pay.getWindow().getDecorView(), R.id.money_tv));
        tap(pay.findViewById(R.id.yue_ly));
        popup(R.id.ok);
        // String.valueOf turns a missing toast into "null" instead of throwing, so the poll keeps
        // waiting until the failure toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals("支付失败  \n错误信息:余额不足", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open, and neither the balance nor the order_status changes.
        assertFalse(pay.isFinishing());
        assertEquals("5.00", ApiHelper.getUserinfo().toBlocking().first().getData().get(0).user_money);
        assertEquals("1", ApiHelper.getOrderDetails("2101").toBlocking().first().getData().get(0).order_status);
    }

    @Test
    public void weChatPaymentAnswersUnpaidAndTheOrderStaysUnpaid() {
        ShopServerRule.login("test", "123456");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "2001")).setup().get();
        waitFor(() -> "待付款".equals(text(details.getWindow().getDecorView(), R.id.top_title_tv)));
        tap(details.findViewById(R.id.buy_now_tv));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(details)).setup().get();
        assertEquals("￥81.00", text(pay.getWindow().getDecorView(), R.id.money_tv));

        tap(pay.findViewById(R.id.weixin_ly));
        assertEquals("确定使用微信钱包支付吗？", popup(R.id.ok));
        ShadowActivity payShadow = shadowOf(pay);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polls the activities started for a result and consumes any that are not PaymentActivity;
        // the one-slot array lets the lambda hand the match out.
        waitFor(() -> (started[0] = payShadow.getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        ShadowActivity.IntentForResult charge = started[0];
        // PaymentActivity runs as its own screen, and its result code and intent are handed back
        // to the pay screen, which reports the failure from them.
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        payShadow.receiveResult(charge.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());

        assertEquals("支付失败  \n错误信息:支付渠道不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // Nothing is charged: the order stays at "1" and the balance stays at 5000.00.
        assertEquals("1", ApiHelper.getOrderDetails("2001").toBlocking().first().getData().get(0).order_status);
        assertEquals("5000.00", ApiHelper.getUserinfo().toBlocking().first().getData().get(0).user_money);
    }
}
