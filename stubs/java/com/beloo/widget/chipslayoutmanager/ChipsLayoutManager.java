// Stand-in for the ChipsLayoutManager library: a small working replacement of the members this app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** 流式布局：各项从左到右排列，一行放不下就换行，可上下滚动 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int mScrollOffset;
    private int mContentHeight;

    /**
     * The context is ignored and the builder offers only build, unlike the library's builder,
     * which also takes settings such as child gravity and orientation. Every manager made here is
     * the same wrapping, vertically scrolling layout.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y - mScrollOffset, x + w, y + h - mScrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        int clamped = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
        offsetChildrenVertical(mScrollOffset - clamped);
        mScrollOffset = clamped;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int offset = Math.max(0, Math.min(mScrollOffset + dy, max));
        int consumed = offset - mScrollOffset;
        offsetChildrenVertical(-consumed);
        mScrollOffset = offset;
        return consumed;
    }
}
