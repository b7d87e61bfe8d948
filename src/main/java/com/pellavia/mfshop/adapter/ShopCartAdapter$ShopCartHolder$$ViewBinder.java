package com.pellavia.mfshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

/**
 * @generated
 */
public class ShopCartAdapter$ShopCartHolder$$ViewBinder<T extends ShopCartAdapter.ShopCartHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.jian_tv, "field 'jian_tv'");
    target.jian_tv = finder.castView(view, R.id.jian_tv, "field 'jian_tv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'");
    target.number_tv = finder.castView(view, R.id.number_tv, "field 'number_tv'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'icon'");
    target.icon = finder.castView(view, cn.lemon.multi.R.id.image, "field 'icon'");
    view = finder.findRequiredView(source, R.id.content_ly, "field 'content_ly'");
    target.content_ly = finder.castView(view, R.id.content_ly, "field 'content_ly'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.jia_tv, "field 'jia_tv'");
    target.jia_tv = finder.castView(view, R.id.jia_tv, "field 'jia_tv'");
    view = finder.findRequiredView(source, R.id.check_img, "field 'check_img'");
    target.check_img = finder.castView(view, R.id.check_img, "field 'check_img'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
  }

  @Override
  public void unbind(T target) {
    target.jian_tv = null;
    target.number_tv = null;
    target.goods_name_tv = null;
    target.goods_attrs_tv = null;
    target.icon = null;
    target.content_ly = null;
    target.price_2_tv = null;
    target.jia_tv = null;
    target.check_img = null;
    target.price_1_tv = null;
  }
}
