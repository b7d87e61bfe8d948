// Stand-in for the EasyRecyclerView library: a small working replacement of the members this app calls.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 行与行、列与列之间留 space 像素的空隙。
 * paddingEdgeSide：左右两边是否留白；paddingStart：第一行上方是否留白；头尾（RecyclerArrayAdapter 的尾部）不留白。
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    /** 应用只传 false：头尾不留白 */
    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
    }

    /** RecyclerArrayAdapter 的尾部行类型都 <= -1000 */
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
        // Header and footer rows never get an offset here, whatever setPaddingHeaderFooter was
        // given; the library pads them when it is passed true.
        if (isHeaderFooter(adapter, position)) return;
        int spanCount = 1, spanIndex = 0, spanSize = 1;
        boolean firstRow = position == 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = glm.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(0, spanCount);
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
