/*
 * Finds the data_list view in the fragment's layout and stores it in list on bind; unbind sets
 * list back to null.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class SelectAddressFragment$$ViewBinder<T extends SelectAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_list, "field 'list'");
    target.list = finder.castView(view, R.id.data_list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
  }
}
