/*
 * Connects seven views of a refund goods row to a RefundGoodsListHolder: six text views and one
 * SimpleDraweeView image. bind finds each view in source by its id and casts it to its field's
 * type, passing the quoted field name for the report when a required view is absent. unbind nulls
 * the same seven fields. The holder's constructor depends on image being set here, because it
 * changes the image's layout parameters right after binding.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

public class RefundDetailsPresenter$RefundGoodsListHolder$$ViewBinder<T extends RefundDetailsPresenter.RefundGoodsListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, R.id.souhou_tv, "field 'souhou_tv'");
    target.souhou_tv = finder.castView(view, R.id.souhou_tv, "field 'souhou_tv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'comment_tv'");
    target.comment_tv = finder.castView(view, R.id.comment_tv, "field 'comment_tv'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // castView infers the target type from the field, so here the view must really be a
    // SimpleDraweeView or the cast fails.
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Lists the same seven fields bind sets, so a row released by unbind keeps no view.
   */
  @Override
  public void unbind(T target) {
    target.goods_attrs_tv = null;
    target.souhou_tv = null;
    target.comment_tv = null;
    target.goods_name_tv = null;
    target.price_2_tv = null;
    target.price_1_tv = null;
    target.image = null;
  }
}
