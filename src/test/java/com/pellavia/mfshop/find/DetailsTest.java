/*
 * Tests FindDetailsActivity, opened by tapping a post in the feed tab. It covers showing the post
 * and its comments, liking the post and a comment, the checks on a new comment, and the login
 * screen that each action opens when no user is signed in. The find package's Screens helpers open
 * the feed, tap views, read rows and texts, and take the activity a tap started.
 * ShopServerRule.login signs a user in before the feed opens.
 */
package com.pellavia.mfshop.find;

import static com.pellavia.mfshop.find.Screens.click;
import static com.pellavia.mfshop.find.Screens.row;
import static com.pellavia.mfshop.find.Screens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.FindDetailsActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Taps the row's content area rather than the whole row. It then waits until both the comments
     * and the title have loaded, since they arrive separately.
     */
    private static FindDetailsActivity open(MainActivity main, int feedRow) {
        click(row(main, R.id.find_list, feedRow).findViewById(R.id.content_ly));
        FindDetailsActivity details = Screens.follow(main, FindDetailsActivity.class);
        ShopServerRule.waitFor(() -> Screens.data(details, R.id.comment_list).getCount() > 0
                && !text(details, R.id.title_tv).isEmpty());
        return details;
    }

    @Test
    public void detailsShowPostAndCommentsAndALikeThereUpdatesTheTappedFeedRow() {
        ShopServerRule.login("test", "123456");
        MainActivity main = Screens.feed();
        // Row 1 is the second post in the feed's newest-first order.
        FindDetailsActivity details = open(main, 1);

        assertEquals("新买的T恤很舒服，推荐", text(details, R.id.title_tv));
        assertEquals("1", text(details, R.id.up_number_tv));
        assertEquals("链接发一下，我也想买一件", text(row(details, R.id.comment_list, 0), R.id.content_tv));

        // The post's like count goes from 1 to 2 after the server answers.
        click(details.findViewById(R.id.follow_ly));
        ShopServerRule.waitFor(() -> "2".equals(text(details, R.id.up_number_tv)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The feed behind the details updates only the tapped row: row 1 now shows 2, while row 0
        // keeps 0.
        assertEquals("2", text(row(main, R.id.find_list, 1), R.id.up_number_tv));
        assertEquals("0", text(row(main, R.id.find_list, 0), R.id.up_number_tv));

        click(row(details, R.id.comment_list, 0).findViewById(R.id.follow_ly));
        // A comment's own like button updates that comment row's count.
        ShopServerRule.waitFor(() -> "1".equals(text(row(details, R.id.comment_list, 0), R.id.up_number_tv)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentIsCheckedThenAddedToTheList() {
        ShopServerRule.login("test", "123456");
        FindDetailsActivity details = open(Screens.feed(), 1);
        EditText input = details.findViewById(R.id.comment_edt);

        click(details.findViewById(R.id.send_img));
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // Four characters are refused as too short, and the list still holds only the one existing
        // comment.
        input.setText("好看好看");
        click(details.findViewById(R.id.send_img));
        assertEquals("评论要在5个字以上哟~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Screens.data(details, R.id.comment_list).getCount());

        // Eight characters, counting the comma, are accepted.
        input.setText("颜色很正，已下单");
        click(details.findViewById(R.id.send_img));
        // The new comment is appended at the end, and the post's comment count goes from 1 to 2.
        ShopServerRule.waitFor(() -> Screens.data(details, R.id.comment_list).getCount() == 2
                && "2".equals(text(details, R.id.msg_number_tv)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("颜色很正，已下单", text(row(details, R.id.comment_list, 1), R.id.content_tv));
        // A sent comment clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void commentAndLikesWithoutLoginOpenLogin() {
        // No login here, so each of the three actions below leads to LoginActivity instead.
        FindDetailsActivity details = open(Screens.feed(), 1);
        ((EditText) details.findViewById(R.id.comment_edt)).setText("颜色很正，已下单");
        click(details.findViewById(R.id.send_img));
        Screens.follow(details, LoginActivity.class);
        click(details.findViewById(R.id.follow_ly));
        Screens.follow(details, LoginActivity.class);
        click(row(details, R.id.comment_list, 0).findViewById(R.id.follow_ly));
        Screens.follow(details, LoginActivity.class);
        // None of the refused actions added a comment.
        assertEquals(1, Screens.data(details, R.id.comment_list).getCount());
    }
}
