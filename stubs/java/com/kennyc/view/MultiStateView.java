// Stand-in for the MultiStateView library: a small working replacement of the members this app calls.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvevio.xicheng.R;

/**
 * 按状态显示一个子视图：内容（布局里的子视图）、出错、空。
 * 后两者来自属性 msv_errorView / msv_emptyView，初始状态为内容。
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;

    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        mErrorView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        mEmptyView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        a.recycle();
        showState();
    }

    private View inflateState(int res) {
        if (res == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(res, this, false);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /** 布局里的子视图即内容视图 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mContentView == null) mContentView = child;
        super.addView(child, index, params);
        showState();
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            default:
                return null;
        }
    }

    /**
     * A state with no inflated view, or any other number, leaves every child hidden here, while
     * the library throws a NullPointerException for a missing state view.
     */
    public void setViewState(int state) {
        mViewState = state;
        showState();
    }

    private void showState() {
        setShown(mContentView, VIEW_STATE_CONTENT);
        setShown(mErrorView, VIEW_STATE_ERROR);
        setShown(mEmptyView, VIEW_STATE_EMPTY);
    }

    private void setShown(View view, int state) {
        if (view != null) view.setVisibility(mViewState == state ? VISIBLE : GONE);
    }
}
