package com.pellavia.mfshop.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid that measures its rows itself, so a list with wrap_content height shows all rows inside a
 * scrolling parent (callers turn auto-measure off).
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        if (count == 0 || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY
                || View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int span = getSpanCount();
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / span;
        int height = getPaddingTop() + getPaddingBottom();
        for (int first = 0; first < count; first += span) {
            int rowHeight = 0;
            for (int i = first; i < first + span && i < count; i++) {
                View child = recycler.getViewForPosition(i);
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                        p.leftMargin + p.rightMargin, p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        p.topMargin + p.bottomMargin, p.height);
                child.measure(childWidthSpec, childHeightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + p.topMargin + p.bottomMargin);
                recycler.recycleView(child);
            }
            height += rowHeight;
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }
}
