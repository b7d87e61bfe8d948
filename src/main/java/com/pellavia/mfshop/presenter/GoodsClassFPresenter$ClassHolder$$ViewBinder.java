/*
 * Binds the two ClassHolder views. bind finds each required view by id in source, casts it and
 * stores it in the holder's field, and unbind sets both fields back to null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class GoodsClassFPresenter$ClassHolder$$ViewBinder<T extends GoodsClassFPresenter.ClassHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.class_arrow_img, "field 'class_arrow_img'");
        target.class_arrow_img = finder.castView(view, R.id.class_arrow_img, "field 'class_arrow_img'");
        view = finder.findRequiredView(source, R.id.class_name_tv, "field 'class_name_tv'");
        target.class_name_tv = finder.castView(view, R.id.class_name_tv, "field 'class_name_tv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields removes the holder's references to the bound views.
        target.class_arrow_img = null;
        target.class_name_tv = null;
    }
}
