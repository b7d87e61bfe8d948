/*
 * Drives the discover feed in Robolectric against the ShopServerRule backend. It logs in, opens
 * the third feed item's details, follows its first comment into the reply screen, likes a reply
 * and the comment, posts a reply and opens that reply. The find package's Screens helpers do the
 * taps, layout passes and text reads. Each step waits with ShopServerRule.waitFor before
 * asserting, because requests finish asynchronously. Later steps read the same CommentActivity, so
 * the order of the likes and the reply decides the counts asserted.
 */
package com.pellavia.mfshop.find;

import static com.pellavia.mfshop.find.Screens.click;
import static com.pellavia.mfshop.find.Screens.row;
import static com.pellavia.mfshop.find.Screens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.view.CommentActivity;
import com.pellavia.mfshop.view.FindDetailsActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void commentScreenListsRepliesLikesThemAndAddsAReply() {
        // Logs in before any activity is built, so the screens created below start with a session.
        ShopServerRule.login("test", "123456");
        MainActivity main = Screens.feed();
        // Row index 2 is the third feed item. Tapping its content_ly area is what must start
        // FindDetailsActivity, since follow throws unless that activity was started last.
        click(row(main, R.id.find_list, 2).findViewById(R.id.content_ly));
        FindDetailsActivity details = Screens.follow(main, FindDetailsActivity.class);
        // The details screen loads its comments asynchronously; waiting for exactly two keeps row
        // 0 from being read while the list is still empty.
        ShopServerRule.waitFor(() -> Screens.data(details, R.id.comment_list).getCount() == 2);
        assertEquals("1", text(row(details, R.id.comment_list, 0), R.id.msg_number_tv));

        // The first comment opens in CommentActivity, whose header shows that comment and whose
        // list holds its replies.
        click(row(details, R.id.comment_list, 0).findViewById(R.id.content_ly));
        CommentActivity comment = Screens.follow(details, CommentActivity.class);
        ShopServerRule.waitFor(() -> Screens.data(comment, R.id.comment_list).getCount() == 1);
        assertEquals("看起来真不错，是哪座山？", text(comment, R.id.content_tv));
        assertEquals("1", text(comment, R.id.up_number_tv));
        assertEquals("是香山，秋天去最好看。", text(row(comment, R.id.comment_list, 0), R.id.content_tv));

        // follow_ly inside a reply row likes that reply. The toast is read only after the row's
        // count reaches 1, because the toast comes with the server's answer.
        click(row(comment, R.id.comment_list, 0).findViewById(R.id.follow_ly));
        ShopServerRule.waitFor(() -> "1".equals(text(row(comment, R.id.comment_list, 0), R.id.up_number_tv)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The same id outside the list likes the header comment, whose count rises from 1 to 2.
        click(comment.findViewById(R.id.follow_ly));
        ShopServerRule.waitFor(() -> "2".equals(text(comment, R.id.up_number_tv)));

        ((EditText) comment.findViewById(R.id.comment_edt)).setText("我也想去看看红叶");
        // Sending appends the reply at list index 1 and raises the header's reply count to 2.
        click(comment.findViewById(R.id.send_img));
        ShopServerRule.waitFor(() -> Screens.data(comment, R.id.comment_list).getCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(comment, R.id.msg_number_tv));
        assertEquals("我也想去看看红叶", text(row(comment, R.id.comment_list, 1), R.id.content_tv));
        // A blocking API call checks that the server also returns two items, not only the adapter.
        assertEquals(2, ApiHelper.getComments("1", "0").toBlocking().first().getData().size());

        // Tapping the new reply opens another CommentActivity with that reply as its header.
        click(row(comment, R.id.comment_list, 1).findViewById(R.id.content_ly));
        CommentActivity nested = Screens.follow(comment, CommentActivity.class);
        assertEquals("我也想去看看红叶", text(nested, R.id.content_tv));
    }
}
