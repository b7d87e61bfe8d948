/*
 * Connects the views of one order row to the fields of MyOrderFPresenter.MyOrderOneHolder: the
 * inner goods list, the price and status labels, and the cancel, delete and pay controls. bind
 * finds each of the six ids in source through the ButterKnife Finder and casts it, taking every id
 * from the imported R class. unbind nulls the same six fields.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class MyOrderFPresenter$MyOrderOneHolder$$ViewBinder<T extends MyOrderFPresenter.MyOrderOneHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the item_myorder row the holder inflates must hold all six ids.
     * If one is missing, binding fails with a message naming the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.data_list, "field 'data_list'");
        target.data_list = finder.castView(view, R.id.data_list, "field 'data_list'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
        target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
        view = finder.findRequiredView(source, R.id.payment_type_tv, "field 'payment_type_tv'");
        target.payment_type_tv = finder.castView(view, R.id.payment_type_tv, "field 'payment_type_tv'");
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv'");
        target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
        view = finder.findRequiredView(source, R.id.delete_img, "field 'delete_img'");
        target.delete_img = finder.castView(view, R.id.delete_img, "field 'delete_img'");
        view = finder.findRequiredView(source, R.id.go_pay_tv, "field 'go_pay_tv'");
        target.go_pay_tv = finder.castView(view, R.id.go_pay_tv, "field 'go_pay_tv'");
    }

    @Override
    public void unbind(T target) {
        // Drops the six view references that bind set, so the holder no longer points at this
        // row's views.
        target.data_list = null;
        target.price_tv = null;
        target.payment_type_tv = null;
        target.cancel_tv = null;
        target.delete_img = null;
        target.go_pay_tv = null;
    }
}
