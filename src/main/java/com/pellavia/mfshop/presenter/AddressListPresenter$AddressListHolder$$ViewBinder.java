/*
 * Copies the seven views of one address-list row into an AddressListHolder's fields, and clears
 * them again on unbind. The holder's constructor triggers bind through ButterKnife.bind(this,
 * itemView), with the row view as source, before it sets click listeners on three of these views.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class AddressListPresenter$AddressListHolder$$ViewBinder<T extends AddressListPresenter.AddressListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: ButterKnife's finder throws if the id is missing from the row
        // layout, and the quoted field description goes into that error message.
        view = finder.findRequiredView(source, R.id.select_img, "field 'select_img'");
        target.select_img = finder.castView(view, R.id.select_img, "field 'select_img'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
        target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
        view = finder.findRequiredView(source, R.id.defult_ly, "field 'defult_ly'");
        target.defult_ly = finder.castView(view, R.id.defult_ly, "field 'defult_ly'");
        view = finder.findRequiredView(source, R.id.edit_ly, "field 'edit_ly'");
        target.edit_ly = finder.castView(view, R.id.edit_ly, "field 'edit_ly'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
        target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
        view = finder.findRequiredView(source, R.id.delete_ly, "field 'delete_ly'");
        target.delete_ly = finder.castView(view, R.id.delete_ly, "field 'delete_ly'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the holder's references to the row's views, so they
        // can be released.
        target.select_img = null;
        target.address_tv = null;
        target.defult_ly = null;
        target.edit_ly = null;
        target.name_tv = null;
        target.phone_tv = null;
        target.delete_ly = null;
    }
}
