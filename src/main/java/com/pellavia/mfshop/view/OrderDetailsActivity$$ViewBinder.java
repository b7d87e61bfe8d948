/*
 * Connects an OrderDetailsActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the declared field type and stores it on the target. It also hooks
 * three views to the target's single onClick(View) handler. unbind later clears the same fields so
 * the activity no longer holds the views; it must run after bind, and it does not detach the click
 * listeners.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailsActivity$$ViewBinder<T extends com.pellavia.mfshop.view.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if any of these ids is missing from the layout, binding
   * fails with an exception naming the quoted field or method instead of leaving a null field.
   * Lookups run in this fixed order and reuse the one local view variable, so each listener must
   * be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.pay_sn_tv, "field 'pay_sn_tv'");
    target.pay_sn_tv = finder.castView(view, R.id.pay_sn_tv, "field 'pay_sn_tv'");
    view = finder.findRequiredView(source, R.id.freight_tv, "field 'freight_tv'");
    target.freight_tv = finder.castView(view, R.id.freight_tv, "field 'freight_tv'");
    view = finder.findRequiredView(source, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    target.distribution_mode_tv = finder.castView(view, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    // cancel_pay_tv is both stored and clickable, so its lookup message names both the field and
    // the method. The listener is set on the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.cancel_pay_tv, "field 'cancel_pay_tv' and method 'onClick'");
    target.cancel_pay_tv = finder.castView(view, R.id.cancel_pay_tv, "field 'cancel_pay_tv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onClick once. The clicked view is passed through unchanged,
    // and the activity switches on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_red_tv, "field 'select_red_tv'");
    target.select_red_tv = finder.castView(view, R.id.select_red_tv, "field 'select_red_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    view = finder.findRequiredView(source, R.id.have_money_to_tv, "field 'have_money_to_tv'");
    target.have_money_to_tv = finder.castView(view, R.id.have_money_to_tv, "field 'have_money_to_tv'");
    view = finder.findRequiredView(source, R.id.Integral_arrival_tv, "field 'Integral_arrival_tv'");
    target.Integral_arrival_tv = finder.castView(view, R.id.Integral_arrival_tv, "field 'Integral_arrival_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.buttom_ly, "field 'buttom_ly'");
    target.buttom_ly = finder.castView(view, R.id.buttom_ly, "field 'buttom_ly'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    // buy_now_tv follows the same pattern as cancel_pay_tv: the field is assigned, then a
    // debounced click is forwarded to the same onClick.
    view = finder.findRequiredView(source, R.id.buy_now_tv, "field 'buy_now_tv' and method 'onClick'");
    target.buy_now_tv = finder.castView(view, R.id.buy_now_tv, "field 'buy_now_tv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'create_time_tv'");
    target.create_time_tv = finder.castView(view, R.id.create_time_tv, "field 'create_time_tv'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.commodity_amount_tv, "field 'commodity_amount_tv'");
    target.commodity_amount_tv = finder.castView(view, R.id.commodity_amount_tv, "field 'commodity_amount_tv'");
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.defult_tv, "field 'defult_tv'");
    target.defult_tv = finder.castView(view, R.id.defult_tv, "field 'defult_tv'");
    view = finder.findRequiredView(source, R.id.address_right_img, "field 'address_right_img'");
    target.address_right_img = finder.castView(view, R.id.address_right_img, "field 'address_right_img'");
    // top_back_img has no field on the activity, so it is looked up only to attach the click
    // listener and is not touched in unbind.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null. After this, activity code that dereferences
   * those fields would throw NullPointerException, so such code must not run after unbind.
   */
  @Override public void unbind(T target) {
    target.name_tv = null;
    target.pay_sn_tv = null;
    target.freight_tv = null;
    target.distribution_mode_tv = null;
    target.cancel_pay_tv = null;
    target.select_red_tv = null;
    target.price_1_tv = null;
    target.have_money_to_tv = null;
    target.Integral_arrival_tv = null;
    target.phone_tv = null;
    target.buttom_ly = null;
    target.address_tv = null;
    target.buy_now_tv = null;
    target.create_time_tv = null;
    target.top_title_tv = null;
    target.goods_list = null;
    target.commodity_amount_tv = null;
    target.price_2_tv = null;
    target.defult_tv = null;
    target.address_right_img = null;
  }
}
