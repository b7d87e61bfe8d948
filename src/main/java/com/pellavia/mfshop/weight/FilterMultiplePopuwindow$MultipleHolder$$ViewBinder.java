/*
 * Binds the check-mark icon and the name text of one multi-select filter row to a MultipleHolder's
 * fields, and unbind clears them.
 */
package com.pellavia.mfshop.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class FilterMultiplePopuwindow$MultipleHolder$$ViewBinder<T extends com.pellavia.mfshop.weight.FilterMultiplePopuwindow.MultipleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout that lacks either id makes bind fail; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.ivChecked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.tvSubFilterName, "field 'tvSubFilterName'");
    target.tvSubFilterName = finder.castView(view, R.id.tvSubFilterName, "field 'tvSubFilterName'");
  }

  @Override public void unbind(T target) {
    target.ivChecked = null;
    target.tvSubFilterName = null;
  }
}
