/*
 * CoordinatorLayout that calls an optional listener when each touch event arrives, before its
 * children see it, then dispatches as usual. The listener cannot consume or change the event.
 */
package com.pellavia.mfshop.weight;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * CoordinatorLayout that tells its listener about every touch it receives.
 */
public class CoordinatorLayoutFixup extends CoordinatorLayout {
    private TestListener mTestListener;

    public CoordinatorLayoutFixup(Context context) {
        super(context);
    }

    public CoordinatorLayoutFixup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTestListener(TestListener listener) {
        mTestListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called for every event of a gesture (down, each move, up), not once per gesture.
        if (mTestListener != null) mTestListener.touchEvent();
        return super.dispatchTouchEvent(ev);
    }

    public interface TestListener {
        void touchEvent();
    }
}
