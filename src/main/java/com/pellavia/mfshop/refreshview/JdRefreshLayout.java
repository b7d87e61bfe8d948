/*
 * Pull-to-refresh layout that creates one JdRefreshView at construction, installs it as the header
 * and registers it as a UI handler so it receives the pull and refresh callbacks. setMoveListener
 * passes a listener on to that header.
 */
package com.pellavia.mfshop.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 使用 JdRefreshView 作为头部的下拉刷新布局。
 */
public class JdRefreshLayout extends PtrFrameLayout {

    private JdRefreshView mHeaderView;

    public JdRefreshLayout(Context context) {
        this(context, null);
    }

    public JdRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance, XML-inflated ones included, gets
     * the header.
     */
    public JdRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderView = new JdRefreshView(context);
        setHeaderView(mHeaderView);
        addPtrUIHandler(mHeaderView);
    }

    /**
     * 头部被拖动 / 松开时的监听
     */
    public void setMoveListener(JdRefreshView.OnMoveListener listener) {
        mHeaderView.setOnMoveListener(listener);
    }
}
