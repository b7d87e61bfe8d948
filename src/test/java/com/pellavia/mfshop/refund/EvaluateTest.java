/*
 * Robolectric tests for reviewing a goods line of completed order 2005. The review helper opens
 * the order's details through ApplyTest.order, taps the chosen line's review button and follows to
 * the review screen; send fills the content and taps the top-right submit. One test checks that a
 * posted review appears on the goods details evaluations page and in the API with its star rank.
 * The other checks the content checks and that the server refuses a second review of the same
 * goods.
 */
package com.pellavia.mfshop.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.view.AddEvaluateActivity;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reviewing the goods of a completed order. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * line is the goods row position as a string, parsed before use; row 0 is the dress line and
     * row 1 the nut box.
     */
    private static AddEvaluateActivity review(String line) {
        OrderDetailsActivity order = ApplyTest.order("2005");
        Screens.tap(Screens.row(order, order.findViewById(R.id.goods_list), Integer.parseInt(line)).findViewById(R.id.comment_tv));
        return Screens.follow(order, AddEvaluateActivity.class);
    }

    private static void send(AddEvaluateActivity review, String content) {
        Screens.<EditText>own(review, R.id.content_edt).setText(content);
        Screens.tap(Screens.own(review, R.id.top_right_tv));
    }

    @Test
    public void reviewShowsInTheGoodsEvaluations() {
        ShopServerRule.login("test", "123456");
        AddEvaluateActivity review = review("0");
        // The fourth star sets the rank, read back as 4 from the API below.
        Screens.tap(Screens.own(review, R.id.star4_img));
        Screens.tap(Screens.own(review, R.id.niming_ly));
        send(review, "裙子很好看，面料也很舒服");
        ShopServerRule.waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        GoodsDetailsActivity goods = Screens.open(GoodsDetailsActivity.class,
                GoodsDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "103"));
        ViewPager pages = Screens.own(goods, R.id.viewpager);
        // The pager gets its adapter once the goods details load; the evaluations list lives on
        // the third page and exists only after that page is selected.
        ShopServerRule.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2);
        ShopServerRule.waitFor(() -> goods.findViewById(R.id.evaluate_list) != null);
        EasyRecyclerView evaluations = goods.findViewById(R.id.evaluate_list);
        View first = Screens.row(goods, evaluations, 0);
        assertEquals("测试用户", Screens.text(first, R.id.nick_name_tv));
        assertEquals("裙子很好看，面料也很舒服", Screens.text(first, R.id.content_tv));
        // The first comment in the goods data carries rank 4 from the fourth star.
        assertEquals(4, ApiHelper.getGoodsDetails("103").toBlocking().first().getData().comment.get(0).comment_rank);
    }

    @Test
    public void contentIsCheckedAndAGoodsIsReviewedOnce() {
        ShopServerRule.login("test", "123456");
        AddEvaluateActivity review = review("1");
        // Empty content and too-short content are each refused locally with their own toast: four
        // characters is too short, while the eleven-character text passes.
        send(review, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        send(review, "挺好吃的");
        assertEquals("评论内容长度不符合要求", ShadowToast.getTextOfLatestToast());
        send(review, "坚果很新鲜，包装也好看");
        ShopServerRule.waitFor(review::isFinishing);

        // Opening the same line's review again with valid content reaches the server, which
        // refuses a second review and leaves the screen open.
        AddEvaluateActivity twice = review("1");
        send(twice, "再来评价一次这盒坚果吧");
        ShopServerRule.waitFor(() -> "您已经评价过该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());
    }
}
