/*
 * Connects CategorySubFragment's two view fields to views in its inflated layout, and clears them
 * again. bind looks up each view by id as a required view, so a missing id fails with an error
 * that names the field. unbind sets both fields back to null.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.lorvevio.xicheng.R;

public class CategorySubFragment$$ViewBinder<T extends CategorySubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_two_list, "field 'category_two_list'");
    target.category_two_list = finder.castView(view, R.id.category_two_list, "field 'category_two_list'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.category_two_list = null;
    target.viewPager = null;
  }
}
