/*
 * Listens to a RecyclerView's scroll deltas and animates its own translationY: down out of place
 * while content scrolls down, back to zero when it scrolls up. visible records the last requested
 * state, so repeated deltas in the same direction start no new animation.
 */
package com.pellavia.mfshop.weight.fab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Round action button that slides out of sight while a list scrolls down and comes back when it
 * scrolls up.
 */
public class FloatingActionButton extends ImageButton {
    /**
     * Deltas of at most 4 px either way change nothing, so small jitters don't toggle the button.
     */
    private static final int SCROLL_THRESHOLD = 4;
    private boolean visible = true;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > SCROLL_THRESHOLD) {
                    toggle(false);
                } else if (dy < -SCROLL_THRESHOLD) {
                    toggle(true);
                }
            }
        });
    }

    private void toggle(boolean show) {
        if (visible == show) return;
        visible = show;
        int offset = 0;
        if (!show) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int bottomMargin = params instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
            // Moves the button down by its height plus any bottom margin; for example, height 56
            // px and bottom margin 16 px give a translation of 72 px.
            offset = getHeight() + bottomMargin;
        }
        animate().translationY(offset).setDuration(200).start();
    }
}
