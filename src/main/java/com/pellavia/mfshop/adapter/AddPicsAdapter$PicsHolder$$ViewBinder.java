/*
 * Looks up a PicsHolder's image and delete_img views by id in its item view, fails if either is
 * absent, and stores them in the holder's fields. unbind clears both fields.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class AddPicsAdapter$PicsHolder$$ViewBinder<T extends AddPicsAdapter.PicsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The image id comes from cn.lemon.multi.R, while delete_img comes from
    // com.lorvevio.xicheng.R, matching the holder's annotations.
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.delete_img, "field 'delete_img'");
    target.delete_img = finder.castView(view, com.lorvevio.xicheng.R.id.delete_img, "field 'delete_img'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.delete_img = null;
  }
}
