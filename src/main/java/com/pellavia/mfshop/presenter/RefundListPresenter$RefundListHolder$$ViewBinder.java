/*
 * Looks up each of the seven views of a refund-list row in the given source by resource id, casts
 * it to the type of the matching field and stores it on the holder. unbind sets the same seven
 * fields back to null so the holder no longer holds those views.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class RefundListPresenter$RefundListHolder$$ViewBinder<T extends RefundListPresenter.RefundListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the source has no view with this
    // id, so the row layout must contain every id bound here. castView fails the same way if the
    // found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv'");
    target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
    view = finder.findRequiredView(source, R.id.order_type_tv, "field 'order_type_tv'");
    target.order_type_tv = finder.castView(view, R.id.order_type_tv, "field 'order_type_tv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.data_list, "field 'data_list'");
    target.data_list = finder.castView(view, R.id.data_list, "field 'data_list'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.payment_type_tv, "field 'payment_type_tv'");
    target.payment_type_tv = finder.castView(view, R.id.payment_type_tv, "field 'payment_type_tv'");
    view = finder.findRequiredView(source, R.id.go_pay_tv, "field 'go_pay_tv'");
    target.go_pay_tv = finder.castView(view, R.id.go_pay_tv, "field 'go_pay_tv'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder can later be bound again to new views.
   */
  @Override
  public void unbind(T target) {
    target.cancel_tv = null;
    target.order_type_tv = null;
    target.price_tv = null;
    target.data_list = null;
    target.time_tv = null;
    target.payment_type_tv = null;
    target.go_pay_tv = null;
  }
}
