/*
 * Binds DistributionActivity's state view, title and list into its fields for ButterKnife. Taps on
 * top_back_img, which has no field, are forwarded through a debouncing listener to the activity's
 * onClick. unbind clears the three fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class DistributionActivity$$ViewBinder<T extends DistributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named stateView while its id is multiStateView. The description uses the field
    // name, and that is what an error for a missing view reports.
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.multiStateView, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.distribution_list, "field 'distribution_list'");
    target.distribution_list = finder.castView(view, R.id.distribution_list, "field 'distribution_list'");
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stateView = null;
    target.top_title_tv = null;
    target.distribution_list = null;
  }
}
