/*
 * Robolectric tests for the logged-in test user's after-sale cases. They cover the list reached
 * from the main screen's fifth tab, a case's details with its message thread, cancelling from
 * either screen, the return waybill, list paging, and details that cannot load. Most tests open
 * the repair case of order 2006 through the repair helper, which waits for its state text to show
 * that the server answer is bound. Each cancel goes through a confirmation popup answered by
 * Screens.confirm, and results of started screens are handed back by hand through the shadow
 * activity.
 */
package com.pellavia.mfshop.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.RefundListEntity;
import com.pellavia.mfshop.presenter.RefundListPresenter;
import com.pellavia.mfshop.view.DistributionActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.RefundDetailsActivity;
import com.pellavia.mfshop.view.RefundListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The after-sale cases: the list, a case's details with its message thread, cancelling, the return waybill. */
@RunWith(RobolectricTestRunner.class)
public class RefundCaseTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** The repair case of order 2006, waiting for review. */
    private static RefundDetailsActivity repair() {
        RefundDetailsActivity details = Screens.open(RefundDetailsActivity.class,
                RefundDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "20261025110000006", "2006"));
        TextView state = Screens.own(details, R.id.processing_state_tv);
        // An empty state text means the details have not been bound yet; the callers' assertions
        // rely on the loaded data.
        ShopServerRule.waitFor(() -> state.getText().length() > 0);
        return details;
    }

    /**
     * Reads the text of a screen-level view, so a list row reusing the same id is not picked up.
     */
    private static String shown(Activity screen, int id) {
        return Screens.<TextView>own(screen, id).getText().toString();
    }

    private static void tap(Activity screen, int id) {
        Screens.tap(Screens.own(screen, id));
    }

    @Test
    public void listShowsTheCasesAndCancelsOne() {
        ShopServerRule.login("test", "123456");
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        // Child 4 of the tab bar is the fifth tab; its page holds the after-sale entry, which
        // exists only once that page is created.
        Screens.tap(Screens.<ViewGroup>own(main, R.id.tab).getChildAt(4));
        ShopServerRule.waitFor(() -> main.findViewById(R.id.refund_ly) != null);
        Screens.tap(main.findViewById(R.id.refund_ly));
        RefundListActivity list = Screens.follow(main, RefundListActivity.class);
        EasyRecyclerView rows = Screens.own(list, R.id.data_list);
        // At least two rows: the open repair of 2006 first, the finished refund of 2007 second.
        ShopServerRule.waitFor(() -> rows.getRecyclerView().getAdapter().getItemCount() >= 2);
        View repair = Screens.row(list, rows, 0);
        // payment_type_tv shows the case serial; name and quantity are joined with a space to
        // compare both at once.
        assertEquals("20261025110000006", Screens.text(repair, R.id.payment_type_tv));
        assertEquals("审核中", Screens.text(repair, R.id.order_type_tv));
        assertEquals("蓝牙耳机 1件", Screens.text(repair, R.id.goods_name_tv) + " " + Screens.text(repair, R.id.goods_attrs_tv));
        assertEquals(View.VISIBLE, repair.findViewById(R.id.cancel_tv).getVisibility());
        View refunded = Screens.row(list, rows, 1);
        assertEquals("完成退款(无需退货)", Screens.text(refunded, R.id.order_type_tv));
        assertEquals("￥199.00", Screens.text(refunded, R.id.price_tv));
        // Only the case under review offers cancel, and the completed refund hides it.
        assertEquals(View.GONE, refunded.findViewById(R.id.cancel_tv).getVisibility());

        // The row's go_pay button starts the details screen with the row's order id as order_id;
        // only the intent is checked.
        Screens.tap(refunded.findViewById(R.id.go_pay_tv));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2007", details.getStringExtra("order_id"));

        // After the popup is confirmed, row 0 changes to cancelled in place, the toast shows and
        // the row's cancel button hides.
        Screens.tap(repair.findViewById(R.id.cancel_tv));
        Screens.confirm("确认要取消该售后单吗？");
        ShopServerRule.waitFor(() -> "已取消".equals(Screens.text(Screens.row(list, rows, 0), R.id.order_type_tv)));
        assertEquals("售后申请已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, Screens.row(list, rows, 0).findViewById(R.id.cancel_tv).getVisibility());
    }

    @Test
    public void detailsShowTheCaseTakeAReplyAndCancel() {
        ShopServerRule.login("test", "123456");
        RefundDetailsActivity details = repair();
        assertEquals("返修", shown(details, R.id.distribution_mode_tv));
        assertEquals("审核中", shown(details, R.id.processing_state_tv));
        // The two price fields joined read 0.00, as this repair returns no money.
        assertEquals("0.00", shown(details, R.id.price_1_tv) + shown(details, R.id.price_2_tv));
        assertEquals("蓝牙耳机", Screens.text(Screens.row(details, Screens.own(details, R.id.goods_list), 0), R.id.goods_name_tv));
        EasyRecyclerView thread = Screens.own(details, R.id.comment_list);
        assertEquals(2, thread.getRecyclerView().getAdapter().getItemCount());
        // Each thread row shows speaker and message in separate fields; the user's message is
        // first and the customer service reply second.
        assertEquals("我说：右耳没有声音", Screens.text(Screens.row(details, thread, 0), R.id.name_tv)
                + Screens.text(Screens.row(details, thread, 0), R.id.message_tv));
        assertEquals("客服：", Screens.text(Screens.row(details, thread, 1), R.id.name_tv));

        // Replying with an empty box is refused locally with a toast.
        tap(details, R.id.reply_tv);
        assertEquals("请输入要回复的内容", ShadowToast.getTextOfLatestToast());
        Screens.<EditText>own(details, R.id.editContent).setText("好的，明天寄出");
        tap(details, R.id.reply_tv);
        // A successful reply appends a third thread row and clears the input box.
        ShopServerRule.waitFor(() -> thread.getRecyclerView().getAdapter().getItemCount() == 3);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好的，明天寄出", Screens.text(Screens.row(details, thread, 2), R.id.message_tv));
        assertEquals("", shown(details, R.id.editContent));

        assertEquals(View.VISIBLE, Screens.own(details, R.id.cancel_pay_tv).getVisibility());
        // Cancelling from details uses the same popup; afterwards the state reads cancelled and
        // the cancel button hides.
        tap(details, R.id.cancel_pay_tv);
        Screens.confirm("确认要取消该售后单吗？");
        ShopServerRule.waitFor(() -> "已取消".equals(shown(details, R.id.processing_state_tv)));
        assertEquals(View.GONE, Screens.own(details, R.id.cancel_pay_tv).getVisibility());

        // a closed case takes no more messages
        Screens.<EditText>own(details, R.id.editContent).setText("还能修吗");
        // The server refuses a reply to the closed case, and the thread keeps its three rows.
        tap(details, R.id.reply_tv);
        ShopServerRule.waitFor(() -> "该售后单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, thread.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void returnWaybillWithTheChosenCourier() {
        ShopServerRule.login("test", "123456");
        RefundDetailsActivity details = repair();
        // The courier row is shown for this repair; submitting with neither courier nor waybill is
        // refused with a toast and leaves the reply box empty.
        assertEquals(View.VISIBLE, Screens.own(details, R.id.express_mode_ly).getVisibility());
        tap(details, R.id.have_money_to_hint_btn);
        assertEquals("请选择填写快递信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(details, R.id.editContent));

        // The courier picker is started for a result; the test opens it with that intent and waits
        // for its three couriers, and tapping one sets a result and finishes it.
        tap(details, R.id.express_mode_ly);
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        DistributionActivity couriers = Screens.open(DistributionActivity.class, pick.intent);
        EasyRecyclerView rows = Screens.own(couriers, R.id.distribution_list);
        ShopServerRule.waitFor(() -> rows.getRecyclerView().getAdapter().getItemCount() == 3);
        assertEquals("圆通速递", Screens.text(Screens.row(couriers, rows, 0), R.id.city_name_tv));
        Screens.tap(Screens.row(couriers, rows, 1));
        assertTrue(couriers.isFinishing());
        // The result is passed back by hand, after which the chosen courier's name shows in the
        // details.
        shadowOf(details).receiveResult(pick.intent, shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
        assertEquals("顺丰速运", shown(details, R.id.Integral_arrival_tv));

        // a courier alone is not enough
        ShadowToast.reset();
        tap(details, R.id.have_money_to_hint_btn);
        assertEquals("请选择填写快递信息", ShadowToast.getTextOfLatestToast());

        // With both courier and waybill number set, the server accepts them, and reopening the
        // case shows both stored values.
        Screens.<EditText>own(details, R.id.express_waybill_number_edt).setText("SF20261201");
        tap(details, R.id.have_money_to_hint_btn);
        ShopServerRule.waitFor(() -> "快递信息已提交".equals(ShadowToast.getTextOfLatestToast()));
        RefundDetailsActivity again = repair();
        assertEquals("顺丰速运", shown(again, R.id.Integral_arrival_tv));
        assertEquals("SF20261201", shown(again, R.id.express_waybill_number_edt));
    }

    @Test
    public void listLoadsTheNextPage() {
        ShopServerRule.login("test", "123456");
        // Each of the nine apply-and-cancel rounds on order 2003 leaves one cancelled case, giving
        // 11 with the two seeded ones. Cancelling each time is needed because the server refuses a
        // new application while one is open.
        for (int i = 0; i < 9; i++) {
            assertEquals(1, ApiHelper.addwarranty("4", "0", "第" + i + "次", "", "", "", "2003", "20261204140000003", null).toBlocking().first().getCode());
            assertEquals(1, ApiHelper.cancelrefund("2003").toBlocking().first().getCode());
        }
        RefundListActivity list = Screens.open(RefundListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundListActivity.class));
        EasyRecyclerView rows = Screens.own(list, R.id.data_list);
        RefundListPresenter.RefundListAdapter cases = (RefundListPresenter.RefundListAdapter) rows.getRecyclerView().getAdapter();
        // The first page holds 10 cases.
        ShopServerRule.waitFor(() -> cases.getCount() == 10);
        // the footer coming into view asks for page 2
        rows.getRecyclerView().scrollToPosition(10);
        // Layout is rerun on each poll so the scrolled list binds its footer, which asks for more;
        // the 11th case comes from page 2.
        ShopServerRule.waitFor(() -> {
            Screens.layout(list);
            return cases.getCount() == 11;
        });
        // Leaving out the nine cases of order 2003, the remaining ids in list order must be 2006
        // then 2007, so each seeded case appears once across both pages.
        StringBuilder orders = new StringBuilder();
        for (RefundListEntity c : cases.getAllData()) {
            orders.append(c.order_id.equals("2003") ? "" : c.order_id + " ");
        }
        assertEquals("2006 2007 ", orders.toString());
    }

    @Test
    public void detailsNeedAnOrderWithACase() {
        ShopServerRule.login("test", "123456");
        // An empty serial is refused at once without waiting: the failure toast shows and the
        // screen finishes.
        RefundDetailsActivity none = Screens.open(RefundDetailsActivity.class,
                RefundDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "", "2006"));
        assertEquals("获取售后详情失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // Order 2001 has no case, so the server's not-found message is shown, and a reply tried
        // afterwards gets the same message.
        RefundDetailsActivity unpaid = Screens.open(RefundDetailsActivity.class,
                RefundDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "20261201100000001", "2001"));
        ShopServerRule.waitFor(() -> "没有找到该订单的售后信息".equals(ShadowToast.getTextOfLatestToast()));
        Screens.<EditText>own(unpaid, R.id.editContent).setText("在吗");
        tap(unpaid, R.id.reply_tv);
        assertEquals("没有找到该订单的售后信息", ShadowToast.getTextOfLatestToast());
    }
}
