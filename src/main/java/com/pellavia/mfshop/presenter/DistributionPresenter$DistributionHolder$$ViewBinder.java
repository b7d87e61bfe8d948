/*
 * Binds and clears the city_name_tv view of a DistributionHolder: bind finds the view by
 * R.id.city_name_tv in the source and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class DistributionPresenter$DistributionHolder$$ViewBinder<T extends DistributionPresenter.DistributionHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'city_name_tv'");
    target.city_name_tv = finder.castView(view, R.id.city_name_tv, "field 'city_name_tv'");
  }

  @Override
  public void unbind(T target) {
    target.city_name_tv = null;
  }
}
