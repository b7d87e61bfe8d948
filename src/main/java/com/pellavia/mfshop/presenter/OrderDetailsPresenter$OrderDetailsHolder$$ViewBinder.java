/*
 * Binds the seven views of an OrderDetailsHolder. bind looks each id up in source, casts the view
 * to the field's type and assigns it to the target; unbind sets the same fields back to null. The
 * image id comes from the cn.lemon.multi R class rather than the app's own. Every lookup uses
 * findRequiredView, so a layout lacking any of these ids makes bind fail rather than leaving a
 * field null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

@SuppressWarnings("unchecked")
public class OrderDetailsPresenter$OrderDetailsHolder$$ViewBinder<T extends OrderDetailsPresenter.OrderDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'comment_tv'");
    target.comment_tv = finder.castView(view, R.id.comment_tv, "field 'comment_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.souhou_tv, "field 'souhou_tv'");
    target.souhou_tv = finder.castView(view, R.id.souhou_tv, "field 'souhou_tv'");
  }

  /**
   * Clearing the fields drops the holder's references to its views; the holder must be bound again
   * before those fields are used.
   */
  @Override public void unbind(T target) {
    target.goods_name_tv = null;
    target.comment_tv = null;
    target.price_1_tv = null;
    target.goods_attrs_tv = null;
    target.price_2_tv = null;
    target.image = null;
    target.souhou_tv = null;
  }
}
