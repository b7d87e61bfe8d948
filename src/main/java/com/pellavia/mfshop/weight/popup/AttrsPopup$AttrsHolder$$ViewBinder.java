/*
 * Binds the two views of one attribute row, the FlowTagLayout of values and the attribute-name
 * label, and clears both on unbind.
 */
package com.pellavia.mfshop.weight.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hhl.library.FlowTagLayout;
import com.lorvevio.xicheng.R;

public class AttrsPopup$AttrsHolder$$ViewBinder<T extends com.pellavia.mfshop.weight.popup.AttrsPopup.AttrsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field attrlist is bound from the id all_list, not from an id with the same name.
    view = finder.findRequiredView(source, R.id.all_list, "field 'attrlist'");
    target.attrlist = finder.castView(view, R.id.all_list, "field 'attrlist'");
    view = finder.findRequiredView(source, R.id.attrs_name_tv, "field 'attrs_name_tv'");
    target.attrs_name_tv = finder.castView(view, R.id.attrs_name_tv, "field 'attrs_name_tv'");
  }

  @Override
  public void unbind(T target) {
    target.attrlist = null;
    target.attrs_name_tv = null;
  }
}
