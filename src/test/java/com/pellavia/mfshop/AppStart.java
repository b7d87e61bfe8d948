/*
 * Runs one Robolectric test that starts the launcher activity of the app's package. If the guide
 * pager is showing, the test jumps to its last page, prints the screen and clicks every shown
 * start_inport view. It then launches each activity the app asked to start, following new requests
 * until none are left, and prints the visible texts of the last one. launch runs the main looper
 * after each start, so screens that load data have time to show it before they are printed.
 */
package com.pellavia.mfshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevio.xicheng.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (`mvn -B -Pstart test`): launches the app as Android does, with Robolectric as its host,
 * against the shop server replacement, walks through what a new user sees and prints the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The rule resets the app's static state and starts the server before start runs.
     */
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Activity front = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewPager guide = front.findViewById(R.id.viewpager);
        if (guide.isShown() && guide.getAdapter() != null) {
            // Jumps straight to the last page, without animation, before printing and searching
            // for the start views.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            print(front);
            // Searches the whole window and clicks each shown match; if none is shown, nothing is
            // clicked.
            for (View join : shown(front.getWindow().getDecorView(), R.id.start_inport)) {
                join.performClick();
            }
        }
        // Keeps taking started intents until the queue is empty, including those started by
        // activities launched here. Intents without a component are skipped, so front ends as the
        // last explicit one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                front = launch(next);
            }
        }
        print(front);
    }

    private static Activity launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Only intents with a component reach here; a class that cannot be found fails the
            // test.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper clock by 3 s, so messages posted with a delay during setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With a condition that is always true, this idles the looper once and returns.
        ShopServerRule.waitFor(() -> true);
        return activity;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("In front: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and all their children are skipped, so only on-screen text is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; texts are collected depth-first, in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The views with that id that are shown on screen. */
    public static List<View> shown(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}
