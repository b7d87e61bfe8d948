/*
 * Tests the order list screen, a ViewPager of MyOrderFragment tabs, each keyed by a DATA_KEY type,
 * against the test account's seven orders. open starts MyOrderActivity, lets the main looper run
 * for 200 ms and lays it out on a tall window. list and empty then find a tab's views through
 * page, which matches only fragments that already have a view. Row actions, namely confirming
 * receipt, cancelling, buying again and deleting, each go through a popup. Their effect is checked
 * on the rows and through ApiHelper.
 */
package com.pellavia.mfshop.order;

import static com.pellavia.mfshop.ShopServerRule.waitFor;
import static com.pellavia.mfshop.order.Screens.column;
import static com.pellavia.mfshop.order.Screens.count;
import static com.pellavia.mfshop.order.Screens.popup;
import static com.pellavia.mfshop.order.Screens.row;
import static com.pellavia.mfshop.order.Screens.tap;
import static com.pellavia.mfshop.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.pellavia.mfshop.view.MyOrderActivity;
import com.pellavia.mfshop.view.MyOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void tabsListAllOrdersAndThoseOfEachStatus() {
        ShopServerRule.login("test", "123456");
        MyOrderActivity orders = open(MyOrderActivity.TYPE_5);
        EasyRecyclerView all = list(orders, 5);
        // The all tab holds seven orders, and the two columns pair each status label with its
        // total by position.
        waitFor(() -> count(all) == 7);
        assertEquals(Arrays.asList("待发货", "已发货", "待付款", "已取消", "已完成", "已完成", "已取消"),
                column(all, R.id.payment_type_tv));
        assertEquals(Arrays.asList("￥217.00", "￥2299.00", "￥81.00", "￥129.00", "￥335.00", "￥129.00", "￥199.00"),
                column(all, R.id.price_tv));

        // Tab titles and the expected labels for types 1 to 4; the to-receive tab lists its order
        // under the shipped label.
        String[] titles = {"待付款", "待发货", "待收货", "已完成"};
        List<List<String>> labels = Arrays.asList(Arrays.asList("待付款"), Arrays.asList("待发货"),
                Arrays.asList("已发货"), Arrays.asList("已完成", "已完成"));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        for (int tab = 1; tab <= 4; tab++) {
            // Clicking a tab title selects the pager page with the same index, and that tab's list
            // loads on its own, hence the wait.
            Screens.click(orders.findViewById(R.id.tab), titles[tab - 1]);
            assertEquals(tab, pager.getCurrentItem());
            EasyRecyclerView shown = list(orders, tab);
            int rows = labels.get(tab - 1).size();
            // rows is a new local on each pass, so the lambda can capture it.
            waitFor(() -> count(shown) == rows);
            assertEquals(labels.get(tab - 1), column(shown, R.id.payment_type_tv));
        }
        EasyRecyclerView done = list(orders, 4);
        // Each order row holds a nested goods list under data_list; row 1 of it is the second item
        // of the first completed order.
        assertEquals("坚果礼盒", text(row((EasyRecyclerView) row(done, 0).findViewById(R.id.data_list), 1), R.id.goods_name_tv));
        assertEquals("2件", text(row((EasyRecyclerView) row(done, 0).findViewById(R.id.data_list), 1), R.id.goods_attrs_tv));
    }

    @Test
    public void cancelConfirmReceiptBuyAgainAndDeleteChangeTheLists() {
        ShopServerRule.login("test", "123456");
        MyOrderActivity orders = open(MyOrderActivity.TYPE_5);
        EasyRecyclerView all = list(orders, 5);
        waitFor(() -> count(all) == 7);

        // Row 1 is shipped, so its go_pay_tv confirms receipt; the row turns completed and the
        // completed tab grows from two orders to three.
        tap(row(all, 1).findViewById(R.id.go_pay_tv));
        assertEquals("是否确认收货？", popup(R.id.ok));
        waitFor(() -> "已完成".equals(text(row(all, 1), R.id.payment_type_tv)));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        Screens.click(orders.findViewById(R.id.tab), "已完成");
        waitFor(() -> count(list(orders, 4)) == 3);
        Screens.click(orders.findViewById(R.id.tab), "全部");
        // Back on the all tab, row 2 is still unpaid and keeps its pay button.
        assertEquals(View.VISIBLE, row(all, 2).findViewById(R.id.go_pay_tv).getVisibility());
        // the goods of the order now completed take a review and an after-sale, those of the unpaid one neither
        View completed = row((EasyRecyclerView) row(all, 1).findViewById(R.id.data_list), 0);
        assertEquals(View.VISIBLE, completed.findViewById(R.id.comment_tv).getVisibility());
        assertEquals(View.VISIBLE, completed.findViewById(R.id.souhou_tv).getVisibility());
        assertEquals(View.GONE, row((EasyRecyclerView) row(all, 2).findViewById(R.id.data_list), 0).findViewById(R.id.souhou_tv).getVisibility());

        // Cancelling row 2 leaves no unpaid order, so the unpaid tab switches to its empty view.
        tap(row(all, 2).findViewById(R.id.cancel_tv));
        assertEquals("确认要取消订单吗？", popup(R.id.ok));
        waitFor(() -> "已取消".equals(text(row(all, 2), R.id.payment_type_tv)));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        Screens.click(orders.findViewById(R.id.tab), "待付款");
        waitFor(() -> empty(orders, 1));
        Screens.click(orders.findViewById(R.id.tab), "全部");

        // On completed row 4 go_pay_tv puts the goods back in the cart; the server cart then has
        // three entries, the second with number 4 and the third for goods 103.
        tap(row(all, 4).findViewById(R.id.go_pay_tv));
        assertEquals("是否重新放回购物车？", popup(R.id.ok));
        waitFor(() -> "已放入购物车".equals(ShadowToast.getTextOfLatestToast()));
        List<ShopCartEntity> cart = ApiHelper.getCartList().toBlocking().first().getData();
        assertEquals(3, cart.size());
        assertEquals(4, cart.get(1).number);
        assertEquals("103", cart.get(2).goods_id);

        // Deleting the cancelled row 3 leaves six rows. From the seven, with rows 1 and 2 changed
        // above, the one at index 3 goes and the rest move up.
        tap(row(all, 3).findViewById(R.id.delete_img));
        assertEquals("确定删除该订单？", popup(R.id.ok));
        waitFor(() -> count(all) == 6);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("待发货", "已完成", "已取消", "已完成", "已完成", "已取消"),
                column(all, R.id.payment_type_tv));
    }

    @Test
    public void aNewUnpaidOrderShowsItsPayButtonInARowThatShowedAPaidOne() {
        ShopServerRule.login("test", "123456");
        // Order 2001 is paid from the balance on the server before the list opens, so the first
        // load already shows it paid; the call must answer code 1.
        assertEquals(1, ApiHelper.balancePay("20261201100000001", "2001", "81.00").toBlocking().first().getCode());
        MyOrderActivity orders = open(MyOrderActivity.TYPE_5);
        EasyRecyclerView all = list(orders, 5);
        waitFor(() -> count(all) == 7);
        // The new order is bought after the list has loaded, so the list does not hold it yet.
        ConfirmOrderActivity buy = Robolectric.buildActivity(ConfirmOrderActivity.class, ConfirmOrderActivity.getIntent(
                RuntimeEnvironment.getApplication(), "101-1", "[1002, 1003]", "1")).setup().get();
        waitFor(() -> "张三".equals(text(buy.getWindow().getDecorView(), R.id.name_tv)));
        tap(buy.findViewById(R.id.buy_now_tv));
        waitFor(buy::isFinishing);

        // confirming a receipt reloads the list, which now starts with the new order
        tap(row(all, 1).findViewById(R.id.go_pay_tv));
        // The popup message is not checked here. Before the reload, row 0 showed a paid order, so
        // this checks that its pay button becomes visible again for the new unpaid order.
        popup(R.id.ok);
        waitFor(() -> count(all) == 8);
        assertEquals("待付款", text(row(all, 0), R.id.payment_type_tv));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.go_pay_tv).getVisibility());
    }

    @Test
    public void ordersNotFinishedOrInAfterSaleAreNotDeleted() {
        ShopServerRule.login("test", "123456");
        MyOrderActivity orders = open(MyOrderActivity.TYPE_5);
        EasyRecyclerView all = list(orders, 5);
        waitFor(() -> count(all) == 7);

        tap(row(all, 2).findViewById(R.id.delete_img));
        popup(R.id.ok);
        // Each refusal arrives as a toast after the popup closes, so the test polls for it.
        waitFor(() -> "只能删除已取消或已完成的订单".equals(ShadowToast.getTextOfLatestToast()));
        tap(row(all, 5).findViewById(R.id.delete_img));
        popup(R.id.ok);
        waitFor(() -> "该订单正在售后处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, ApiHelper.getOrders(5).toBlocking().first().getData().size());
    }

    /**
     * The 200 ms idle lets posted work run before layout, and the tall layout makes the list
     * create a holder for every row.
     */
    static MyOrderActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("DATA_KEY", type);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return Screens.layout(orders);
    }

    /** The list of the tab that shows orders of this type (5 all, 1 unpaid, 2 to ship, 3 to receive, 4 completed). */
    static EasyRecyclerView list(MyOrderActivity orders, int type) {
        return page(orders, type).findViewById(R.id.data_list);
    }

    /**
     * True when the tab's multiStateView is showing its empty view.
     */
    static boolean empty(MyOrderActivity orders, int type) {
        MultiStateView state = page(orders, type).findViewById(R.id.multiStateView);
        return state.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE;
    }

    /**
     * Searches all fragments for a MyOrderFragment with this DATA_KEY argument and a created view.
     * A tab the pager has not created yet fails the match, so callers click its title first.
     */
    private static View page(MyOrderActivity orders, int type) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderFragment && fragment.getArguments().getInt("DATA_KEY") == type
                    && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no order tab " + type);
    }
}
