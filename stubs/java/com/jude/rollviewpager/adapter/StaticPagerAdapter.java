// Stand-in for the RollViewPager library: a small working replacement of the members this app calls.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** 每页由 getView 生成，生成后立刻 onBind */
public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    public void onBind(View view, int position) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Here getView runs on every instantiate; the library reuses an earlier detached view for
        // that position.
        View view = getView(container, position);
        onBind(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
