/*
 * Connects an AccountManagementActivity to its layout. bind finds six views by id and casts each
 * one into the activity's matching field. It then gives five clickable views debounced listeners
 * that all call the activity's one onClick. unbind sets the six fields back to null but leaves the
 * listeners on the views.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class AccountManagementActivity$$ViewBinder<T extends com.pellavia.mfshop.view.AccountManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, so a layout view of another type fails here,
    // with the quoted field name, rather than later when the field is used.
    view = finder.findRequiredView(source, R.id.sex_img, "field 'sex_img'");
    target.sex_img = finder.castView(view, R.id.sex_img, "field 'sex_img'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'account_balance_tv'");
    target.account_balance_tv = finder.castView(view, R.id.account_balance_tv, "field 'account_balance_tv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
    target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
    // The view local is reused from here on for click targets only; none of these views is kept in
    // a field.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of registration does not matter, because onClick picks its action by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.mine_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; each listener still holds the target until the views themselves
   * are released.
   */
  @Override public void unbind(T target) {
    target.sex_img = null;
    target.image = null;
    target.top_title_tv = null;
    target.account_balance_tv = null;
    target.user_name_tv = null;
    target.nick_name_tv = null;
  }
}
