/*
 * Drives the order confirmation screen against the server that ShopServerRule provides. Each test
 * logs in, opens ConfirmOrderActivity through its own getIntent with goods, attrs and type
 * strings, and waits for the asynchronous load. It then changes the coupon, address or voucher and
 * checks the payable amount, which price joins from two text views. Screens started from it, such
 * as the coupon, address and pay screens, are taken with next and built by hand. Any result they
 * set is fed back through the shadow's receiveResult, because here no screen delivers its result
 * to another by itself.
 */
package com.pellavia.mfshop.order;

import static com.pellavia.mfshop.ShopServerRule.waitFor;
import static com.pellavia.mfshop.order.Screens.count;
import static com.pellavia.mfshop.order.Screens.next;
import static com.pellavia.mfshop.order.Screens.price;
import static com.pellavia.mfshop.order.Screens.row;
import static com.pellavia.mfshop.order.Screens.tap;
import static com.pellavia.mfshop.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.view.AddressListActivity;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.pellavia.mfshop.view.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    /**
     * JUnit makes a new ShopServerRule for each test method, since it makes a new instance of the
     * test class each time.
     */
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void confirmOrderTakesAnotherAddressAndACouponThenSubmitOpensPay() {
        // The login comes before the screen is opened, so the screen's first load runs as this
        // account.
        ShopServerRule.login("test", "123456");
        // Two comma-separated goods entries give the two goods rows asserted below.
        ConfirmOrderActivity confirm = open("101-1,106-2", "[1002, 1003]-[]", "0");
        View screen = confirm.getWindow().getDecorView();
        // The address name arrives after an asynchronous load, so the test polls for it before
        // reading any other field.
        waitFor(() -> "张三".equals(text(screen, R.id.name_tv)));
        assertEquals("广东省 深圳市 南山区 科技园路1号", text(screen, R.id.address_tv));
        // defult_tv is shown for the address loaded first and hidden once the second address is
        // picked further down.
        assertTrue(screen.findViewById(R.id.defult_tv).isShown());
        EasyRecyclerView goods = confirm.findViewById(R.id.goods_list);
        assertEquals(2, count(goods));
        assertEquals("纯棉圆领T恤 黑色 M", text(row(goods, 0), R.id.goods_name_tv));
        assertEquals("2件,免运费", text(row(goods, 1), R.id.goods_attrs_tv));
        assertEquals("￥235.00", text(screen, R.id.commodity_amount_tv));
        assertEquals("+￥0.00", text(screen, R.id.freight_tv));
        // The balance and its per-order limit as shown: 50.00 available, of which 23.50 can be
        // used on this 235.00 order.
        assertEquals("￥50.00可用", text(screen, R.id.have_money_to_tv));
        assertEquals("本订单可使用￥23.50", ((EditText) confirm.findViewById(R.id.have_money_to_hint_edt)).getHint().toString());
        assertEquals("235.00", price(screen));

        // A coupon of 10 off once its result is delivered: 235.00 - 10.00 = 225.00.
        takeTheCoupon(confirm);
        waitFor(() -> "225.00".equals(price(screen)));
        assertEquals("满100减10", text(screen, R.id.select_red_name_tv));

        // The picked address comes back as a result and must leave the coupon discount in place,
        // which the unchanged 225.00 below checks.
        tap(confirm.findViewById(R.id.address_ly));
        Intent pickAddress = next(confirm);
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pickAddress).setup().get();
        EasyRecyclerView addressList = addresses.findViewById(R.id.address_list);
        waitFor(() -> count(addressList) == 2);
        tap(row(addressList, 1));
        // The address list's result intent is handed to the confirmation screen together with the
        // intent that started the list.
        shadowOf(confirm).receiveResult(pickAddress, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor(() -> "北京市 北京市 朝阳区 建国路88号".equals(text(screen, R.id.address_tv)));
        assertFalse(screen.findViewById(R.id.defult_tv).isShown());
        assertEquals("225.00", price(screen));

        ((EditText) confirm.findViewById(R.id.have_money_to_hint_edt)).setText("5");
        // The typed voucher only counts once have_money_to_hint_btn is tapped: 225.00 - 5.00 =
        // 220.00.
        tap(confirm.findViewById(R.id.have_money_to_hint_btn));
        assertEquals("220.00", price(screen));
        ((EditText) confirm.findViewById(R.id.editContent)).setText("周末送货");
        // On success the submit finishes the screen, shows a toast and leaves the server cart
        // empty.
        tap(confirm.findViewById(R.id.buy_now_tv));
        waitFor(confirm::isFinishing);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiHelper.getCartList().toBlocking().first().getData().isEmpty());

        // The submit also starts PayActivity with the SubmitOrderEntity under DATA_KEY; its
        // money_paid reflects all three changes, and the stored order keeps the address picked
        // second.
        Intent pay = next(confirm);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        SubmitOrderEntity order = (SubmitOrderEntity) pay.getSerializableExtra("DATA_KEY");
        assertEquals("220.00", order.money_paid);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("￥220.00", text(payScreen.getWindow().getDecorView(), R.id.money_tv));
        assertEquals("北京市 北京市 朝阳区 建国路88号",
                ApiHelper.getOrderDetails(order.order_id).toBlocking().first().getData().get(0).address);
    }

    /** Opens the coupon list for the 235.00 order and takes its one coupon. */
    private static void takeTheCoupon(ConfirmOrderActivity confirm) {
        tap(confirm.findViewById(R.id.select_red_ly));
        Intent pickCoupon = next(confirm);
        // The coupon list receives the amount before any discount, here 235.00, in its money
        // extra.
        assertEquals("235.00", pickCoupon.getStringExtra("money"));
        BounsActivity coupons = Robolectric.buildActivity(BounsActivity.class, pickCoupon).setup().get();
        EasyRecyclerView couponList = coupons.findViewById(R.id.distribution_list);
        // The coupon list loads asynchronously, and only one coupon applies to this order.
        waitFor(() -> count(couponList) == 1);
        assertEquals("满100减10", text(row(couponList, 0), R.id.name));
        tap(row(couponList, 0));
        // Taking a row finishes the list and leaves the result intent that receiveResult passes
        // back.
        assertTrue(coupons.isFinishing());
        shadowOf(confirm).receiveResult(pickCoupon, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
    }

    @Test
    public void aCouponTakenAndCancelledAgainIsNotSent() {
        ShopServerRule.login("test", "123456");
        ConfirmOrderActivity confirm = open("101-1,106-2", "[1002, 1003]-[]", "0");
        View screen = confirm.getWindow().getDecorView();
        waitFor(() -> "235.00".equals(price(screen)));
        takeTheCoupon(confirm);
        waitFor(() -> "225.00".equals(price(screen)));

        tap(confirm.findViewById(R.id.select_red_btn));
        waitFor(() -> "235.00".equals(price(screen)));
        tap(confirm.findViewById(R.id.buy_now_tv));
        waitFor(confirm::isFinishing);
        assertEquals("235.00", ((SubmitOrderEntity) next(confirm).getSerializableExtra("DATA_KEY")).money_paid);
    }

    @Test
    public void voucherAboveItsLimitIsRefusedAndNoAddressStopsTheSubmit() {
        ShopServerRule.login("test", "123456");
        ConfirmOrderActivity confirm = open("101-1", "[1002, 1003]", "1");
        View screen = confirm.getWindow().getDecorView();
        waitFor(() -> "￥59.00".equals(text(screen, R.id.commodity_amount_tv)));
        assertEquals("+￥10.00", text(screen, R.id.freight_tv));
        assertEquals("69.00", price(screen));
        EditText voucher = confirm.findViewById(R.id.have_money_to_hint_edt);
        // A voucher over the limit is refused as soon as it is typed, with no button tap: the
        // field is emptied and the price stays 69.00.
        voucher.setText("6");
        assertEquals("不能超出抵用限额", ShadowToast.getTextOfLatestToast());
        assertEquals("", voucher.getText().toString());
        assertEquals("69.00", price(screen));

        // Logging in again switches the account for the screen opened next, while the first screen
        // stays open.
        ShopServerRule.login("lisi", "abc12345");
        ConfirmOrderActivity noAddress = open("107-1", "", "1");
        View other = noAddress.getWindow().getDecorView();
        waitFor(() -> "￥35.50".equals(text(other, R.id.commodity_amount_tv)));
        // For this account the voucher field is disabled, and submitting without an address only
        // shows a toast and keeps the screen open.
        assertFalse(noAddress.findViewById(R.id.have_money_to_hint_edt).isEnabled());
        tap(noAddress.findViewById(R.id.buy_now_tv));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(noAddress.isFinishing());
    }

    /**
     * setup runs the activity through creation, start and resume before returning, but callers
     * still wait for the data it loads.
     */
    private static ConfirmOrderActivity open(String goods, String attrs, String type) {
        return Robolectric.buildActivity(ConfirmOrderActivity.class, ConfirmOrderActivity.getIntent(
                RuntimeEnvironment.getApplication(), goods, attrs, type)).setup().get();
    }
}
