/*
 * Opens the goods details screen for seeded goods ids and checks what it shows and what its
 * buttons do. It covers name, price, pages and reviews, the toast for missing goods, and add to
 * cart both logged out and logged in, with the cart read back through ApiHelper. It also covers
 * attribute tag choice, buy now passing the chosen line to order confirmation, follow and unfollow
 * with an open favourites list, and share. Popups are always read from the application's latest
 * popup window, so each helper call sees the popup showing at that moment.
 */
package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.view.CollectlListActivity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Polls, laying out the decor view each time, until the goods name view exists or some toast
     * has appeared. The toast branch lets missing goods such as 999 return instead of waiting for
     * a name that never comes.
     */
    private static GoodsDetailsActivity open(String id) {
        GoodsDetailsActivity details = Screens.start(GoodsDetailsActivity.class,
                GoodsDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), id));
        ShopServerRule.waitFor(() -> {
            Screens.layout(details.getWindow().getDecorView());
            return details.findViewById(R.id.goods_name_tv) != null || ShadowToast.getTextOfLatestToast() != null;
        });
        return details;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The popup shown last: its view. */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails on a popup that was already dismissed instead of reading a stale view; if no popup
        // was ever shown, the call on null throws.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Chooses the value at that place of the attribute at that place in the attributes popup. */
    private static void choose(int attr, int value) {
        // attr picks the row in attrs_list and value picks the tag inside that row's all_list; the
        // popup is looked up anew on each call.
        View row = Screens.rows(popup().findViewById(R.id.attrs_list)).get(attr);
        ((ViewGroup) row.findViewById(R.id.all_list)).getChildAt(value).performClick();
    }

    /**
     * Depth-first walk that collects every view of the type, the given view included, in child
     * order. For the tab titles that order decides which title index 2 is.
     */
    private static void views(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void goodsDetailsShowTheGoodsItsPagesAndReviews() {
        GoodsDetailsActivity details = open("101");
        View root = details.getWindow().getDecorView();
        assertEquals("纯棉圆领T恤", text(root, R.id.goods_name_tv));
        assertEquals("59", text(root, R.id.goods_price_tv));
        assertEquals(".00", text(root, R.id.goods_price2_tv));
        assertEquals("2", text(root, R.id.number2_tv));
        assertEquals("一件", text(root, R.id.attrs_tv));
        // The intro and spec pages are WebViews found by type, not id; containsAll ignores their
        // order and any extra WebViews.
        List<View> webs = new ArrayList<>();
        views(root, WebView.class, webs);
        List<String> pages = new ArrayList<>();
        for (View web : webs) {
            pages.add(shadowOf((WebView) web).getLastLoadedUrl());
        }
        String base = server.get().url() + "/shopapi/index.php/goods/";
        assertTrue(pages.toString(), pages.containsAll(Arrays.asList(base + "intro/101", base + "spec/101")));

        List<View> titles = new ArrayList<>();
        // The third TextView under the tab layout, in depth order, is the one clicked to reach the
        // reviews.
        views(details.findViewById(R.id.tab), TextView.class, titles);
        titles.get(2).performClick();
        EasyRecyclerView reviews = details.findViewById(R.id.evaluate_list);
        Screens.await(Arrays.asList("李四", "匿名用户"), () -> Screens.texts(reviews, R.id.nick_name_tv));
        List<View> rows = Screens.rows(reviews);
        // The first review carries both its text and the shop's reply, so allTexts of its row must
        // find both.
        assertTrue(Screens.allTexts(rows.get(0)).containsAll(Arrays.asList("面料很舒服，尺码标准，洗了也不变形。", "感谢您的支持，欢迎再次光临！")));
        assertTrue(Screens.allTexts(rows.get(1)).contains("颜色和图片有点色差，其他还行。"));
    }

    @Test
    public void goodsThatAreGoneSaySoAndKeepTheButtonsIdle() {
        GoodsDetailsActivity details = open("999");
        assertEquals("获取商品详情失败!", ShadowToast.getTextOfLatestToast());
        // With the details failed, tapping add to cart starts no screen.
        Screens.tap(details.findViewById(R.id.add_cat_tv));
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void addToCartStoresTheLineAndCountsItWhileLoggedOutItAsksToLogIn() {
        GoodsDetailsActivity details = open("105");
        Screens.tap(details.findViewById(R.id.add_cat_tv));
        // Logged out, add to cart starts LoginActivity instead of showing the attributes popup.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        ShopServerRule.login("test", "123456");
        // Opened anew after login so the screen starts in the logged-in state; the badge is hidden
        // until something is added.
        details = open("105");
        TextView badge = details.findViewById(R.id.cat_number_tv);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        Screens.tap(details.findViewById(R.id.add_cat_tv));
        assertEquals("蓝牙耳机", text(popup(), R.id.title_tv));
        // Takes the second value of the first attribute; jia_tv then raises the count from 1 to 2.
        choose(0, 1);
        Screens.tap(popup().findViewById(R.id.jia_tv));
        assertEquals("2", text(popup(), R.id.number_tv));
        Screens.tap(popup().findViewById(R.id.ok_tv));
        Screens.await("加入购物车成功", ShadowToast::getTextOfLatestToast);
        // the seeded cart holds 3, the badge counts the cart again
        Screens.await("5", () -> badge.getText().toString());
        // attrs_tv sums up the choice as count then attribute text; startsWith allows whatever
        // follows.
        assertTrue(text(details.getWindow().getDecorView(), R.id.attrs_tv).startsWith("2件 ,黑色"));
        boolean stored = false;
        for (ShopCartEntity line : ApiHelper.getCartList().toBlocking().first().getData()) {
            // OR-ed over every cart line, so any single line matching goods 105, number 2 and
            // attribute ids [1013] together passes.
            stored |= line.goods_id.equals("105") && line.number == 2 && line.attrvalue_id.equals("[1013]");
        }
        assertTrue(stored);
    }

    /** Which tags of the attribute at that place the attributes popup shows as chosen. */
    private static List<Integer> chosen(int attr) {
        // Indexes of the tags shown as chosen in that attribute's row of the current popup.
        return Screens.chosenTags(Screens.rows(popup().findViewById(R.id.attrs_list)).get(attr));
    }

    @Test
    public void attributeTagsShowTheChoiceAndADroppedDefaultStaysDropped() {
        GoodsDetailsActivity details = open("105");
        Screens.tap(details.findViewById(R.id.attrs_ly));
        // Opened through attrs_ly, the popup shows the first tag chosen by default; tapping tag 1
        // moves the choice, and tapping it again leaves none chosen.
        assertEquals(Arrays.asList(0), chosen(0));
        choose(0, 1);
        assertEquals(Arrays.asList(1), chosen(0));
        choose(0, 1);
        assertEquals(Arrays.asList(), chosen(0));
        Screens.tap(popup().findViewById(R.id.ok_tv));
        // Confirming with no tag chosen leaves only 1件, so the dropped default was not put back.
        assertEquals("1件", text(details.getWindow().getDecorView(), R.id.attrs_tv));
    }

    @Test
    public void buyNowGoesToConfirmTheChosenLine() {
        ShopServerRule.login("test", "123456");
        GoodsDetailsActivity details = open("108");
        Screens.tap(details.findViewById(R.id.buy_now_tv));
        assertEquals("￥168.00", text(popup(), R.id.price_tv));
        choose(0, 1);
        // The popup's price follows the chosen value of goods 108: ￥168.00 with the default and
        // ￥318.00 after tag 1 of the first attribute.
        assertEquals("￥318.00", text(popup(), R.id.price_tv));
        Screens.tap(popup().findViewById(R.id.ok_tv));
        Intent confirm = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy now skips the cart: the confirm screen gets goods id and count joined by a dash, the
        // chosen attribute ids, and intentType 1.
        assertEquals("108-1", confirm.getStringExtra("goodsIdNumber"));
        assertEquals("[1015]", confirm.getStringExtra("goodsAttStr"));
        assertEquals("1", confirm.getStringExtra("intentType"));
    }

    @Test
    public void followAndUnfollowChangeTheHeartAndTheFavourites() {
        ShopServerRule.login("test", "123456");
        // Started first and left open, so the later waits on followed show whether it reloaded
        // after follow changes made on the details screen.
        CollectlListActivity favourites = Screens.start(CollectlListActivity.class, null);
        EasyRecyclerView followed = favourites.findViewById(R.id.goods_list);
        Screens.await(Arrays.asList("智能手机X1", "西湖龙井"), () -> Screens.texts(followed, R.id.goods_name_tv));

        GoodsDetailsActivity details = open("105");
        ImageView heart = details.findViewById(R.id.follow_img);
        // getCreatedFromResId tells which drawable the heart was made from: ic_follow while the
        // goods are not followed.
        assertEquals(R.drawable.ic_follow, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Screens.tap(details.findViewById(R.id.follow_fy));
        Screens.await("关注成功", ShadowToast::getTextOfLatestToast);
        assertEquals(R.drawable.ic_follow_select, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // the open favourites list hears of it and loads again
        Screens.await(Arrays.asList("蓝牙耳机", "智能手机X1", "西湖龙井"), () -> Screens.texts(followed, R.id.goods_name_tv));

        Screens.tap(details.findViewById(R.id.follow_fy));
        // Unfollowing reverses both the heart and the favourites list, back to the two seeded
        // goods.
        Screens.await("已取消关注", ShadowToast::getTextOfLatestToast);
        assertEquals(R.drawable.ic_follow, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Screens.await(Arrays.asList("智能手机X1", "西湖龙井"), () -> Screens.texts(followed, R.id.goods_name_tv));
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheOutcome() {
        // Sharing needs no login.
        GoodsDetailsActivity details = open("106");
        Screens.tap(details.findViewById(R.id.share_img));
        View share = popup();
        share.findViewById(R.id.share_qq_tv).performClick();
        // Tapping the QQ entry ends with 分享已取消 and dismisses the share popup.
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
