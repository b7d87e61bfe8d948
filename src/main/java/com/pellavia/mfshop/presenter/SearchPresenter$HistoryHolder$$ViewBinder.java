/*
 * Binds HistoryHolder's line and text fields to their views by id when ButterKnife binds the
 * holder, and sets both fields back to null on unbind.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class SearchPresenter$HistoryHolder$$ViewBinder<T extends SearchPresenter.HistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    // This id comes from the cn.lemon.multi R class, matching the @Bind on the field, while line
    // uses the app's own R.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.text, "field 'text'");
    target.text = finder.castView(view, cn.lemon.multi.R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.line = null;
    target.text = null;
  }
}
