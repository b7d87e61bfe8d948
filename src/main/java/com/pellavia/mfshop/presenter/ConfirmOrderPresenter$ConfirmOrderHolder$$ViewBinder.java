/*
 * Binds the five view fields of ConfirmOrderHolder by id from the row view and clears them on
 * unbind. The image id comes from the cn.lemon.multi R class and the others from the app's R
 * class.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class ConfirmOrderPresenter$ConfirmOrderHolder$$ViewBinder<T extends ConfirmOrderPresenter.ConfirmOrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent, so a
        // layout without one of these views breaks binding.
        view = finder.findRequiredView(source, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
        target.goods_attrs_tv = finder.castView(view, R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
        view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
        target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
        target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
        view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
        target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
        view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
        target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the row's views.
        target.goods_attrs_tv = null;
        target.image = null;
        target.price_2_tv = null;
        target.goods_name_tv = null;
        target.price_1_tv = null;
    }
}
