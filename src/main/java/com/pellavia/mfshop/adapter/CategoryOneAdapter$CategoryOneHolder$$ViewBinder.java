/*
 * Finds category_group and name_tv in a CategoryOneHolder's item view by id, fails if either is
 * absent, and stores them in the holder; unbind nulls both.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class CategoryOneAdapter$CategoryOneHolder$$ViewBinder<T extends CategoryOneAdapter.CategoryOneHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids come from com.lorvevio.xicheng.R.
    view = finder.findRequiredView(source, R.id.category_group, "field 'category_group'");
    target.category_group = finder.castView(view, R.id.category_group, "field 'category_group'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
  }

  @Override
  public void unbind(T target) {
    target.category_group = null;
    target.name_tv = null;
  }
}
