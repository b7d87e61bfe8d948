/*
 * Fills a GoodsFilterGridHolder's eight view fields from the given source and clears them again on
 * unbind. For each field, bind looks up the id with findRequiredView, which throws when the layout
 * lacks that id. It then casts the found view to the field's declared type, so a layout change
 * must keep every id and its widget type.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

public class GoodsFilterAdapter$GoodsFilterGridHolder$$ViewBinder<T extends GoodsFilterAdapter.GoodsFilterGridHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_number_tv, "field 'goods_number_tv'");
    target.goods_number_tv = finder.castView(view, R.id.goods_number_tv, "field 'goods_number_tv'");
    view = finder.findRequiredView(source, R.id.goods_percent_tv, "field 'goods_percent_tv'");
    target.goods_percent_tv = finder.castView(view, R.id.goods_percent_tv, "field 'goods_percent_tv'");
    view = finder.findRequiredView(source, R.id.goods_price2_tv, "field 'goods_price2_tv'");
    target.goods_price2_tv = finder.castView(view, R.id.goods_price2_tv, "field 'goods_price2_tv'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goods_price_tv'");
    target.goods_price_tv = finder.castView(view, R.id.goods_price_tv, "field 'goods_price_tv'");
    view = finder.findRequiredView(source, R.id.tips_1_tv, "field 'tips_1_tv'");
    target.tips_1_tv = finder.castView(view, R.id.tips_1_tv, "field 'tips_1_tv'");
    view = finder.findRequiredView(source, R.id.tips_2_tv, "field 'tips_2_tv'");
    target.tips_2_tv = finder.castView(view, R.id.tips_2_tv, "field 'tips_2_tv'");
    // The image id belongs to the cn.lemon.multi library's R class rather than the app's, matching
    // the holder's @Bind on image.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here; a field added there must be cleared here too, so the
    // holder drops its view references.
    target.goods_number_tv = null;
    target.goods_percent_tv = null;
    target.goods_price2_tv = null;
    target.goods_name_tv = null;
    target.goods_price_tv = null;
    target.tips_1_tv = null;
    target.tips_2_tv = null;
    target.image = null;
  }
}
