/*
 * Presenter base that holds its model and view and collects Rx subscriptions in one lazily created
 * CompositeSubscription. onDestroy cancels every collected subscription, then destroys the model
 * if one was given.
 */
package com.pellavia.mfshop.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP Presenter 基类：持有 View 和 Model，并统一管理网络请求的订阅，
 * 在 onDestroy 时全部取消，避免页面关闭后回调。
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> {

    protected M mModel;
    protected V mRootView;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * With this constructor mModel stays null, and onDestroy skips the model.
     */
    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    /**
     * 收集订阅，onDestroy 时统一取消。
     */
    protected void addSubscrebe(Subscription subscription) {
        // Created on the first add, so a presenter that never subscribes allocates nothing.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消所有订阅；之后再加入的订阅会被立即取消。
     */
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 页面销毁时由 BaseActivity / BaseFragment 调用。
     */
    public void onDestroy() {
        unSubscribe();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
