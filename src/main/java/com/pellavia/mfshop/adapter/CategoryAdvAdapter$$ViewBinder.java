/*
 * Finds the view with id image in the bound source, fails if it is absent, and stores it in the
 * adapter's image field; unbind sets that field back to null.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class CategoryAdvAdapter$$ViewBinder<T extends CategoryAdvAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
