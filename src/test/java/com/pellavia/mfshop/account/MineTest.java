/*
 * Tests the Mine tab of the main screen and the account management screen. mineTab opens the main
 * activity and taps the fifth child of the tab bar. When logged in, the nickname is first changed
 * on the server, so the tab has to show fetched data; each entry is then tapped and checked for
 * the activity it starts and its extras. When logged out, entries that need an account lead to the
 * login screen while settings still opens. Each click is followed by started before the next
 * click, so every entry is paired with the activity it launched.
 */
package com.pellavia.mfshop.account;

import static com.pellavia.mfshop.account.Screens.click;
import static com.pellavia.mfshop.account.Screens.follow;
import static com.pellavia.mfshop.account.Screens.open;
import static com.pellavia.mfshop.account.Screens.started;
import static com.pellavia.mfshop.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.view.AccountBalanceActivity;
import com.pellavia.mfshop.view.AccountManagementActivity;
import com.pellavia.mfshop.view.AddressListActivity;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.CollectlListActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.MessageActivity;
import com.pellavia.mfshop.view.MyOrderActivity;
import com.pellavia.mfshop.view.PersonalInformationActivity;
import com.pellavia.mfshop.view.RefundListActivity;
import com.pellavia.mfshop.view.SettingActivity;
import com.pellavia.mfshop.view.UpdataPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    private static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        // Index 4 is the fifth child of the tab bar, the one these tests treat as the Mine tab.
        click(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4));
        return main;
    }

    @Test
    public void mineTabShowsTheProfileFromTheServerAndOpensItsEntries() {
        ShopServerRule.login("test", "123456");
        // The nickname is changed through the API before the tab opens, so the tab can show it
        // only by fetching the profile from the server.
        UserInfoEntity changed = UserInfoHelper.getInstance().getUserInfo();
        changed.nick_name = "新昵称";
        // toBlocking().first() waits for the reply, so the change is stored before the screen is
        // built.
        ApiHelper.modifyUser(changed).toBlocking().first();

        MainActivity main = mineTab();
        ShopServerRule.waitFor(() -> text(main, R.id.username_tv).equals("新昵称"));

        click(main, R.id.my_follow_ly);
        started(main, CollectlListActivity.class);
        click(main, R.id.my_bouns_ly);
        assertTrue(started(main, BounsActivity.class).getBooleanExtra("isMyBounds", false));
        click(main, R.id.wait_payment_ly);
        // Each order entry starts MyOrderActivity with a different TYPE constant in DATA_KEY; -1
        // is only the fallback for a missing extra.
        assertEquals(MyOrderActivity.TYPE_1, started(main, MyOrderActivity.class).getIntExtra("DATA_KEY", -1));
        click(main, R.id.wait_receive_ly);
        assertEquals(MyOrderActivity.TYPE_3, started(main, MyOrderActivity.class).getIntExtra("DATA_KEY", -1));
        click(main, R.id.wait_comment_ly);
        assertEquals(MyOrderActivity.TYPE_4, started(main, MyOrderActivity.class).getIntExtra("DATA_KEY", -1));
        click(main, R.id.refund_ly);
        started(main, RefundListActivity.class);
        click(main, R.id.message_fy);
        started(main, MessageActivity.class);
        click(main, R.id.setting_img);
        started(main, SettingActivity.class);
        click(main, R.id.info_ly);
        started(main, AccountManagementActivity.class);
    }

    @Test
    public void loggedOutTheMineTabAsksToLogIn() {
        MainActivity main = mineTab();
        assertEquals("登录/注册", text(main, R.id.username_tv));

        // When logged out, each of these five entries starts LoginActivity instead of its own
        // screen.
        for (int entry : new int[]{R.id.info_ly, R.id.wait_receive_ly, R.id.refund_ly, R.id.my_follow_ly, R.id.my_bouns_ly}) {
            click(main, entry);
            started(main, LoginActivity.class);
        }
        click(main, R.id.setting_img);
        // Settings opens without an account.
        started(main, SettingActivity.class);
    }

    @Test
    public void accountManagementShowsTheProfileAndOpensItsScreens() {
        ShopServerRule.login("test", "123456");
        AccountManagementActivity account = open(AccountManagementActivity.class);

        assertEquals("test", text(account, R.id.user_name_tv));
        assertEquals("测试用户", text(account, R.id.nick_name_tv));
        assertEquals("￥5000.00", text(account, R.id.account_balance_tv));
        // The sex icon is visible for the seeded profile.
        assertEquals(View.VISIBLE, account.findViewById(R.id.sex_img).getVisibility());

        click(account, R.id.mine_ly);
        started(account, PersonalInformationActivity.class);
        click(account, R.id.address_ly);
        started(account, AddressListActivity.class);
        click(account, R.id.account_ly);
        // The password entry opens UpdataPwdActivity and passes the title it shows as a "title"
        // extra.
        assertEquals("修改密码", started(account, UpdataPwdActivity.class).getStringExtra("title"));
        click(account, R.id.balance_ly);
        // follow returns the balance screen the click started, which shows the same seeded
        // balance.
        AccountBalanceActivity balance = follow(account, AccountBalanceActivity.class);
        assertEquals("￥5000.00", text(balance, R.id.account_balance_tv));
    }
}
