/*
 * Drives the start screen and the five-tab main screen through their views under Robolectric, with
 * ShopServerRule applied around each test. The join flag in the SystemConfig singleton picks the
 * start path: the swipe guide when it is unset, a timed splash when it is set. Launches are read
 * back through nextActivity and tab pages through shownFragment.
 */
package com.pellavia.mfshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.AppStart;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.constant.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void firstStartShowsTheGuideWhoseLastPageJoins() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager guide = start.findViewById(R.id.viewpager);
        assertTrue(guide.isShown());
        assertEquals(Constant.GUIDE_IMAGES.length, guide.getAdapter().getCount());
        assertTrue(AppStart.shown(guide, R.id.start_inport).isEmpty());

        // Jumping without smooth scrolling and then idling the main looper lets the last page and
        // its join button be created before the button is looked up.
        guide.setCurrentItem(Constant.GUIDE_IMAGES.length - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.shown(guide, R.id.start_inport).get(0).performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(start).getComponent().getClassName());
        assertTrue(SystemConfig.getInstance().isJoin());
    }

    @Test
    public void laterStartsShowTheSplashThenTheMainScreen() {
        SystemConfig.getInstance().setJoin(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(start.findViewById(R.id.viewpager).isShown());

        // The main screen must start after more than 2800 ms and by 3000 ms of simulated time:
        // idling 2800 ms gives no launch, and a further 200 ms brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(nextActivity(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextActivity(start).getComponent().getClassName());
    }

    @Test
    public void mainShellSwitchesItsFiveTabsAndBackReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = main.findViewById(R.id.tab);
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, FindFragment.class,
                ShopCartFragment.class, MineFragment.class};
        assertEquals(pages.length, tabs.getChildCount());

        // Walking from the last tab down to the first means every click changes the page, since
        // the pager starts on 0; starting at index 0 would click the tab already selected.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(shownFragment(main, pages[i]));
        }

        // Back from a non-home tab must return the pager to page 0 and keep the activity open
        // rather than close it.
        tabs.getChildAt(3).performClick();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    private static Intent nextActivity(android.app.Activity activity) {
        Intent next;
        // Each getNextStartedActivity call removes one intent from the queue, so implicit intents
        // are dropped here and the first explicit one, or null once the queue is empty, is
        // returned.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
            // permission requests
        }
        return next;
    }

    private static boolean shownFragment(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Requiring a non-empty visible rectangle rejects a fragment whose view exists but
                // sits on an off-screen pager page; only the first fragment of the type is
                // checked, and false comes back when none is added.
                return fragment.getView() != null && fragment.getView().isShown()
                        && fragment.getView().getGlobalVisibleRect(new android.graphics.Rect());
            }
        }
        return false;
    }
}
