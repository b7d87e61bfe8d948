/*
 * Stacks its children vertically, each measured and laid out at exactly the container's own size,
 * and switches between the first two by scrolling the container itself. dispatchTouchEvent sees
 * every touch before the children do. A mostly vertical move that the current page can no longer
 * scroll in that direction starts a drag: it sends the children a cancel and then moves the
 * container. On release the Scroller animates to the chosen page, and computeScroll drives it
 * frame by frame. onLayout reads page and dragging, so a relayout snaps to the current page only
 * when no drag or animation is running.
 */
package com.pellavia.mfshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages on top of each other, each as high as the container. Dragging up at the end of the
 * first page brings up the second; dragging down at the top of the second goes back. The listener
 * hears 1 when the first page is shown and 2 when the second is.
 */
public class ScrollViewContainer extends ViewGroup {
    private Scroller mScroller;
    private OnScrollListener mOnScrollListener;
    /**
     * Index of the page shown, 0 or 1; the listener is given it plus one.
     */
    private int page;
    /**
     * True from the move that takes over the gesture until the finger lifts. While it is set,
     * moves scroll the container and are not passed to the children.
     */
    private boolean dragging;
    /**
     * Position of the previous event, so each move uses only the delta since the last event, not
     * since the down.
     */
    private float lastX;
    private float lastY;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Skipped during a drag or an animation, because a relayout would otherwise jump the
        // scroll position away from the finger or the Scroller.
        if (!dragging && mScroller.isFinished()) scrollTo(0, page * height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to, so touches pass straight
        // through.
        if (getChildCount() < 2) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // Only a move with more vertical than horizontal travel can start a drag. For
                // example, dx 3 and dy -10 on page 0 whose content cannot scroll further down
                // qualifies.
                if (!dragging && Math.abs(dy) > Math.abs(dx)) {
                    View current = getChildAt(page);
                    if ((page == 0 && dy < 0 && !current.canScrollVertically(1))
                            || (page == 1 && dy > 0 && !current.canScrollVertically(-1))) {
                        dragging = true;
                        // The page under the finger loses the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // A finger moving up (dy negative) raises scrollY. The clamp to 0..height
                    // stops either page being dragged past its edge.
                    int y = Math.max(0, Math.min(getHeight(), (int) (getScrollY() - dy)));
                    scrollTo(0, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int height = getHeight();
                    // A quarter of the height decides. From page 0 the drag must pass height/4 to
                    // switch; from page 1 it must come back below 3/4 of the height. With height
                    // 800, page 0 released at scrollY 250 goes to page 1, since 250 > 200.
                    int target = page == 0 ? (getScrollY() > height / 4 ? 1 : 0)
                            : (getScrollY() < height * 3 / 4 ? 0 : 1);
                    // Animates the remaining distance over 300 ms; the invalidate below makes
                    // computeScroll run it.
                    mScroller.startScroll(0, getScrollY(), 0, target * height - getScrollY(), 300);
                    invalidate();
                    if (target != page) {
                        // page is updated at release, so the listener hears the new page without
                        // waiting for the animation to end.
                        page = target;
                        if (mOnScrollListener != null) mOnScrollListener.onScroll(page + 1);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs. Each frame posts another
        // invalidate, so computeScroll is called again until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnScrollListener {
        void onScroll(int v);
    }
}
