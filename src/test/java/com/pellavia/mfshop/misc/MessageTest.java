/*
 * Robolectric test of the message list on the main screen. A tap on the message tab while logged
 * out starts LoginActivity; after login the same tap starts MessageActivity, which is built from
 * the recorded intent. The test waits for the server's messages to fill the list and lays the list
 * out so rows exist. It then checks titles and formatted times in newest-first order, and checks
 * that tapping a row opens HtmlActivity on that message's article page.
 */
package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.HtmlActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void messagesListNewestFirstAndOpenTheirPage() {
        MainActivity main = Screens.openMain(R.id.message_ly);
        Screens.tapOpens(main, main.findViewById(R.id.message_ly), LoginActivity.class);

        ShopServerRule.login("test", "123456");
        Intent open = Screens.tapOpens(main, main.findViewById(R.id.message_ly), MessageActivity.class);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        EasyRecyclerView list = messages.findViewById(R.id.message_list);
        RecyclerView rows = list.getRecyclerView();
        // The list fills asynchronously from the server, so the adapter may not exist yet when the
        // screen is set up.
        ShopServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        // Rows become child views only after measure and layout; 1600 pixels of height is enough
        // for all three rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);

        String[] titles = {"双十二大促活动开始啦", "平台服务协议更新通知", "新人专享红包已发放"};
        // Times are seconds since the epoch, in descending order, so they are multiplied by 1000
        // for Date. The formatter uses the JVM's default time zone, so the expected text is
        // computed instead of written out.
        long[] times = {1796800000L, 1795000000L, 1793000000L};
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        for (int i = 0; i < titles.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
            assertEquals(format.format(new Date(times[i] * 1000)), ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
        }

        // The second row is the message whose page is article 2 in the URL checked below.
        Intent page = Screens.tapOpens(messages, rows.getChildAt(1), HtmlActivity.class);
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals("消息详情", ((TextView) html.findViewById(R.id.top_title_tv)).getText().toString());
        WebView web = html.findViewById(R.id.html_web_view);
        assertEquals(server.get().url() + "/shopapi/index.php/article/2", shadowOf(web).getLastLoadedUrl());
    }
}
