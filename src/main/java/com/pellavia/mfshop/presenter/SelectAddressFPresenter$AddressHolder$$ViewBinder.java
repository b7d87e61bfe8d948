/*
 * Binds the two views of one address row to the holder's fields. Each view is looked up by id and
 * cast to its field type, and it must be present in the row layout. unbind clears both fields so
 * the holder stops referencing the views.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class SelectAddressFPresenter$AddressHolder$$ViewBinder<T extends SelectAddressFPresenter.AddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the description string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.gou_img, "field 'gou_img'");
    target.gou_img = finder.castView(view, R.id.gou_img, "field 'gou_img'");
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'city_name_tv'");
    target.city_name_tv = finder.castView(view, R.id.city_name_tv, "field 'city_name_tv'");
  }

  @Override public void unbind(T target) {
    target.gou_img = null;
    target.city_name_tv = null;
  }
}
