/*
 * Fills the seven view fields of a goods row inside a refund entry, looking each up by resource id
 * in the source and casting it to its field's type. The image field takes a Fresco drawee view,
 * and unbind sets all seven fields back to null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

public class RefundListPresenter$RefundListTwoHolder$$ViewBinder<T extends RefundListPresenter.RefundListTwoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error that names the field if the layout lacks the id, so every id
    // here must exist in the goods row layout.
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, R.id.souhou_tv, "field 'souhou_tv'");
    target.souhou_tv = finder.castView(view, R.id.souhou_tv, "field 'souhou_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    // This id must resolve to a SimpleDraweeView, because castView checks the found view against
    // the field's type and fails on a mismatch.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'comment_tv'");
    target.comment_tv = finder.castView(view, R.id.comment_tv, "field 'comment_tv'");
  }

  /**
   * Clears the same seven fields that bind set, which drops the holder's references to the old
   * views.
   */
  @Override
  public void unbind(T target) {
    target.goods_name_tv = null;
    target.goods_attrs_tv = null;
    target.souhou_tv = null;
    target.price_1_tv = null;
    target.image = null;
    target.price_2_tv = null;
    target.comment_tv = null;
  }
}
