/*
 * Binds a CategoryClassHolder's image and nameTv views by id from the holder's item view, fails if
 * either id is missing, and nulls both fields on unbind.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class CategoryClassAdapter$CategoryClassHolder$$ViewBinder<T extends CategoryClassAdapter.CategoryClassHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // name_tv comes from com.lorvevio.xicheng.R, while image uses cn.lemon.multi.R.
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, com.lorvevio.xicheng.R.id.name_tv, "field 'nameTv'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.nameTv = null;
  }
}
