/*
 * Binds the review list and the multi-state container of GoodsEvaluateFragment by id, and throws
 * if either view is absent from the layout. unbind clears both fields so the fragment no longer
 * holds the views; no listeners are attached here.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class GoodsEvaluateFragment$$ViewBinder<T extends GoodsEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluate_list'");
    target.evaluate_list = finder.castView(view, R.id.evaluate_list, "field 'evaluate_list'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
  }

  @Override public void unbind(T target) {
    target.evaluate_list = null;
    target.multiStateView = null;
  }
}
