/*
 * Checks the order details and logistics screens for orders in different states. details waits for
 * the title that the loaded order sets, then the tests read fields and tap the buttons that depend
 * on the state. Screens these taps start are followed with next, and popups are pressed with
 * popup. Effects on the server, such as a cancelled order's status, are read back through
 * ApiHelper.
 */
package com.pellavia.mfshop.order;

import static com.pellavia.mfshop.ShopServerRule.waitFor;
import static com.pellavia.mfshop.order.Screens.count;
import static com.pellavia.mfshop.order.Screens.next;
import static com.pellavia.mfshop.order.Screens.popup;
import static com.pellavia.mfshop.order.Screens.price;
import static com.pellavia.mfshop.order.Screens.row;
import static com.pellavia.mfshop.order.Screens.tap;
import static com.pellavia.mfshop.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.view.LogisticsActivity;
import com.pellavia.mfshop.view.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void detailsShowAddressLinesAmountsAndState() {
        ShopServerRule.login("test", "123456");
        OrderDetailsActivity details = details("2003", "待发货");
        View screen = details.getWindow().getDecorView();
        assertEquals("张三", text(screen, R.id.name_tv));
        assertEquals("广东省 深圳市 南山区 科技园路1号", text(screen, R.id.address_tv));
        assertEquals("20261204140000003", text(screen, R.id.pay_sn_tv));
        assertEquals("圆通速递", text(screen, R.id.distribution_mode_tv));
        assertEquals("余额支付", text(screen, R.id.have_money_to_tv));
        assertEquals("￥10.00", text(screen, R.id.select_red_tv));
        assertEquals("￥5.00", text(screen, R.id.Integral_arrival_tv));
        assertEquals("￥232.00", text(screen, R.id.commodity_amount_tv));
        assertEquals("+￥0.00", text(screen, R.id.freight_tv));
        // The amounts add up: 232.00 less the 10.00 in select_red_tv and the 5.00 in
        // Integral_arrival_tv, plus 0.00 freight, gives 217.00.
        assertEquals("217.00", price(screen));
        EasyRecyclerView goods = details.findViewById(R.id.goods_list);
        assertEquals(2, count(goods));
        assertEquals("纯棉圆领T恤 白色 XL", text(row(goods, 0), R.id.goods_name_tv));
        assertEquals("1件", text(row(goods, 1), R.id.goods_attrs_tv));
        // An order awaiting shipment shows no review button on its goods and no buy_now_tv, and
        // its cancel_pay_tv reads as a refund.
        assertFalse(row(goods, 0).findViewById(R.id.comment_tv).isShown());
        assertFalse(details.findViewById(R.id.buy_now_tv).isShown());
        assertEquals("退款", text(screen, R.id.cancel_pay_tv));
    }

    @Test
    public void detailsButtonsFollowTheOrderState() {
        ShopServerRule.login("test", "123456");
        OrderDetailsActivity shipped = details("2004", "已发货");
        // For a shipped order buy_now_tv confirms receipt, and cancel_pay_tv opens
        // LogisticsActivity with the order id under DATA_KEY.
        assertEquals("确认收货", text(shipped.getWindow().getDecorView(), R.id.buy_now_tv));
        tap(shipped.findViewById(R.id.cancel_pay_tv));
        Intent logistics = next(shipped);
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("2004", logistics.getStringExtra("DATA_KEY"));

        // A completed order offers buying again, hides cancel_pay_tv, and shows the review and
        // after-sale buttons on its goods.
        OrderDetailsActivity done = details("2005", "已完成");
        assertEquals("再次购买", text(done.getWindow().getDecorView(), R.id.buy_now_tv));
        assertFalse(done.findViewById(R.id.cancel_pay_tv).isShown());
        EasyRecyclerView goods = done.findViewById(R.id.goods_list);
        assertTrue(row(goods, 0).findViewById(R.id.comment_tv).isShown());
        assertTrue(row(goods, 0).findViewById(R.id.souhou_tv).isShown());

        OrderDetailsActivity unpaid = details("2001", "待付款");
        // Cancelling an unpaid order asks first; once ok is pressed the screen finishes and the
        // server's order_status for the order reads "2".
        tap(unpaid.findViewById(R.id.cancel_pay_tv));
        assertEquals("确认要取消订单吗？", popup(R.id.ok));
        waitFor(unpaid::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ApiHelper.getOrderDetails("2001").toBlocking().first().getData().get(0).order_status);
    }

    @Test
    public void logisticsShowsTheShippedOrdersStepsNewestFirst() {
        ShopServerRule.login("test", "123456");
        LogisticsActivity logistics = logistics("2004");
        View screen = logistics.getWindow().getDecorView();
        // The courier name fills in only after the asynchronous load.
        waitFor(() -> "顺丰速运".equals(text(screen, R.id.kuaidi_name_tv)));
        assertEquals("SF1234567890", text(screen, R.id.code_name_tv));
        ViewGroup steps = logistics.findViewById(R.id.logistics_InformationView);
        assertTrue(steps.isShown());
        assertEquals(4, steps.getChildCount());
        assertEquals("【北京市】快件交给王师傅（13511112222），正在派送途中", step(steps, 0, 0));
        assertEquals("2026-12-05 08:15:00", step(steps, 0, 1));
        assertEquals("【深圳市】顺丰速运 已收取快件", step(steps, 3, 0));

        // Tapping the tracking number opens an AlertDialog whose first item copies the number to
        // the system clipboard.
        tap(logistics.findViewById(R.id.code_name_tv));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick with a null view at position 0 runs the list's item click listener as a
        // tap on the first item would.
        items.performItemClick(null, 0, 0);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logisticsOfAnOrderNotShippedSaysSo() {
        ShopServerRule.login("test", "123456");
        LogisticsActivity logistics = logistics("2003");
        waitFor(() -> "该订单还没有发货".equals(ShadowToast.getTextOfLatestToast()));
        MultiStateView state = logistics.findViewById(R.id.multiStateView);
        assertTrue(state.getView(MultiStateView.VIEW_STATE_EMPTY).isShown());
    }

    /**
     * Returns only after the title shows the expected state name, which is set from the loaded
     * order, so callers read fields that are already filled.
     */
    private static OrderDetailsActivity details(String orderId, String title) {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
        waitFor(() -> title.equals(text(details.getWindow().getDecorView(), R.id.top_title_tv)));
        return details;
    }

    /**
     * Unlike details, this returns at once; each caller waits for the data or toast it expects.
     */
    private static LogisticsActivity logistics(String orderId) {
        return Robolectric.buildActivity(LogisticsActivity.class,
                LogisticsActivity.getIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
    }

    /**
     * Each step is a ViewGroup whose TextView children hold its lines, so index picks the step and
     * line picks the child.
     */
    private static String step(ViewGroup steps, int index, int line) {
        return ((TextView) ((ViewGroup) steps.getChildAt(index)).getChildAt(line)).getText().toString();
    }
}
