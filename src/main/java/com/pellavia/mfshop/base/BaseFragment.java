/*
 * Base fragment that builds its root view once, reuses it when the view is recreated, and binds it
 * with ButterKnife each time. onActivityCreated marks the view ready and calls loadData, which
 * runs initData once when isPrepared, canLoadData and isInitData allow. Subclasses can override
 * canLoadData to defer loading and call loadData again later. onDestroyView clears readiness and
 * unbinds, and onDestroy tears down the presenter.
 */
package com.pellavia.mfshop.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：视图创建后立即加载数据（BasePagerFragment 改为页面可见时才加载）。
 * initView 只在第一次创建视图时调用（之后复用同一个根视图），initData 只调用一次。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Activity mActivity;
    protected View mRootView;

    private boolean isPrepared;
    private boolean isInitData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root view may still be attached to its old container. Detaching it first is
        // required, because adding a view that already has a parent throws IllegalStateException.
        if (mRootView == null) {
            mRootView = initView();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // Bound on every view creation, because onDestroyView unbinds.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        loadData();
    }

    protected void loadData() {
        // isInitData makes loading one-shot: later calls, even after the view is recreated, never
        // run initData again.
        if (isPrepared && canLoadData() && !isInitData) {
            isInitData = true;
            initData();
        }
    }

    protected boolean canLoadData() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing readiness keeps loadData from running initData while no view exists.
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract View initView();

    protected abstract void initData();
}
