/*
 * Drives the main screen's category tab under Robolectric. It opens the second tab, waits for the
 * three top categories and checks that the first is chosen by itself. That choice shows its two
 * children, each asking for a picture, and a banner whose image opens the goods filter with the
 * best seller's name as keyword. Choosing the second top category then swaps the children, and
 * tapping a child opens the filter with that child's id.
 */
package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.GoodsFilterActivity;
import com.pellavia.mfshop.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Polls until the second-level list exists and its names include first. Waiting for a named
     * child, not just any rows, keeps it from returning while the list still shows the children of
     * the category chosen before.
     */
    private static EasyRecyclerView subList(MainActivity main, String first) {
        ShopServerRule.waitFor(() -> {
            Screens.frames(200);
            EasyRecyclerView sub = main.findViewById(R.id.category_two_list);
            return sub != null && Screens.texts(sub, R.id.name_tv).contains(first);
        });
        // Looked up again after the wait, because the lambda's local is not in scope here.
        return main.findViewById(R.id.category_two_list);
    }

    @Test
    public void categoryTabShowsTopCategoriesThenChildrenAndBannerOfTheChosenOne() {
        MainActivity main = Screens.start(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        EasyRecyclerView top = main.findViewById(R.id.category_list);
        // The top list fills asynchronously, so its row count is awaited before any names are
        // read.
        ShopServerRule.waitFor(() -> Screens.rows(top).size() == 3);
        assertEquals(Arrays.asList("服装", "数码", "食品"), Screens.texts(top, R.id.name_tv));

        // the first one is chosen by itself: its children and its best seller as the first banner
        EasyRecyclerView sub = subList(main, "男装");
        assertEquals(Arrays.asList("男装", "女装"), Screens.texts(sub, R.id.name_tv));
        // each child asks for its picture
        for (View row : Screens.rows(sub)) {
            // hasController shows that each row's picture view was given an image request, without
            // the image having to load.
            assertTrue(((SimpleDraweeView) row.findViewById(cn.lemon.multi.R.id.image)).hasController());
        }
        RollPagerView banner = main.findViewById(R.id.category_two_fy).findViewById(R.id.viewpager);
        // Clicking the banner's first image stands for tapping the best seller: the filter screen
        // gets its name as keyword in the DATA_KEY bundle.
        banner.findViewById(cn.lemon.multi.R.id.image).performClick();
        Intent byName = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsFilterActivity.class.getName(), byName.getComponent().getClassName());
        assertEquals("纯棉圆领T恤", byName.getBundleExtra("DATA_KEY").getString("keyword"));

        // Choosing 数码 replaces the children; subList waits for 手机, so rows still left over from 服装
        // cannot end the wait.
        Screens.rows(top).get(1).performClick();
        sub = subList(main, "手机");
        assertEquals(Arrays.asList("手机", "耳机"), Screens.texts(sub, R.id.name_tv));
        Screens.rows(sub).get(1).performClick();
        Intent child = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsFilterActivity.class.getName(), child.getComponent().getClassName());
        // A child opens the filter by id in the DATA_KEY bundle, 22 for 耳机, where the banner
        // passed a keyword instead.
        assertEquals("22", child.getBundleExtra("DATA_KEY").getString("id"));
    }
}
