/*
 * Connects the views of one goods row in the order list to the fields of
 * MyOrderFPresenter.MyOrderFHolder. bind looks up seven ids in source through the ButterKnife
 * Finder and casts each view to its field's type. unbind sets those same seven fields back to
 * null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyOrderFPresenter$MyOrderFHolder$$ViewBinder<T extends MyOrderFPresenter.MyOrderFHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with the given description when its id is missing from source,
     * so the row's layout must contain all seven ids. castView checks the found view against the
     * field's declared type in the same way, so an id on the wrong kind of view also fails, naming
     * the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // image uses the imported cn.lemon.multi.R, which matches the holder's @Bind. The other
        // ids are fully qualified with com.lorvevio.xicheng.R because the import takes the short name
        // R.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.goods_name_tv, "field 'goods_name_tv'");
        target.goods_name_tv = finder.castView(view, com.lorvevio.xicheng.R.id.goods_name_tv, "field 'goods_name_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
        target.goods_attrs_tv = finder.castView(view, com.lorvevio.xicheng.R.id.goods_attrs_tv, "field 'goods_attrs_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.price_1_tv, "field 'price_1_tv'");
        target.price_1_tv = finder.castView(view, com.lorvevio.xicheng.R.id.price_1_tv, "field 'price_1_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.price_2_tv, "field 'price_2_tv'");
        target.price_2_tv = finder.castView(view, com.lorvevio.xicheng.R.id.price_2_tv, "field 'price_2_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.souhou_tv, "field 'souhou_tv'");
        target.souhou_tv = finder.castView(view, com.lorvevio.xicheng.R.id.souhou_tv, "field 'souhou_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.comment_tv, "field 'comment_tv'");
        target.comment_tv = finder.castView(view, com.lorvevio.xicheng.R.id.comment_tv, "field 'comment_tv'");
    }

    @Override
    public void unbind(T target) {
        // Releases the holder's references to the row's views in the order bind set them. The
        // holder's view fields stay null until bind runs again.
        target.image = null;
        target.goods_name_tv = null;
        target.goods_attrs_tv = null;
        target.price_1_tv = null;
        target.price_2_tv = null;
        target.souhou_tv = null;
        target.comment_tv = null;
    }
}
