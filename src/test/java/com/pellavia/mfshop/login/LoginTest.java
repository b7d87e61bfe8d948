/*
 * Checks password sign-in and the sign-in screen's guards in Robolectric, using the login
 * package's Screens helpers to open activities, type, tap and wait for toasts. The first test goes
 * from the main screen's fifth tab into LoginActivity and back, then checks the saved account and
 * the tab header. The second checks when the login button is enabled and what a wrong password
 * does. The third taps each third-party button and expects a cancelled sign-in. Results arrive
 * asynchronously, so assertions wait through ShopServerRule.waitFor.
 */
package com.pellavia.mfshop.login;

import static com.pellavia.mfshop.login.Screens.next;
import static com.pellavia.mfshop.login.Screens.open;
import static com.pellavia.mfshop.login.Screens.tap;
import static com.pellavia.mfshop.login.Screens.text;
import static com.pellavia.mfshop.login.Screens.toast;
import static com.pellavia.mfshop.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void passwordLoginClosesTheScreenAndTheMineTabShowsTheUser() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4).performClick();
        // Child 4 of the tab bar shows the mine header, which holds the logged-out text while no
        // session exists.
        ShopServerRule.waitFor(() -> "登录/注册".equals(text(main, R.id.username_tv)));

        tap(main, R.id.info_ly);
        // next waits for the intent main started, so LoginActivity is built from exactly that
        // intent.
        LoginActivity login = open(LoginActivity.class, next(main));
        type(login, R.id.account_edt, "test");
        type(login, R.id.password_edt, "123456");
        tap(login, R.id.login_btn);

        // Waiting on isFinishing ties the check to the server's reply, since the screen closes
        // only on success.
        ShopServerRule.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("test", SystemConfig.getInstance().getAccount());
        // The main screen is not reopened; its header changes in place to the display name the
        // server gives for account test.
        ShopServerRule.waitFor(() -> "测试用户".equals(text(main, R.id.username_tv)));
    }

    @Test
    public void loginButtonNeedsBothFieldsAndAWrongPasswordShowsTheServerMessage() {
        // The button stays disabled until both fields have text, and clearing either one disables
        // it again.
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.account_edt, "test");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.password_edt, "654321");
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());

        // The server rejects the password: its message is toasted, the screen stays open and no
        // session is stored.
        tap(login, R.id.login_btn);
        toast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(LoginConfig.getInstance().isLogin());

        type(login, R.id.account_edt, "");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void thirdPartyButtonsSaySignInWasCancelledAndStayLoggedOut() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The toast log is reset before each button, so a previous button's toast cannot satisfy
        // the wait.
        for (int button : new int[]{R.id.wx_login_ly, R.id.wb_login_ly, R.id.qq_login_ly}) {
            ShadowToast.reset();
            tap(login, button);
            ShopServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Only the message's ending is compared, so any text before it is accepted.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("取消登录"));
            assertFalse(login.isFinishing());
            assertFalse(LoginConfig.getInstance().isLogin());
        }
    }
}
