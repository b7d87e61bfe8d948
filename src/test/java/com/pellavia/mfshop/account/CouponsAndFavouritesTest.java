/*
 * Checks the logged-in user's coupon list and favourites list against the test server. The coupon
 * test reads each row's name, value, threshold and a validity window computed from today's date,
 * and shows that a tap outside checkout neither finishes the screen nor sets a result. The
 * favourites test opens goods details from a row, then deletes both favourites through the confirm
 * popup until the empty state shows. Finally it opens a new screen to prove the server kept the
 * deletions.
 */
package com.pellavia.mfshop.account;

import static com.pellavia.mfshop.account.Screens.click;
import static com.pellavia.mfshop.account.Screens.open;
import static com.pellavia.mfshop.account.Screens.popup;
import static com.pellavia.mfshop.account.Screens.rows;
import static com.pellavia.mfshop.account.Screens.started;
import static com.pellavia.mfshop.account.Screens.text;
import static com.pellavia.mfshop.account.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.CollectlListActivity;
import com.pellavia.mfshop.view.GoodsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponsAndFavouritesTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void myCouponsListTheUsableOnesWithValidityAndThreshold() {
        ShopServerRule.login("test", "123456");
        BounsActivity coupons = open(BounsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BounsActivity.class).putExtra("isMyBounds", true));
        // coupon 3 has expired and coupon 4 paid an order: neither is listed
        List<View> rows = rows(coupons, R.id.distribution_list, 2);
        LocalDate today = LocalDate.now();
        assertEquals("满100减10", text(rows.get(0), R.id.name));
        assertEquals("10.00", text(rows.get(0), R.id.money));
        assertEquals("满100.00元可用", text(rows.get(0), R.id.condition));
        // The window is computed from the day the test runs, ten days back to sixty days ahead, in
        // ISO date form; the time view's id comes from the multi library's R class, not the app's.
        assertEquals("有效期：" + today.minusDays(10) + "至" + today.plusDays(60), text(rows.get(0), cn.lemon.multi.R.id.time));
        assertEquals("满500减50", text(rows.get(1), R.id.name));
        assertEquals("满500.00元可用", text(rows.get(1), R.id.condition));

        click(rows.get(0)); // only the checkout picker takes a tap
        assertFalse(coupons.isFinishing());
        // No result intent is set, so the tap returns nothing to a caller.
        assertNull(shadowOf(coupons).getResultIntent());
    }

    @Test
    public void favouritesOpenTheGoodsAndDeleteUnfollows() {
        ShopServerRule.login("test", "123456");
        CollectlListActivity favourites = open(CollectlListActivity.class);
        List<View> rows = rows(favourites, R.id.goods_list, 2);
        assertEquals("智能手机X1", text(rows.get(0), R.id.goods_name_tv));
        // The price is split over two views, the whole part "1999" and the fraction ".00".
        assertEquals("1999", text(rows.get(0), R.id.price_1_tv));
        assertEquals(".00", text(rows.get(0), R.id.price_2_tv));
        assertEquals("西湖龙井", text(rows.get(1), R.id.goods_name_tv));

        click(rows.get(1));
        // The goods id is passed as a string extra named "id".
        assertEquals("108", started(favourites, GoodsDetailsActivity.class).getStringExtra("id"));

        click(rows.get(0).findViewById(R.id.delete_img));
        assertEquals("确定删除该条关注商品吗？", text(popup(), R.id.content));
        click(popup().findViewById(R.id.ok));
        // The row goes away only after the server answers, hence the wait; the remaining favourite
        // then moves to index 0.
        ShopServerRule.waitFor(() -> rows(favourites, R.id.goods_list).size() == 1);
        assertEquals("西湖龙井", text(rows(favourites, R.id.goods_list).get(0), R.id.goods_name_tv));
        assertEquals("已取消关注", toast());

        click(rows(favourites, R.id.goods_list).get(0).findViewById(R.id.delete_img));
        click(popup().findViewById(R.id.ok));
        MultiStateView state = favourites.findViewById(R.id.multiStateView);
        // With no favourites left, the MultiStateView switches to its empty view.
        ShopServerRule.waitFor(() -> state.getView(MultiStateView.VIEW_STATE_EMPTY).isShown());

        // the server keeps no favourites any more
        CollectlListActivity again = open(CollectlListActivity.class);
        MultiStateView againState = again.findViewById(R.id.multiStateView);
        ShopServerRule.waitFor(() -> againState.getView(MultiStateView.VIEW_STATE_EMPTY).isShown());
    }
}
