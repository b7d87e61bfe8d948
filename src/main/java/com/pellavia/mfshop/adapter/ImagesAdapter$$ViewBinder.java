/*
 * Points ImagesAdapter's image field at the view with the multi library's image id in the given
 * source, throwing if that id is missing, and nulls the field on unbind.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImagesAdapter$$ViewBinder<T extends ImagesAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
