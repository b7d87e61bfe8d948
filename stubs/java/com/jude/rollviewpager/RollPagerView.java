// Stand-in for the RollViewPager library: a small working replacement of the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** 轮播图：ViewPager + 底部指示器，多于一页时每 3 秒自动翻页，手指按住时暂停 */
public class RollPagerView extends RelativeLayout {
    /**
     * Fixed delay: the library takes the play delay from a layout attribute, but this stub ignores
     * all layout attributes.
     */
    private static final long PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
                postDelayed(this, PLAY_DELAY);
            }
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) mHintView.setCurrent(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        initHint();
        startPlay();
    }

    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) removeView((View) mHintView);
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView((View) hintView, lp);
        }
        initHint();
    }

    private void initHint() {
        if (mHintView == null) return;
        // The indicator is always centred here; the library takes the hint gravity from a layout
        // attribute.
        mHintView.initView(mAdapter == null ? 0 : mAdapter.getCount(), Gravity.CENTER);
        mHintView.setCurrent(mViewPager.getCurrentItem());
    }

    private void startPlay() {
        removeCallbacks(mPlay);
        if (mAdapter != null && mAdapter.getCount() > 1 && isAttachedToWindow())
            postDelayed(mPlay, PLAY_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mPlay);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startPlay();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}
