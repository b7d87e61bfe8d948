/*
 * Binds the refund-list activity's refresh wrapper, list, title and state container to their
 * fields. It attaches a debounced back-button listener that calls the target's onClick. unbind
 * clears those four fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class RefundListActivity$$ViewBinder<T extends RefundListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.data_list, "field 'data_list'");
    target.data_list = finder.castView(view, R.id.data_list, "field 'data_list'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    // The layout id multiStateView is stored in the field named stateView.
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.multiStateView, "field 'stateView'");
    // The back image has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.refresh_layout = null;
    target.data_list = null;
    target.top_title_tv = null;
    target.stateView = null;
  }
}
