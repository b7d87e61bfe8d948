package com.pellavia.mfshop.weight;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * DrawerLayout that accepts any measure spec: DrawerLayout refuses one that is not EXACTLY, so the
 * given size is passed on as an exact one.
 */
public class DrawerLayoutFixup extends DrawerLayout {

    public DrawerLayoutFixup(Context context) {
        super(context);
    }

    public DrawerLayoutFixup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
