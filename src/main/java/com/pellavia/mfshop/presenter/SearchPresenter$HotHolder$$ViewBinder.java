/*
 * Binds HotHolder's text field to its view by id when ButterKnife binds the holder, and nulls the
 * field on unbind.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class SearchPresenter$HotHolder$$ViewBinder<T extends SearchPresenter.HotHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R here is imported from cn.lemon.multi, so this is that library's text id.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
