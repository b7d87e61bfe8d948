/*
 * Checks what the app does after the server expires sessions, and what the main shell shows after
 * login. expireSessions is called once a session exists, so the next request meets an expired one.
 * The tests then check three outcomes: a stored password signs in again with a new key, a stored
 * third-party uid and mode sign in again, or a wrong stored password ends in a local logout.
 * Another test checks that the cart badge shows the server's count.
 */
package com.pellavia.mfshop.login;

import static com.pellavia.mfshop.login.Screens.open;
import static com.pellavia.mfshop.login.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.adapter.ShopCartAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.ShopCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Session refresh on -210/-220 and the main shell after login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void expiredSessionLogsInAgainAndTheCartShowsItsLines() {
        ShopServerRule.login("test", "123456");
        // The key from before expiry is kept, to prove further down that a new one was issued.
        String oldKey = ApiHelper.getkey();
        server.get().expireSessions();

        ShopCartActivity cart = open(ShopCartActivity.class, new Intent());
        EasyRecyclerView list = cart.findViewById(R.id.goods_list);
        ShopCartAdapter adapter = (ShopCartAdapter) list.getRecyclerView().getAdapter();
        // Opening the cart sends a request that meets the expired session; two lines arriving
        // means it succeeded after a fresh login.
        ShopServerRule.waitFor(() -> adapter.getCount() == 2);

        assertEquals("纯棉圆领T恤", adapter.getItem(0).goods_name);
        assertEquals("坚果礼盒", adapter.getItem(1).goods_name);
        assertNotEquals(oldKey, ApiHelper.getkey());
    }

    @Test
    public void expiredThirdPartySessionSignsInAgainByUidAndType() {
        // Stores the account and login mode, then a session from a direct third-party login. The
        // refresh therefore has to go by uid and type, since no password is stored.
        SystemConfig.getInstance().putAccount("wx1001");
        SystemConfig.getInstance().putLoginMode("weixin");
        LoginConfig.getInstance().putLoginInfo(
                ApiHelper.thirdPartyLogin("wx1001", "微信用户", "男", "", "weixin").toBlocking().first().getData());
        server.get().expireSessions();

        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4).performClick();

        // The mine tab showing the third-party user's name means the new sign-in worked.
        ShopServerRule.waitFor(() -> "微信用户".equals(text(main, R.id.username_tv)));
        assertTrue(LoginConfig.getInstance().isLogin());
    }

    @Test
    public void cartBadgeShowsTheServerCount() {
        ShopServerRule.login("test", "123456");

        MainActivity main = open(MainActivity.class, new Intent());
        View cartTab = ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(3);
        TextView badge = cartTab.findViewById(R.id.only_icon_messages_tv);
        ShopServerRule.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge text is the server's count written as a string.
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void failedProfileFetchLogsOutLocally() {
        ShopServerRule.login("test", "123456");
        // the password was changed on another device: the session expires and logging in again fails
        SystemConfig.getInstance().putPwd("654321");
        server.get().expireSessions();

        MainActivity main = open(MainActivity.class, new Intent());
        // a request still running beside the profile may take the failed refresh first, or toast after it
        ShopServerRule.waitFor(() -> ShadowToast.showedToast("请先登录") || ShadowToast.showedToast("登录已过期，请重新登录"));
        // Whichever toast appeared, the local session is cleared.
        assertFalse(LoginConfig.getInstance().isLogin());

        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4).performClick();
        // The mine tab then falls back to the logged-out header.
        ShopServerRule.waitFor(() -> "登录/注册".equals(text(main, R.id.username_tv)));
    }
}
