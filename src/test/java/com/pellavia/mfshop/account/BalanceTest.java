/*
 * Exercises the account balance flow through real screens against the test server: recharge,
 * withdrawal, amount and withdrawal-form checks, and the paged money record list. Tests move from
 * screen to screen with follow after each click, and where one screen waits on another they pass
 * results back by hand with receiveResult. Balances are read both from the screen and directly
 * through ApiHelper, so the server state can be checked without the UI. The last test steps the
 * main looper and the system clock itself to make a pull-to-refresh overlap a page load.
 */
package com.pellavia.mfshop.account;

import static com.pellavia.mfshop.account.Screens.click;
import static com.pellavia.mfshop.account.Screens.follow;
import static com.pellavia.mfshop.account.Screens.open;
import static com.pellavia.mfshop.account.Screens.popup;
import static com.pellavia.mfshop.account.Screens.rows;
import static com.pellavia.mfshop.account.Screens.shows;
import static com.pellavia.mfshop.account.Screens.started;
import static com.pellavia.mfshop.account.Screens.text;
import static com.pellavia.mfshop.account.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.view.AccountBalanceActivity;
import com.pellavia.mfshop.view.FillFormActivity;
import com.pellavia.mfshop.view.PayModeActivity;
import com.pellavia.mfshop.view.RechargeActivity;
import com.pellavia.mfshop.view.RecordActivity;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    private static ActivityController<AccountBalanceActivity> balance() {
        // setup runs create, start and resume. The controller is returned instead of the activity
        // so a test can later pause and resume it to simulate coming back to the screen.
        ActivityController<AccountBalanceActivity> balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        // The condition is already true, so the call only lets pending work, such as the profile
        // request the screen starts, settle before the first read.
        ShopServerRule.waitFor(() -> true);
        return balance;
    }

    /** Back on the balance screen: it fetches the profile again and shows the balance. */
    private static void balanceAfterReturn(ActivityController<AccountBalanceActivity> balance, String shown) {
        // Pausing and resuming makes the screen fetch the profile again; the reply arrives later,
        // so the shown text is polled.
        balance.pause().resume();
        ShopServerRule.waitFor(() -> shown.equals(text(balance.get(), R.id.account_balance_tv)));
    }

    /**
     * Asserts the five text fields of one money record row. mode is the label text including its
     * colon, and note is the row's description.
     */
    private static void checkRow(View row, String amount, String mode, String channel, String status, String note) {
        assertEquals(amount, text(row, R.id.price_tv));
        assertEquals(mode, text(row, R.id.mode_tv));
        assertEquals(channel, text(row, R.id.channel_tv));
        assertEquals(status, text(row, R.id.status_tv));
        assertEquals(note, text(row, R.id.content_tv));
    }

    @Test
    public void rechargeIsAnsweredUnpaidAndTheBalanceStays() throws Exception {
        ShopServerRule.login("test", "123456");
        ActivityController<AccountBalanceActivity> balance = balance();
        assertEquals("￥5000.00", text(balance.get(), R.id.account_balance_tv));

        click(balance.get(), R.id.balance_ly);
        RechargeActivity recharge = follow(balance.get(), RechargeActivity.class);
        // money4 is a preset amount. The next screen shows it as ￥50.00, and the charge below
        // carries 5000, the same amount in hundredths.
        click(recharge, R.id.money4);
        click(recharge, R.id.money_next_tv);
        PayModeActivity pay = follow(recharge, PayModeActivity.class);
        assertEquals("充值方式", text(pay, R.id.top_title_tv));
        assertEquals("￥50.00", text(pay, R.id.money_tv));

        click(pay, R.id.weixin_ly);
        assertEquals("确定使用微信钱包支付吗？", text(popup(), R.id.content));
        click(popup().findViewById(R.id.ok));
        // The payment screen starts only after the charge has come back from the server, so the
        // test waits until the next started activity is PaymentActivity before taking it.
        ShopServerRule.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent()
                .getClassName().equals(PaymentActivity.class.getName()));
        IntentForResult payment = shadowOf(pay).getNextStartedActivityForResult();
        // The charge travels to the SDK as a JSON string extra: amount 5000 (50.00 × 100) on
        // channel wx_pub.
        JSONObject charge = new JSONObject(payment.intent.getExtras().getString("com.pingplusplus.android.CHARGE"));
        assertEquals(5000, charge.getInt("amount"));
        assertEquals("wx_pub", charge.getString("channel"));

        // the Ping++ stand-in answers, and the screen hears it
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        // The SDK screen's own result code and intent are relayed to the pay screen with the
        // original request, and that is what produces the failure toast.
        shadowOf(pay).receiveResult(payment.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(toast().startsWith("支付失败"));
        assertFalse(pay.isFinishing());
        // A failed payment leaves both the pay screen and the recharge screen open.
        assertFalse(recharge.isFinishing());

        // Reads the balance straight from the server to show that the unpaid recharge did not
        // change it.
        assertEquals("5000.00", ApiHelper.getUserinfo().toBlocking().first().getData().get(0).user_money);
        click(balance.get(), R.id.record_ly);
        RecordActivity records = follow(balance.get(), RecordActivity.class);
        // The wait is for more than one row, and the newest record, the pending recharge, is
        // expected first.
        ShopServerRule.waitFor(() -> rows(records, R.id.data_list).size() > 1);
        checkRow(rows(records, R.id.data_list).get(0), "50.00", "充值方式：", "微信支付", "进行中", "余额充值");
    }

    @Test
    public void withdrawLowersTheBalanceAndClosesTheThreeScreens() {
        ShopServerRule.login("test", "123456");
        ActivityController<AccountBalanceActivity> balance = balance();

        click(balance.get(), R.id.withdrawals_ly);
        RechargeActivity recharge = follow(balance.get(), RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.money_edit)).setText("120");
        click(recharge, R.id.money_next_tv);
        PayModeActivity pay = follow(recharge, PayModeActivity.class);
        assertEquals("提现方式", text(pay, R.id.top_title_tv));
        assertEquals("请选择提现方式", text(pay, R.id.pay_mode_tv));
        assertEquals("￥120.00", text(pay, R.id.money_tv));

        click(pay, R.id.zhifubao_ly);
        assertEquals("确定提现到支付宝钱包吗？", text(popup(), R.id.content));
        click(popup().findViewById(R.id.ok));
        FillFormActivity form = follow(pay, FillFormActivity.class);
        // The commit button stays disabled until both the account field and the name field hold
        // text.
        assertFalse(form.findViewById(R.id.commit_btn).isEnabled());
        ((EditText) form.findViewById(R.id.account_edt)).setText("zs@example.com");
        ((EditText) form.findViewById(R.id.xingm_edt)).setText("张三");
        assertTrue(form.findViewById(R.id.commit_btn).isEnabled());
        click(form, R.id.commit_btn);
        // Submitting finishes the form, and the pay and recharge screens finish with it, which
        // leaves the balance screen on top.
        ShopServerRule.waitFor(form::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertTrue(pay.isFinishing());
        assertTrue(recharge.isFinishing());

        // 5000.00 − 120 = 4880.00, shown once the balance screen has fetched the profile again.
        balanceAfterReturn(balance, "￥4880.00");
        RecordActivity records = open(RecordActivity.class);
        ShopServerRule.waitFor(() -> rows(records, R.id.data_list).size() > 1);
        checkRow(rows(records, R.id.data_list).get(0), "120.00", "提现方式：", "支付宝", "进行中", "提现到支付宝账户 zs@example.com（张三）");
    }

    @Test
    public void amountAndWithdrawalChecks() {
        ShopServerRule.login("lisi", "abc12345");
        // The recharge screen is opened directly with INT_KEY 3 instead of through the balance
        // screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("INT_KEY", 3);
        RechargeActivity recharge = open(RechargeActivity.class, start);
        click(recharge, R.id.money_next_tv);
        assertEquals("请填写金额", toast());
        ((EditText) recharge.findViewById(R.id.money_edit)).setText("0");
        click(recharge, R.id.money_next_tv);
        assertEquals("请填写金额", toast());
        // The preset money1 is passed on as the string "10", with no decimals.
        click(recharge, R.id.money1);
        click(recharge, R.id.money_next_tv);
        assertEquals("10", started(recharge, PayModeActivity.class).getStringExtra("DATA_KEY"));

        // lisi has 5.00: the server refuses 10.00 and the form stays
        FillFormActivity form = open(FillFormActivity.class, FillFormActivity.getIntent(recharge, "wx_pub", "10"));
        click(form.findViewById(R.id.commit_btn));
        // An empty form is answered with a toast, and the form stays open.
        assertEquals("请填写提现信息", toast());
        ((EditText) form.findViewById(R.id.account_edt)).setText("lisi_wx");
        ((EditText) form.findViewById(R.id.xingm_edt)).setText("李四");
        click(form, R.id.commit_btn);
        // The server's refusal arrives later, so the test waits for its toast; the form stays open
        // so the input can be corrected.
        ShopServerRule.waitFor(() -> "余额不足".equals(toast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void recordsArePaged() {
        ShopServerRule.login("test", "123456");
        // Seven withdrawals of 1 to 7 go through the API and each must return code 1; together
        // with the seeded records they make more than one page.
        for (int i = 1; i <= 7; i++) {
            assertEquals(1, ApiHelper.userWithdrawals(String.valueOf(i), "张三", "zs", "wx_pub").toBlocking().first().getCode());
        }
        RecordActivity records = open(RecordActivity.class);
        ShopServerRule.waitFor(() -> {
            List<View> rows = rows(records, R.id.data_list);
            // The wait ends at 12 rows whose last one shows the end-of-list text: 11 records plus
            // that row, which means the second page has loaded and nothing more remains.
            return rows.size() == 12 && shows(rows.get(11), "没有更多了");
        });
        List<View> rows = rows(records, R.id.data_list);
        // Records run newest first. The withdrawal of 7 leads, a seeded order payment sits at
        // index 7, and the oldest seeded recharge is at index 10 with its date.
        checkRow(rows.get(0), "7.00", "提现方式：", "微信支付", "进行中", "提现到微信支付账户 zs（张三）");
        checkRow(rows.get(7), "217.00", "付款方式：", "余额支付", "已完成", "支付订单 20261204140000003");
        checkRow(rows.get(10), "1000.00", "充值方式：", "支付宝", "已完成", "余额充值");
        assertEquals("2026-10-03", text(rows.get(10), R.id.time_tv));
    }

    @Test
    public void aPullToRefreshWhileTheNextPageLoadsStartsAgainFromTheFirstPage() throws InterruptedException {
        ShopServerRule.login("test", "123456");
        for (int i = 1; i <= 7; i++) {
            ApiHelper.userWithdrawals(String.valueOf(i), "张三", "zs", "wx_pub").toBlocking().first();
        }
        RecordActivity records = open(RecordActivity.class);
        EasyRecyclerView list = records.findViewById(R.id.data_list);
        // The list must hold 11 items before its end is brought into view.
        ShopServerRule.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 11);
        // the end of the list comes into view and asks for page 2; the user pulls to refresh before page 2 is shown
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Laying out brings the end of the list into view, and idling the looper lets that ask for
        // page 2.
        Screens.layout(records);
        looper.idle();
        // Sleeps in 10 ms steps, at most 1000 times, until a task is queued on the main looper,
        // the sign that the page-2 answer has been posted.
        for (int i = 0; i < 1000 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        JdRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        // Starting the refresh before that queued task runs is what makes the two loads overlap.
        refresh.autoRefresh(true);
        // the refresh animation posts itself again at once: the clock moves on frame by frame
        for (int i = 0; i < 1000 && (refresh.isRefreshing() || rows(records, R.id.data_list).size() != 12); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int task = 0; task < 20 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            Thread.sleep(10);
        }
        // Index 0 again holds the newest record and index 10 the oldest, so the late page-2 answer
        // did not add a second copy to the refreshed list.
        List<View> rows = rows(records, R.id.data_list);
        assertEquals("7.00", text(rows.get(0), R.id.price_tv));
        assertEquals("1000.00", text(rows.get(10), R.id.price_tv));
    }
}
