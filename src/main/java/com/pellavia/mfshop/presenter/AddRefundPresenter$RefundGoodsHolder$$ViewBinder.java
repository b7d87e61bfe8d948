/*
 * Binds the five views of a refund-goods row to the holder's fields and releases them again. bind
 * looks up each id in the source as a required view and casts it to the field's type. unbind nulls
 * the same fields so the holder stops referencing those views.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class AddRefundPresenter$RefundGoodsHolder$$ViewBinder<T extends AddRefundPresenter.RefundGoodsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    // The image id comes from the cn.lemon.multi R class rather than the app's R, matching the id
    // in the holder's @Bind on image.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.goods_name_tv = null;
    target.image = null;
    target.goods_attrs_tv = null;
    target.price_2_tv = null;
    target.price_1_tv = null;
  }
}
