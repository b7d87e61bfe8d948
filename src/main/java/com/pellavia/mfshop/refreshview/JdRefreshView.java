/*
 * Pull-to-refresh header for a PtrFrameLayout. The frame calls the PtrUIHandler callbacks as the
 * header is pulled, released, refreshing and reset, and each callback sets the progress circle's
 * visibility and the status text. onUIPositionChange runs on every move and reports dragging
 * through setMove. setMove calls the optional OnMoveListener only when the flag flips, so the
 * listener gets alternating true and false rather than one call per move. The constructor calls
 * resetView, so before the frame's first callback the header already reads 下拉刷新 with the circle
 * hidden.
 */
package com.pellavia.mfshop.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的头部：进度圈 + 状态文字（下拉刷新 / 松开刷新 / 正在刷新 / 刷新完成）。
 * 手指拖动头部时通过 OnMoveListener 通知 true，松手或复位时通知 false。
 */
public class JdRefreshView extends LinearLayout implements PtrUIHandler {

    public interface OnMoveListener {
        void onMove(boolean isMove);
    }

    private ProgressBar mProgressBar;
    private TextView mTitleTv;
    private OnMoveListener mOnMoveListener;
    /**
     * Last value sent to the listener. It starts false, so a first setMove(false) sends nothing.
     */
    private boolean isMove;

    public JdRefreshView(Context context) {
        this(context, null);
    }

    public JdRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels by density. At density 3, for example, the
        // 15dp padding is 45px and the 20dp circle is 60px square.
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * density);
        setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = (int) (8 * density);
        addView(mProgressBar, params);

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mTitleTv);

        resetView();
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.mOnMoveListener = listener;
    }

    private void resetView() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTitleTv.setText("下拉刷新");
    }

    private void setMove(boolean move) {
        if (isMove != move) {
            isMove = move;
            if (mOnMoveListener != null) {
                mOnMoveListener.onMove(move);
            }
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
        setMove(false);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Clears a 刷新完成 left from the previous refresh before the next pull begins.
        resetView();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.VISIBLE);
        mTitleTv.setText("正在刷新...");
        // Refreshing begins after release, so the listener is told dragging has stopped even if no
        // position change reported it.
        setMove(false);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTitleTv.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Dragging means a finger is down and the header sits below its rest position (current Y
        // above 0). A header sliding back after release gives false.
        setMove(isUnderTouch && ptrIndicator.getCurrentPosY() > 0);
        // Text changes only while preparing under touch, and after release the refresh callbacks
        // set it. Pulled past the refresh offset it reads 松开刷新, and pulled back under that offset
        // it reads 下拉刷新 again.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            if (ptrIndicator.isOverOffsetToRefresh()) {
                mTitleTv.setText("松开刷新");
            } else {
                mTitleTv.setText("下拉刷新");
            }
        }
    }
}
