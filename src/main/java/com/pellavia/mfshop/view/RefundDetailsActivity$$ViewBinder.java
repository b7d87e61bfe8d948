/*
 * Binds every view of the refund-details layout to its field on the target activity and routes
 * clicks from five of those views to the target's single onClick handler. bind runs once per
 * layout and fills the fields in a fixed sequence. unbind clears the same fields so the activity
 * no longer holds the views. findRequiredView fails at once if an id is missing from the layout,
 * and castView fails if the view does not match the field's type. The quoted description appears
 * in those error messages.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

/**
 * T is bounded by RefundDetailsActivity so that the binder can assign its package-private fields
 * and call its onClick directly.
 */
public class RefundDetailsActivity$$ViewBinder<T extends RefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup. Each pair of lines first finds the view and then
    // casts it to the declared field type.
    view = finder.findRequiredView(source, R.id.select_red_ly, "field 'select_red_ly'");
    target.select_red_ly = finder.castView(view, R.id.select_red_ly, "field 'select_red_ly'");
    view = finder.findRequiredView(source, R.id.pay_sn_tv, "field 'pay_sn_tv'");
    target.pay_sn_tv = finder.castView(view, R.id.pay_sn_tv, "field 'pay_sn_tv'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv'");
    target.top_right_tv = finder.castView(view, R.id.top_right_tv, "field 'top_right_tv'");
    // This description names both the field and the click method, so a missing view reports that
    // both bindings failed.
    view = finder.findRequiredView(source, R.id.have_money_to_hint_btn, "field 'have_money_to_hint_btn' and method 'onClick'");
    target.have_money_to_hint_btn = finder.castView(view, R.id.have_money_to_hint_btn, "field 'have_money_to_hint_btn'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick. Whether
    // a tap then does anything depends on the activity's own isClick gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is price_2_tv but the field is price2_tv. The description uses the field name,
    // so an error message shows the field rather than the id.
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price2_tv'");
    target.price2_tv = finder.castView(view, R.id.price_2_tv, "field 'price2_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price1_tv'");
    target.price1_tv = finder.castView(view, R.id.price_1_tv, "field 'price1_tv'");
    view = finder.findRequiredView(source, R.id.reply_tv, "field 'reply_tv' and method 'onClick'");
    target.reply_tv = finder.castView(view, R.id.reply_tv, "field 'reply_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Integral_arrival_tv, "field 'Integral_arrival_tv'");
    target.Integral_arrival_tv = finder.castView(view, R.id.Integral_arrival_tv, "field 'Integral_arrival_tv'");
    view = finder.findRequiredView(source, R.id.express_waybill_number_edt, "field 'express_waybill_number_edt'");
    target.express_waybill_number_edt = finder.castView(view, R.id.express_waybill_number_edt, "field 'express_waybill_number_edt'");
    view = finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.editContent, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.processing_state_tv, "field 'processing_state_tv'");
    target.processing_state_tv = finder.castView(view, R.id.processing_state_tv, "field 'processing_state_tv'");
    view = finder.findRequiredView(source, R.id.cancel_pay_tv, "field 'cancel_pay_tv' and method 'onClick'");
    target.cancel_pay_tv = finder.castView(view, R.id.cancel_pay_tv, "field 'cancel_pay_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_tv, "field 'buy_now_tv'");
    target.buy_now_tv = finder.castView(view, R.id.buy_now_tv, "field 'buy_now_tv'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'create_time_tv'");
    target.create_time_tv = finder.castView(view, R.id.create_time_tv, "field 'create_time_tv'");
    // express_mode_ly gets a click listener here, even though the activity later marks it not
    // clickable until the refund status allows a tap.
    view = finder.findRequiredView(source, R.id.express_mode_ly, "field 'express_mode_ly' and method 'onClick'");
    target.express_mode_ly = finder.castView(view, R.id.express_mode_ly, "field 'express_mode_ly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    target.distribution_mode_tv = finder.castView(view, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    // top_back_img is looked up only to attach a listener. It has no field, which is why unbind
    // never touches it.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 19 bound fields. The click listeners are left on the views; only the activity's
   * references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.select_red_ly = null;
    target.pay_sn_tv = null;
    target.top_title_tv = null;
    target.top_right_tv = null;
    target.have_money_to_hint_btn = null;
    target.price2_tv = null;
    target.price1_tv = null;
    target.reply_tv = null;
    target.Integral_arrival_tv = null;
    target.express_waybill_number_edt = null;
    target.editContent = null;
    target.processing_state_tv = null;
    target.cancel_pay_tv = null;
    target.buy_now_tv = null;
    target.comment_list = null;
    target.goods_list = null;
    target.create_time_tv = null;
    target.express_mode_ly = null;
    target.distribution_mode_tv = null;
  }
}
