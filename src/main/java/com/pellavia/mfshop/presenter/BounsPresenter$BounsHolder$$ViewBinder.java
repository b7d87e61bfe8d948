/*
 * Wires the four text views of a BounsHolder to the views in its item layout and releases them
 * again; bind must run before setData reads the fields, and unbind leaves them null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class BounsPresenter$BounsHolder$$ViewBinder<T extends BounsPresenter.BounsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so every id
    // here must exist in the bound layout; the time id comes from a separate R class, matching the
    // holder's annotation.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.name, "field 'name'");
    target.name = finder.castView(view, com.lorvevio.xicheng.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.money, "field 'money'");
    target.money = finder.castView(view, com.lorvevio.xicheng.R.id.money, "field 'money'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.condition, "field 'condition'");
    target.condition = finder.castView(view, com.lorvevio.xicheng.R.id.condition, "field 'condition'");
  }

  @Override
  public void unbind(T target) {
    target.time = null;
    target.name = null;
    target.money = null;
    target.condition = null;
  }
}
