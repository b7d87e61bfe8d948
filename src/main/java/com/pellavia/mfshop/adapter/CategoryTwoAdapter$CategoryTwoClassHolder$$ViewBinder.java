/*
 * Binds a CategoryTwoClassHolder's name_tv and image views by id from its item view, fails if
 * either is absent, and nulls both on unbind.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class CategoryTwoAdapter$CategoryTwoClassHolder$$ViewBinder<T extends CategoryTwoAdapter.CategoryTwoClassHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // image uses cn.lemon.multi.R, while name_tv uses com.lorvevio.xicheng.R.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.image = null;
  }
}
