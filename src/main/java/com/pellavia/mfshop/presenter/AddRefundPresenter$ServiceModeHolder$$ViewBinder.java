/*
 * Binds a service-mode row's name label, selection icon and row layout to a ServiceModeHolder
 * through required-view lookups with casts. unbind nulls the same three fields.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class AddRefundPresenter$ServiceModeHolder$$ViewBinder<T extends AddRefundPresenter.ServiceModeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.apply_for_repair_img, "field 'apply_for_repair_img'");
    target.apply_for_repair_img = finder.castView(view, R.id.apply_for_repair_img, "field 'apply_for_repair_img'");
    view = finder.findRequiredView(source, R.id.apply_for_repair_ly, "field 'apply_for_repair_ly'");
    target.apply_for_repair_ly = finder.castView(view, R.id.apply_for_repair_ly, "field 'apply_for_repair_ly'");
  }

  /**
   * Mirrors bind field for field, so a view added to one method belongs in the other too.
   */
  @Override public void unbind(T target) {
    target.name_tv = null;
    target.apply_for_repair_img = null;
    target.apply_for_repair_ly = null;
  }
}
