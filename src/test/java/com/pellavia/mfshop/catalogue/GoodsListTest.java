/*
 * Drives the goods filter screen, which is opened by category id or by keyword. One test pages
 * through a category, sorts it by the tabs, checks row details, opens goods details and keeps grid
 * mode for the next screen. The other narrows the category in the drawer by class, shipping,
 * promotion and price range, with reset between each step. Both wait on the full row texts, footer
 * included, so every assertion runs after the last page of the latest answer has loaded.
 */
package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.GoodsFilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    private static final String TSHIRT = "纯棉圆领T恤", JACKET = "休闲夹克", DRESS = "碎花连衣裙";

    /**
     * Puts a single key into the bundle, id for a category or keyword for a search, and starts the
     * screen with it.
     */
    private static GoodsFilterActivity open(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return Screens.start(GoodsFilterActivity.class, GoodsFilterActivity.getIntent(RuntimeEnvironment.getApplication(), bundle));
    }

    private static EasyRecyclerView list(GoodsFilterActivity screen) {
        return screen.findViewById(R.id.goods_list);
    }

    /** Waits for the list to show these goods, all pages loaded. */
    private static void shows(GoodsFilterActivity screen, String... titles) {
        List<String> expected = new ArrayList<>(Arrays.asList(titles));
        // 没有更多了 is the footer shown once paging ends; requiring it last means the wait ends only
        // when all pages are in and in this exact order.
        expected.add("没有更多了");
        Screens.await(expected, () -> {
            List<String> shown = new ArrayList<>();
            for (View row : Screens.rows(list(screen))) {
                View title = row.findViewById(R.id.goods_name_tv);
                // Rows without goods_name_tv, such as the footer, contribute all their texts.
                shown.addAll(title != null ? Screens.allTexts(title) : Screens.allTexts(row));
            }
            return shown;
        });
    }

    /**
     * Clicks a tab by position in goodsFilterTabLayout: index 2 is the price tab and 3 the filter
     * tab that openDrawer uses.
     */
    private static void tab(GoodsFilterActivity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.goodsFilterTabLayout)).getChildAt(index).performClick();
    }

    @Test
    public void goodsListShowsACategoryPageByPageSortsItAndRemembersTheGrid() {
        GoodsFilterActivity screen = open("id", "1");
        // two goods a page: the second page loads when the end of the list shows, the third is empty
        shows(screen, TSHIRT, JACKET, DRESS);
        List<View> rows = Screens.rows(list(screen));
        // In default order the third row is 碎花连衣裙: its price splits into 159 and .00, and it shows
        // the 促销 tag that the T-shirt row hides with GONE.
        View dress = rows.get(2);
        assertEquals("159", Screens.text(dress, R.id.goods_price_tv));
        assertEquals(".00", Screens.text(dress, R.id.goods_price2_tv));
        assertEquals("促销", Screens.text(dress, R.id.tips_2_tv));
        assertEquals("100%好评", Screens.text(dress, R.id.goods_percent_tv));
        assertEquals("已售150件", Screens.text(dress, R.id.goods_number_tv));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tips_2_tv).getVisibility());
        assertEquals("50%好评", Screens.text(rows.get(0), R.id.goods_percent_tv));
        // each step shows another order than the one before: the answer is awaited, not the old list
        tab(screen, 2);
        shows(screen, TSHIRT, DRESS, JACKET);
        // One tap on the price tab titles it 价格↑ and orders goods by rising price; the next tap
        // reverses that order.
        assertEquals("价格↑", ((TextView) ((ViewGroup) screen.findViewById(R.id.goodsFilterTabLayout)).getChildAt(2)).getText().toString());
        tab(screen, 2);
        shows(screen, JACKET, DRESS, TSHIRT);
        tab(screen, 1);
        shows(screen, TSHIRT, DRESS, JACKET);
        tab(screen, 0);
        shows(screen, TSHIRT, JACKET, DRESS);

        Screens.rows(list(screen)).get(1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The second row in default order is 休闲夹克, whose details open with id 102 as a string
        // extra.
        assertEquals("102", details.getStringExtra("id"));

        Screens.tap(screen.findViewById(R.id.mode_img));
        assertTrue(list(screen).getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
        // the grid stays for the next list
        GoodsFilterActivity next = open("keyword", "耳机");
        // A keyword opening writes the keyword into the search box.
        assertEquals("耳机", ((TextView) next.findViewById(R.id.search_text)).getText().toString());
        shows(next, "蓝牙耳机");
        assertTrue(list(next).getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
    }

    private static void openDrawer(GoodsFilterActivity screen) {
        tab(screen, 3);
        // Clicks the filter tab, then slides the drawer; confirm slides it again after applying or
        // resetting.
        Screens.slide(screen.findViewById(R.id.drawer));
    }

    /** Taps a condition of the drawer: group 0 运费 (免运费, 不免运费), group 1 促销 (正在促销, 没有促销). */
    private static void condition(GoodsFilterActivity screen, int group, int choice) {
        // all_list is looked up twice: the drawer's list holds one row per group, and each row's
        // own all_list holds that group's choices.
        View row = Screens.rows(screen.findViewById(R.id.all_list)).get(group);
        ((ViewGroup) row.findViewById(R.id.all_list)).getChildAt(choice).performClick();
    }

    private static void confirm(GoodsFilterActivity screen, boolean reset) {
        Screens.tap(screen.findViewById(reset ? R.id.reset_tv : R.id.yes_tv));
        Screens.slide(screen.findViewById(R.id.drawer));
    }

    @Test
    public void filterDrawerNarrowsByPriceCategoryShippingAndPromotionAndResetClearsIt() {
        GoodsFilterActivity screen = open("id", "1");
        shows(screen, TSHIRT, JACKET, DRESS);
        openDrawer(screen);
        EditText min = screen.findViewById(R.id.min_price_edit);
        EditText max = screen.findViewById(R.id.max_price_edit);
        // The hints carry the server's price range for the category, 59.0 to 199.0, and arrive
        // with the drawer's data, so the min hint is awaited before max is read.
        Screens.await("最低价（59.0）", () -> String.valueOf(min.getHint()));
        assertEquals("最高价（199.0）", max.getHint().toString());
        TextView filterTab = (TextView) ((ViewGroup) screen.findViewById(R.id.goodsFilterTabLayout)).getChildAt(3);
        TextView chosenClass = screen.findViewById(R.id.all_class_ly).findViewById(R.id.class_name_tv);

        Screens.tap(screen.findViewById(R.id.all_class_ly));
        EasyRecyclerView classes = screen.findViewById(R.id.class_list);
        // The class picker lists 全部分类 first, then the category's children; picking 女装 hides
        // class_fy and puts the name into all_class_ly.
        assertEquals(Arrays.asList("全部分类", "男装", "女装"), Screens.texts(classes, R.id.class_name_tv));
        Screens.rows(classes).get(2).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.class_fy).getVisibility());
        assertEquals("女装", chosenClass.getText().toString());
        confirm(screen, false);
        shows(screen, DRESS);
        // The filter tab turns #E93B3D while a filter applies and goes back to #333333 after
        // reset.
        assertEquals(Color.parseColor("#E93B3D"), filterTab.getCurrentTextColor());

        confirm(screen, true);
        shows(screen, TSHIRT, JACKET, DRESS);
        assertEquals("全部", chosenClass.getText().toString());
        assertEquals(Color.parseColor("#333333"), filterTab.getCurrentTextColor());

        openDrawer(screen);
        condition(screen, 0, 0);
        assertEquals(Arrays.asList(0), Screens.chosenTags(Screens.rows(screen.findViewById(R.id.all_list)).get(0)));
        confirm(screen, false);
        // With 免运费 chosen, only 碎花连衣裙 remains.
        shows(screen, DRESS);
        // reset forgets the chosen conditions: the next confirm applies only what is chosen then
        confirm(screen, true);
        shows(screen, TSHIRT, JACKET, DRESS);
        openDrawer(screen);
        condition(screen, 1, 1);
        confirm(screen, false);
        // 没有促销 alone keeps the two goods without the 促销 tag, so the earlier shipping choice did
        // not survive the reset.
        shows(screen, TSHIRT, JACKET);

        // a price range beyond the server's range is clamped to it
        confirm(screen, true);
        shows(screen, TSHIRT, JACKET, DRESS);
        openDrawer(screen);
        min.setText("100");
        max.setText("300");
        confirm(screen, false);
        // Min 100 is inside the range and max 300 is above 199.0: the 59 T-shirt drops out, while
        // the jacket and the 159 dress stay.
        shows(screen, JACKET, DRESS);
    }
}
