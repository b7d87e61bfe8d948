/*
 * Tests the feed tab of MainActivity against the shop server, which starts with three posts. It
 * covers the newest-first order and the counts on each row, and likes that toggle on and off,
 * checked both on screen and on the server through ApiHelper. It also covers pull to refresh,
 * loading more posts when the list end is shown, the error view with retry when the first load
 * fails, and the login screen for a like without a signed-in user.
 */
package com.pellavia.mfshop.find;

import static com.pellavia.mfshop.find.Screens.click;
import static com.pellavia.mfshop.find.Screens.row;
import static com.pellavia.mfshop.find.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void feedListsPostsNewestFirstAndLikeChangesTheRowCount() {
        ShopServerRule.login("test", "123456");
        MainActivity main = Screens.feed();

        // The server's three posts, newest first.
        assertEquals(3, Screens.data(main, R.id.find_list).getCount());
        View first = row(main, R.id.find_list, 0);
        assertEquals("分享一款好喝的龙井茶", text(first, R.id.title_tv));
        assertEquals("0", text(first, R.id.up_number_tv));
        View last = row(main, R.id.find_list, 2);
        assertEquals("周末去爬山，风景太美了", text(last, R.id.title_tv));
        assertEquals("3", text(last, R.id.msg_number_tv));

        click(first.findViewById(R.id.follow_ly));
        ShopServerRule.waitFor(() -> "1".equals(text(row(main, R.id.find_list, 0), R.id.up_number_tv)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The first row is the post with id "3"; reading it back from the server shows the like
        // was stored, not just drawn.
        assertEquals(1, ApiHelper.findDetails("3").toBlocking().first().getData().love);

        // A second tap on the same button withdraws the like, taking both the row and the server
        // back to 0.
        click(row(main, R.id.find_list, 0).findViewById(R.id.follow_ly));
        ShopServerRule.waitFor(() -> "0".equals(text(row(main, R.id.find_list, 0), R.id.up_number_tv)));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ApiHelper.findDetails("3").toBlocking().first().getData().love);
    }

    @Test
    public void pullToRefreshLoadsTheFeedAgain() throws InterruptedException {
        ShopServerRule.login("test", "123456");
        MainActivity main = Screens.feed();
        // Added after the feed has loaded, so the new post can only appear through a refresh;
        // toBlocking().first() waits for the server to accept it.
        ApiHelper.addFind("测试内容", "刷新后出现的动态", null).toBlocking().first();

        View feed = main.findViewById(R.id.find_list);
        // The refresh layout is found as the nearest JdRefreshLayout ancestor of the list rather
        // than by id.
        while (!(feed instanceof JdRefreshLayout)) {
            feed = (View) feed.getParent();
        }
        JdRefreshLayout refresh = (JdRefreshLayout) feed;
        refresh.autoRefresh(true);
        // the refresh animation posts itself again at once, so idling never ends: move the clock on frame by frame
        for (int i = 0; i < 1000 && (refresh.isRefreshing() || Screens.data(main, R.id.find_list).getCount() != 4); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int task = 0; task < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Real time passes too, so the server's reply has time to come back for the looper to
            // deliver.
            Thread.sleep(10);
        }
        assertFalse(refresh.isRefreshing());
        assertEquals("刷新后出现的动态", text(row(main, R.id.find_list, 0), R.id.title_tv));
    }

    @Test
    public void feedLoadsTheNextPageWhenTheListEndIsShown() {
        ShopServerRule.login("test", "123456");
        // With the three seeded posts the server now holds 11.
        for (int i = 1; i <= 8; i++) {
            ApiHelper.addFind("测试内容", "第" + i + "篇测试动态", null).toBlocking().first();
        }
        MainActivity main = Screens.feed();
        // Asking for row index 9 brings the list end into view, which should make the list fetch
        // the next page.
        row(main, R.id.find_list, 9);
        ShopServerRule.waitFor(() -> Screens.data(main, R.id.find_list).getCount() == 11);
        // The oldest seeded post, index 2 among the first three, moves to index 10 behind the
        // eight newer ones.
        assertEquals("周末去爬山，风景太美了", text(row(main, R.id.find_list, 10), R.id.title_tv));
    }

    @Test
    public void firstPageFailureShowsTheErrorViewAndRetryLoads() {
        // Port 1 on localhost gets no answer, so the feed's first page load fails.
        System.setProperty("mfshop.server", "http://127.0.0.1:1");
        // openFeedTab is used here rather than feed, as the feed's data never arrives.
        MainActivity main = Screens.openFeedTab();
        MultiStateView state = main.findViewById(R.id.multiStateView);
        View error = state.getView(MultiStateView.VIEW_STATE_ERROR);
        ShopServerRule.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The retry only succeeds if the address is read again when the new request is made.
        System.setProperty("mfshop.server", server.get().url());
        click(error.findViewById(R.id.error_btn));
        ShopServerRule.waitFor(() -> Screens.data(main, R.id.find_list).getCount() == 3);
        // Once the retry has loaded, the error view is hidden again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void likeWithoutLoginOpensLogin() {
        MainActivity main = Screens.feed();
        click(row(main, R.id.find_list, 0).findViewById(R.id.follow_ly));
        Screens.follow(main, LoginActivity.class);
    }
}
