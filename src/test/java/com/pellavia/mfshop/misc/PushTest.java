/*
 * Robolectric tests of routing from a push notification. Each test starts TestActivity with the
 * notification's extra JSON the way the push SDK does. The routing screen must finish during
 * setup, after it has started the target screens. started then drains every screen it started and
 * requires the exact count. A coupon push (type 1) opens the main screen and then the coupon list,
 * which is checked against the server's data. Unparsable JSON, type 5 and type 2 each end in the
 * main screen.
 */
package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.jpush.TestActivity;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** The push SDK opens the routing screen with the notification's extra JSON; it closes once it has routed. */
    private static TestActivity openPush(String extra) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        TestActivity routing = Robolectric.buildActivity(TestActivity.class, push).setup().get();
        // Routing happens during creation, so by the end of setup the screen must already be
        // finishing.
        assertTrue(routing.isFinishing());
        return routing;
    }

    /** Started screens, oldest first. */
    private static Intent[] started(TestActivity from, int count) {
        Intent[] intents = new Intent[count];
        // The loop fills the array from the end, because each call yields the most recent
        // remaining start; index 0 therefore ends up holding the oldest.
        for (int i = count - 1; i >= 0; i--) {
            intents[i] = shadowOf(from).getNextStartedActivity();
        }
        // A further start would mean more screens were opened than the test expects.
        assertNull(shadowOf(from).getNextStartedActivity());
        return intents;
    }

    @Test
    public void couponPushOpensMainThenMyCoupons() {
        ShopServerRule.login("test", "123456");
        Intent[] opened = started(openPush("{\"type\":1}"), 2);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(BounsActivity.class.getName(), opened[1].getComponent().getClassName());

        BounsActivity coupons = Robolectric.buildActivity(BounsActivity.class, opened[1]).setup().get();
        assertEquals("我的红包", ((TextView) coupons.findViewById(R.id.top_title_tv)).getText().toString());
        RecyclerView rows = ((EasyRecyclerView) coupons.findViewById(R.id.distribution_list)).getRecyclerView();
        // The expected row count comes straight from the API for the logged-in user. It must be
        // positive, or the wait below would pass with an empty list.
        int mine = ApiHelper.getBouns(true, null).toBlocking().first().getData().size();
        assertTrue(mine > 0);
        ShopServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= mine);
    }

    @Test
    public void otherPushesOpenTheMainScreen() {
        // Text that is not JSON still ends on the main screen, and the parse failure is logged
        // under the JPush tag.
        Intent[] opened = started(openPush("not json"), 1);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(log -> log.msg.equals("极光推送json解析错误")));

        opened = started(openPush("{\"type\":5}"), 2);
        assertEquals(MainActivity.class.getName(), opened[1].getComponent().getClassName());
        // Here the main screen is the second start, and it carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((opened[1].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The only assertion for type 2 is inside started: exactly one screen and nothing more.
        started(openPush("{\"type\":2}"), 1);
    }
}
