// Stand-in for the EasyRecyclerView library: a small working replacement of the members this app calls.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 行与行、列与列之间留 space 像素的空隙。
 * paddingEdgeSide：左右两边是否留白；paddingStart：第一行上方是否留白；paddingHeaderFooter：头尾是否留白。
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    /** RecyclerArrayAdapter 的头尾行类型都 <= -1000 */
    private static boolean isHeaderFooter(RecyclerView.Adapter adapter, int position) {
        return adapter instanceof RecyclerArrayAdapter && adapter.getItemViewType(position) <= -1000;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null || position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean vertical = !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (lm instanceof StaggeredGridLayoutManager)
            vertical = ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        int side = paddingEdgeSide ? space : 0;
        if (isHeaderFooter(adapter, position)) {
            if (paddingHeaderFooter) {
                if (vertical) outRect.set(side, 0, side, space);
                else outRect.set(0, side, space, side);
            }
            return;
        }
        int first = 0;
        while (first < adapter.getItemCount() && isHeaderFooter(adapter, first)) first++;
        int spanCount = 1, spanIndex = 0, spanSize = 1;
        boolean firstRow = position == first;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = glm.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(first, spanCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            firstRow = position - first < spanCount;
        }
        if (spanIndex < 0) spanIndex = 0;
        int start, end;
        if (paddingEdgeSide) {
            start = space - spanIndex * space / spanCount;
            end = (spanIndex + spanSize) * space / spanCount;
        } else {
            start = spanIndex * space / spanCount;
            end = space - (spanIndex + spanSize) * space / spanCount;
        }
        int before = firstRow && paddingStart ? space : 0;
        if (vertical) outRect.set(start, before, end, space);
        else outRect.set(before, start, space, end);
    }
}
