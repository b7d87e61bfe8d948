package com.pellavia.mfshop.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for lists with wrap_content height inside a scrolling parent. GridLayoutManager measures
 * itself automatically (callers' setAutoMeasureEnabled(false) has no effect), which already shows
 * all rows.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
