/*
 * Robolectric tests of the shopping cart, shown as a tab of the main screen and as
 * ShopCartActivity opened from goods details. The server's cart for user test holds two lines. The
 * tests tick lines and check the footer total and count, and change a quantity through the plus
 * button or the quantity popup. They also check what checkout passes to ConfirmOrderActivity,
 * deleting lines, and moving lines to favourites. After each change they read the cart back from
 * the API through cart(), so the server state is checked as well as the screen. A logged-out cart
 * must show its login view.
 */
package com.pellavia.mfshop.order;

import static com.pellavia.mfshop.ShopServerRule.waitFor;
import static com.pellavia.mfshop.order.Screens.layout;
import static com.pellavia.mfshop.order.Screens.next;
import static com.pellavia.mfshop.order.Screens.price;
import static com.pellavia.mfshop.order.Screens.row;
import static com.pellavia.mfshop.order.Screens.tap;
import static com.pellavia.mfshop.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.ShopCartActivity;
import com.pellavia.mfshop.view.ShopCartFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void cartTabTotalsTickedLinesChangesQuantityAndChecksOut() {
        ShopServerRule.login("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the tab that shows the cart page, which tab returns.
        View page = tab(main, 3);
        EasyRecyclerView list = page.findViewById(R.id.goods_list);
        // The lines load from the server, so the list is waited on before rows are read.
        waitFor(() -> Screens.count(list) == 2);
        layout(main);
        assertEquals("纯棉圆领T恤", text(row(list, 0), R.id.goods_name_tv));
        assertEquals("59.00", price(row(list, 0)));
        assertEquals("2", text(row(list, 1), R.id.number_tv));
        // Line two costs 176.00 at quantity 2, which is 88.00 each.
        assertEquals("176.00", price(row(list, 1)));

        tap(row(list, 0).findViewById(R.id.check_img));
        // Ticking only line one gives 59.00 and one item.
        assertEquals("合计:￥59.00", text(page, R.id.all_price_1_tv));
        assertEquals("(1)", text(page, R.id.goods_select_number_tv));

        tap(row(list, 1).findViewById(R.id.jia_tv));
        // The plus tap is saved to the server, and the test waits for the quantity to reach 3
        // there.
        waitFor(() -> cart().get(1).number == 3);
        tap(page.findViewById(R.id.n_all_select_ly));
        // Everything ticked: 59.00 + 3 × 88.00 = 323.00 for 1 + 3 = 4 items.
        assertEquals("合计:￥323.00", text(page, R.id.all_price_1_tv));
        assertEquals("(4)", text(page, R.id.goods_select_number_tv));

        tap(page.findViewById(R.id.commit_ly));
        Intent confirm = next(main);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The order intent lists goods id and quantity pairs joined by commas, in cart order.
        assertEquals("101-1,106-3", confirm.getStringExtra("goodsIdNumber"));
        assertEquals("[1002, 1003]-[]", confirm.getStringExtra("goodsAttStr"));
        assertEquals("0", confirm.getStringExtra("intentType"));

        // a ticked line deleted in edit mode leaves the footer and the checkout
        tap(page.findViewById(R.id.edit_tv));
        // In edit mode, line one (goods 101) is ticked and then deleted.
        tap(row(list, 0).findViewById(R.id.check_img));
        tap(page.findViewById(R.id.delete_tv));
        waitFor(() -> Screens.count(list) == 1);
        tap(page.findViewById(R.id.edit_tv));
        // Only line two is left: 3 × 88.00 = 264.00 for 3 items.
        assertEquals("合计:￥264.00", text(page, R.id.all_price_1_tv));
        assertEquals("(3)", text(page, R.id.goods_select_number_tv));
        tap(page.findViewById(R.id.commit_ly));
        assertEquals("106-3", next(main).getStringExtra("goodsIdNumber"));
    }

    @Test
    public void cartFromGoodsDetailsDeletesLinesAndMovesThemToFavourites() {
        ShopServerRule.login("test", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the details of goods 101. The main screen is set up first, before the details
        // screen.
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                GoodsDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "101")).setup().get();
        // the details screen takes taps once the goods have loaded
        waitFor(() -> {
            layout(details);
            return details.findViewById(R.id.goods_name_tv) != null;
        });
        // The cart button on the details screen opens ShopCartActivity, built from the recorded
        // intent.
        tap(details.findViewById(R.id.cat_fy));
        ShopCartActivity cartScreen = Robolectric.buildActivity(ShopCartActivity.class, next(details)).setup().get();
        EasyRecyclerView list = cartScreen.findViewById(R.id.goods_list);
        waitFor(() -> Screens.count(list) == 2);
        layout(cartScreen);
        // As a screen of its own, the cart shows a back button.
        assertTrue(cartScreen.findViewById(R.id.top_back_img).isShown());

        tap(cartScreen.findViewById(R.id.edit_tv));
        layout(cartScreen);
        tap(cartScreen.findViewById(R.id.delete_tv));
        // Delete with nothing ticked only shows a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        tap(row(list, 1).findViewById(R.id.check_img));
        // Following the ticked line (goods 106) removes it from the cart and adds it to
        // favourites; the API is checked for both below.
        tap(cartScreen.findViewById(R.id.follow_tv));
        waitFor(() -> Screens.count(list) == 1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("106", ApiHelper.getCollectList().toBlocking().first().getData().get(0).goods_id);
        assertEquals(1, cart().size());
        assertEquals("101", cart().get(0).goods_id);

        tap(row(list, 0).findViewById(R.id.check_img));
        tap(cartScreen.findViewById(R.id.delete_tv));
        // After the last line is removed, the footer bar must be hidden as well.
        waitFor(() -> cart().isEmpty() && !cartScreen.findViewById(R.id.bottom_fy).isShown());

        tap(cartScreen.findViewById(R.id.top_back_img));
        assertTrue(cartScreen.isFinishing());
    }

    @Test
    public void quantityTypedPastAnIntStopsAtTheMost() {
        ShopServerRule.login("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyRecyclerView list = tab(main, 3).findViewById(R.id.goods_list);
        waitFor(() -> Screens.count(list) == 2);
        tap(row(list, 1).findViewById(R.id.number_tv));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The quantity popup is a window of its own, and the latest window view is taken as that
        // popup.
        View popup = windows.get(windows.size() - 1);
        EditText input = popup.findViewById(R.id.ed_input);
        // 123456789012 exceeds the int maximum of 2147483647, and the field must show 99 instead.
        input.setText("123456789012");
        assertEquals("99", input.getText().toString());
        tap(popup.findViewById(R.id.btn_Compelete));
        // The capped 99 is what the server stores.
        waitFor(() -> cart().get(1).number == 99);
    }

    @Test
    public void loggedOutCartShowsItsLoginView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 4);
        View page = tab(main, 3);
        // Logged out, the cart page shows its login view and hides the footer.
        waitFor(() -> page.findViewById(R.id.login_empty_ly).isShown());
        assertTrue(!page.findViewById(R.id.bottom_fy).isShown());

        tap(page.findViewById(R.id.login_tv));
        assertEquals("请您登录后继续", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Reads the server's cart for the logged-in user, blocking until the API answers.
     */
    private static List<ShopCartEntity> cart() {
        return ApiHelper.getCartList().toBlocking().first().getData();
    }

    /** Clicks a tab of the main screen and returns the cart page. */
    private static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(index).performClick();
        // The cart page is found by fragment type, not by the clicked index. If no cart fragment
        // exists, the test fails.
        layout(main);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCartFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }
}
