/*
 * Binds ConfirmOrderActivity's views for ButterKnife. bind looks up each view by id in the source
 * and casts it into the matching field of the target. On the seven clickable views it also
 * installs a listener that forwards to the target's single onClick(View); five of those views have
 * no field and are looked up only for that listener. unbind clears the eighteen fields again.
 * Every lookup here is required, so bind only works once the layout holding all these ids is in
 * place.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is missing, and
   * castView fails when the view's class does not fit the field. A layout change that drops or
   * retypes any of these views therefore breaks at binding time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_red_tv, "field 'select_red_tv'");
    target.select_red_tv = finder.castView(view, R.id.select_red_tv, "field 'select_red_tv'");
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'price_1_tv'");
    target.price_1_tv = finder.castView(view, R.id.price_1_tv, "field 'price_1_tv'");
    view = finder.findRequiredView(source, R.id.commodity_amount_tv, "field 'commodity_amount_tv'");
    target.commodity_amount_tv = finder.castView(view, R.id.commodity_amount_tv, "field 'commodity_amount_tv'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.have_money_to_hint_btn, "field 'have_money_to_hint_btn' and method 'onClick'");
    target.have_money_to_hint_btn = finder.castView(view, R.id.have_money_to_hint_btn, "field 'have_money_to_hint_btn'");
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a rapid double tap reaches onClick once. The view passed on lets onClick
    // tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.have_money_to_tv, "field 'have_money_to_tv'");
    target.have_money_to_tv = finder.castView(view, R.id.have_money_to_tv, "field 'have_money_to_tv'");
    // select_red_btn is kept as a field so its visibility can be changed, and it is also wired to
    // onClick.
    view = finder.findRequiredView(source, R.id.select_red_btn, "field 'select_red_btn' and method 'onClick'");
    target.select_red_btn = finder.castView(view, R.id.select_red_btn, "field 'select_red_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_2_tv, "field 'price_2_tv'");
    target.price_2_tv = finder.castView(view, R.id.price_2_tv, "field 'price_2_tv'");
    view = finder.findRequiredView(source, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    target.distribution_mode_tv = finder.castView(view, R.id.distribution_mode_tv, "field 'distribution_mode_tv'");
    view = finder.findRequiredView(source, R.id.defult_tv, "field 'defult_tv'");
    target.defult_tv = finder.castView(view, R.id.defult_tv, "field 'defult_tv'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.have_money_to_hint_edt, "field 'have_money_to_hint_edt'");
    target.have_money_to_hint_edt = finder.castView(view, R.id.have_money_to_hint_edt, "field 'have_money_to_hint_edt'");
    view = finder.findRequiredView(source, R.id.select_red_name_tv, "field 'select_red_name_tv'");
    target.select_red_name_tv = finder.castView(view, R.id.select_red_name_tv, "field 'select_red_name_tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.editContent, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.freight_tv, "field 'freight_tv'");
    target.freight_tv = finder.castView(view, R.id.freight_tv, "field 'freight_tv'");
    // From here on the views are looked up only to attach click forwarding; the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distribution_mode_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_red_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eighteen fields are cleared. The click listeners set in bind stay on the views, and
   * each still calls the same target.
   */
  @Override public void unbind(T target) {
    target.select_red_tv = null;
    target.price_1_tv = null;
    target.commodity_amount_tv = null;
    target.have_money_to_hint_btn = null;
    target.top_title_tv = null;
    target.have_money_to_tv = null;
    target.select_red_btn = null;
    target.price_2_tv = null;
    target.distribution_mode_tv = null;
    target.defult_tv = null;
    target.goods_list = null;
    target.have_money_to_hint_edt = null;
    target.select_red_name_tv = null;
    target.address_tv = null;
    target.phone_tv = null;
    target.name_tv = null;
    target.editContent = null;
    target.freight_tv = null;
  }
}
