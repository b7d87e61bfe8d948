package com.pellavia.mfshop.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.MainActivity;

import org.robolectric.Robolectric;

/** Opens the discover screens as a user does and reads their list rows. */
final class Screens {
    private Screens() {
    }

    /** Starts the app's main screen, taps the discover tab and waits for the feed's first page. */
    static MainActivity feed() {
        MainActivity main = openFeedTab();
        ShopServerRule.waitFor(() -> {
            EasyRecyclerView list = main.findViewById(R.id.find_list);
            return list != null && list.getRecyclerView().getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() > 0;
        });
        return main;
    }

    static MainActivity openFeedTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2).performClick();
        return main;
    }

    /** Starts the activity that the screen started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static RecyclerArrayAdapter<?> data(Activity screen, int listId) {
        return (RecyclerArrayAdapter<?>) ((EasyRecyclerView) screen.findViewById(listId)).getRecyclerView().getAdapter();
    }

    /** The bound view of list row i, after a layout pass of the whole screen. */
    static View row(Activity screen, int listId, int i) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(listId)).getRecyclerView();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            throw new AssertionError("row " + i + " is not shown");
        }
        return holder.itemView;
    }

    /** Taps a view and lets the main looper run (ButterKnife's click guard re-arms through it). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
