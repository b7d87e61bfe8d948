package com.pellavia.mfshop.base;

/**
 * ViewPager 中使用的 Fragment 基类：懒加载。
 * 视图创建后并不立即加载，等页面第一次对用户可见时才调用 initData（只调用一次）。
 * 不在 ViewPager 中时 getUserVisibleHint 默认为 true，视图创建后即加载。
 */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseFragment<P> {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    protected boolean canLoadData() {
        return getUserVisibleHint();
    }
}
