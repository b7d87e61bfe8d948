package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.ShopServerRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Starting screens and reading what they show, for the catalogue tests. */
final class Screens {
    private Screens() {
    }

    /** Starts an activity as Android does and waits for its first answers; what it asked to start on the way is dropped. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frames(300);
        ShopServerRule.waitFor(() -> true);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // permission requests and the like
        }
        return activity;
    }

    /** A tap, then the looper runs on: the app's click binding takes one click a frame. */
    static void tap(View view) {
        view.performClick();
        frames(50);
    }

    /** Runs the main looper while the clock moves on in 10 ms steps (some animations post themselves again at once). */
    static void frames(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** A layout pass of the window the view is in, tall enough for every row. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** The rows a list shows, after a layout pass. */
    static List<View> rows(EasyRecyclerView list) {
        RecyclerView recycler = list.getRecyclerView();
        layout(recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /** Waits until the screen shows what is expected (answers arrive on the main looper); fails showing what it shows. */
    static <T> void await(T expected, Supplier<T> shown) {
        try {
            ShopServerRule.waitFor(() -> expected.equals(shown.get()));
        } catch (AssertionError e) {
            assertEquals(expected, shown.get());
        }
    }

    /** Lets a view's scroll animation (a drawer sliding) run as frames drawn would. */
    static void slide(View view) {
        for (int t = 0; t < 1000; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            view.computeScroll();
        }
        frames(100);
    }

    /** The text of a row's view with that id. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, itself and within. */
    static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Which tags of a row's tag list (all_list) show as chosen. */
    static List<Integer> chosenTags(View row) {
        ViewGroup tags = row.findViewById(com.lorvevio.xicheng.R.id.all_list);
        List<Integer> chosen = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i).isSelected()) {
                chosen.add(i);
            }
        }
        return chosen;
    }

    /** The texts of the rows' views with that id. */
    static List<String> texts(EasyRecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            View view = row.findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
