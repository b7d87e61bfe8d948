/*
 * Checks the shop API client against the server behind ShopServerRule. A login with the right
 * password answers code 1 with a non-empty key, and a wrong one answers another code with a
 * message. After the server's expireSessions call, a request made with the old key still answers
 * code 1 and leaves a different key in the client.
 */
package com.pellavia.mfshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.http.entity.LoginEntity;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void loginChecksThePassword() {
        WrapperRspEntity<LoginEntity> ok = ApiHelper.login("test", "123456").toBlocking().first();
        assertEquals(1, ok.getCode());
        assertFalse(TextUtils.isEmpty(ok.getData().key));

        WrapperRspEntity<LoginEntity> bad = ApiHelper.login("test", "654321").toBlocking().first();
        assertNotEquals(1, bad.getCode());
        assertFalse(TextUtils.isEmpty(bad.getMsg()));
    }

    @Test
    public void expiredKeyLogsInAgainAndReplaysTheRequest() {
        ShopServerRule.login("test", "123456");
        // The key is read right after logging in so the last assertion can tell whether the client
        // ended up with a new one.
        String oldKey = ApiHelper.getkey();

        server.get().expireSessions();
        // getUserinfo is sent with the stale key, and code 1 shows that the client got past the
        // expired session instead of returning the failure.
        WrapperRspEntity<List<UserInfoEntity>> info = ApiHelper.getUserinfo().toBlocking().first();

        assertEquals(1, info.getCode());
        assertNotEquals(oldKey, ApiHelper.getkey());
    }
}
