/*
 * Logs in, shows the mine tab, then logs out through SettingActivity's confirmation dialog and
 * checks every place the session showed. The main screen is not rebuilt after logout, so its
 * header, cart badge and entries must change in place. A new LoginActivity and a new
 * SettingActivity are then opened to check what stays stored. The badge View is captured before
 * logout and the same instance is read afterward, so the steps must run in this order.
 */
package com.pellavia.mfshop.login;

import static com.pellavia.mfshop.login.Screens.dialogButton;
import static com.pellavia.mfshop.login.Screens.dialogMessage;
import static com.pellavia.mfshop.login.Screens.next;
import static com.pellavia.mfshop.login.Screens.open;
import static com.pellavia.mfshop.login.Screens.tap;
import static com.pellavia.mfshop.login.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void logOutClearsTheSessionAndTheMineTabAsksToLogIn() {
        ShopServerRule.login("test", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup tabs = main.findViewById(R.id.tab);
        // Waiting for both the user name and the badge ensures they showed before logout, so their
        // later reset is a real change.
        tabs.getChildAt(4).performClick();
        ShopServerRule.waitFor(() -> "测试用户".equals(text(main, R.id.username_tv)));
        // The cart badge sits on tab child 3; this View is kept for comparison after logout.
        View badge = tabs.getChildAt(3).findViewById(R.id.only_icon_messages_tv);
        ShopServerRule.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        tap(main, R.id.setting_img);
        SettingActivity setting = open(SettingActivity.class, next(main));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.login_out_btn).getVisibility());
        // Logout asks first. dialogMessage waits for the pop-up before reading it, and
        // dialogButton taps the ok or cancel button whose text matches.
        tap(setting, R.id.login_out_btn);
        assertEquals("确定退出登录吗？", dialogMessage());
        dialogButton("确定");

        // Confirming finishes SettingActivity, clears the login flag and empties the stored
        // password, while the account stays stored.
        assertTrue(setting.isFinishing());
        assertFalse(LoginConfig.getInstance().isLogin());
        assertEquals("", SystemConfig.getInstance().getPwd());
        // the main screen hears of it at once: the mine header asks to log in, the cart badge is gone
        assertEquals("登录/注册", text(main, R.id.username_tv));
        assertEquals(View.GONE, badge.getVisibility());
        // While logged out, each entry must start LoginActivity. next consumes each intent, so
        // each loop step reads its own.
        for (int entry : new int[]{R.id.my_order_ly, R.id.my_follow_ly, R.id.info_ly}) {
            tap(main, entry);
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        }
        // the login screen offers the last account again
        LoginActivity login = open(LoginActivity.class, new Intent(main, LoginActivity.class));
        assertEquals("test", text(login, R.id.account_edt));
        assertEquals("", text(login, R.id.password_edt));

        // A SettingActivity opened after logout hides the logout button.
        SettingActivity loggedOut = open(SettingActivity.class, new Intent());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.login_out_btn).getVisibility());
    }
}
