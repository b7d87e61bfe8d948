/*
 * Base activity that runs the subclass setup hooks in a fixed order, tints the status bar on
 * Lollipop and later, and closes the screen on a rightward swipe that starts at the left edge.
 * dispatchTouchEvent tracks the swipe across DOWN, UP and CANCEL in the fields mDownX, mDownY and
 * mSwipeTracking. A qualifying swipe calls finish, which adds a slide-out-right transition.
 * onDestroy unbinds the views and destroys the presenter if a subclass assigned one.
 */
package com.pellavia.mfshop.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.pellavia.mfshop.helper.ViewHelper;
import com.lorvevio.xicheng.R;

/**
 * 所有 Activity 的基类。
 * onCreate 的顺序：initWindows → setContentView(getLayoutId()) → ButterKnife.bind →
 * initPresenter → initView → initData。
 * 默认支持从左边缘向右滑动关闭页面，有横向手势的页面调用 setSwipeBackEnableFalse 关闭。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Null unless the subclass assigns it; onDestroy skips it when null.
     */
    protected P mPresenter;

    private boolean mSwipeBackEnable = true;
    private float mDownX, mDownY;
    /**
     * True only between a DOWN inside the edge strip and the next UP or CANCEL.
     */
    private boolean mSwipeTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindows();
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // initView runs after it, so the bound fields are ready.
        ButterKnife.bind(this);
        initPresenter();
        initView();
        initData();
    }

    /**
     * 窗口的通用设置（状态栏颜色），在 setContentView 之前执行。
     */
    public void initWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.red));
        }
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    public Context getContext() {
        return this;
    }

    /**
     * 关闭右滑返回。
     */
    public void setSwipeBackEnableFalse() {
        mSwipeBackEnable = false;
    }

    /**
     * 给 id 对应的条目设置按下效果的背景。
     */
    protected void setBackground(@IdRes int id) {
        ViewHelper.setBackground(findViewById(id));
    }

    /**
     * 从屏幕左边缘向右滑过三分之一屏宽时关闭页面。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            // The edge strip is 20 dp wide, which is 60 px at density 3.0.
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // A DOWN outside the strip turns tracking off, so gestures that start
                    // mid-screen never close the page.
                    mSwipeTracking = mDownX <= edge;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSwipeTracking) {
                        mSwipeTracking = false;
                        float dx = ev.getX() - mDownX;
                        float dy = Math.abs(ev.getY() - mDownY);
                        // Needs a net rightward move over a third of the screen width that is
                        // larger than the vertical move. On a 1080 px screen dx must exceed 360,
                        // so a swipe from x=10 to x=400 with dy=100 finishes the page.
                        if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > dy) {
                            finish();
                            // Returning without calling super keeps this UP from reaching child
                            // views.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwipeTracking = false;
                    break;
            }
        }
        // Every other event, tracked ones included, still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭页面时使用向右滑出的退出动画。
     */
    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish, because the transition override applies to the finish that
        // precedes it.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 不带基类退出动画的 finish，由调用者自己设置转场。
     */
    public void defultfinish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Presenter teardown cancels its pending subscriptions, so their callbacks no longer reach
        // this destroyed activity.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
