/*
 * Lets a PtrFrameLayout start a pull only when the wrapped RecyclerView is at its top. Subclasses
 * still supply onRefreshBegin.
 */
package com.pellavia.mfshop.refreshview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 列表滚动到顶部时才允许下拉刷新；子类实现 onRefreshBegin。
 */
public abstract class RecyclerViewPtrHandler implements PtrHandler {

    private RecyclerView mRecyclerView;

    public RecyclerViewPtrHandler(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false when the list cannot move further up: at its top, or
        // when all of its content fits.
        return !mRecyclerView.canScrollVertically(-1);
    }
}
