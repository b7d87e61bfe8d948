/*
 * Fills a FilterConditionHolder's five view fields, including the tag layout all_list, from the
 * given source. Each id is looked up as a required view and cast to the field's type, with the
 * field name given for the error message. unbind sets the same five fields back to null so the
 * holder no longer refers to the views.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class FilterConditionAdapter$FilterConditionHolder$$ViewBinder<T extends FilterConditionAdapter.FilterConditionHolder> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All ids here come from the app's R.
        view = finder.findRequiredView(source, R.id.all_class_ly, "field 'all_class_ly'");
        target.all_class_ly = finder.castView(view, R.id.all_class_ly, "field 'all_class_ly'");
        view = finder.findRequiredView(source, R.id.class_arrow_img, "field 'class_arrow_img'");
        target.class_arrow_img = finder.castView(view, R.id.class_arrow_img, "field 'class_arrow_img'");
        view = finder.findRequiredView(source, R.id.all_list, "field 'all_list'");
        target.all_list = finder.castView(view, R.id.all_list, "field 'all_list'");
        view = finder.findRequiredView(source, R.id.class_select_name_tv, "field 'class_select_name_tv'");
        target.class_select_name_tv = finder.castView(view, R.id.class_select_name_tv, "field 'class_select_name_tv'");
        view = finder.findRequiredView(source, R.id.class_name_tv, "field 'class_name_tv'");
        target.class_name_tv = finder.castView(view, R.id.class_name_tv, "field 'class_name_tv'");
    }

    @Override
	public void unbind(T target) {
        target.all_class_ly = null;
        target.class_arrow_img = null;
        target.all_list = null;
        target.class_select_name_tv = null;
        target.class_name_tv = null;
    }
}
