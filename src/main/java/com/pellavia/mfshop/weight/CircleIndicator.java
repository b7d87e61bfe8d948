package com.pellavia.mfshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row for the guide pages' dots. The guide screen keeps it hidden, so it shows nothing of its own.
 */
public class CircleIndicator extends LinearLayout {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
