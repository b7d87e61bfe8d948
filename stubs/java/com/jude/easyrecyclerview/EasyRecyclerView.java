// Stand-in for the EasyRecyclerView library: a small working replacement of the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorvevio.xicheng.R;

/**
 * 一个 RecyclerView 加上空、出错两个视图（由布局属性 layout_empty / layout_error 给出）。
 * 适配器数据变化时：没有数据且有空视图则显示空视图，否则显示列表。
 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView mRecycler;
    private View mEmptyView;
    private View mErrorView;
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int empty = 0, error = 0;
        if (attrs != null) {
            // Only the empty and error layouts are read here; the library also takes a progress
            // layout and padding and scrollbar attributes for the inner list, which this stub
            // ignores.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
            empty = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
            error = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
            a.recycle();
        }
        addView(mRecycler);
        mEmptyView = inflateState(empty);
        mErrorView = inflateState(error);
    }

    private View inflateState(int res) {
        if (res == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(res, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.removeItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        show(mRecycler);
    }

    public void showEmpty() {
        show(mEmptyView != null ? mEmptyView : mRecycler);
    }

    public void showError() {
        show(mErrorView != null ? mErrorView : mRecycler);
    }

    private void update() {
        int count = mAdapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) mAdapter).getCount() : mAdapter.getItemCount();
        if (count == 0 && mEmptyView != null) show(mEmptyView);
        else show(mRecycler);
    }

    private void show(View view) {
        mRecycler.setVisibility(view == mRecycler ? VISIBLE : INVISIBLE);
        if (mEmptyView != null) mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        if (mErrorView != null) mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }
}
