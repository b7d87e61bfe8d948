/*
 * Connects the seven views of a CollectlListHolder to the matching ids in its row layout and drops
 * the references again on unbind. The holder's constructor relies on this having run, since it
 * reads image, goods_attrs_tv and delete_img straight after binding.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class CollectlListPresenter$CollectlListHolder$$ViewBinder<T extends CollectlListPresenter.CollectlListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws through the finder if the id is missing, naming the quoted field; image
    // takes its id from a separate R class, as the holder's annotation does.
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tips_2_tv, "field 'tips_2_tv'");
    target.tips_2_tv = finder.castView(view, R.id.tips_2_tv, "field 'tips_2_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'delete_img'");
    target.delete_img = finder.castView(view, R.id.delete_img, "field 'delete_img'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder stop referring to the views of a discarded row.
    target.goods_name_tv = null;
    target.image = null;
    target.tips_2_tv = null;
    target.price_1_tv = null;
    target.price_2_tv = null;
    target.goods_attrs_tv = null;
    target.delete_img = null;
  }
}
