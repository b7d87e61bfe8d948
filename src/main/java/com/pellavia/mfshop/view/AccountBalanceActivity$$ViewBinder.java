/*
 * Connects an AccountBalanceActivity to its layout. bind looks up each required view by id in the
 * source, stores the two TextViews in the activity's fields, and sends clicks on four views to the
 * activity's single onClick, which tells them apart by id. unbind clears the two view fields, but
 * the click listeners stay on the views.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class AccountBalanceActivity$$ViewBinder<T extends com.pellavia.mfshop.view.AccountBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'account_balance_tv'");
    target.account_balance_tv = finder.castView(view, R.id.account_balance_tv, "field 'account_balance_tv'");
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // fast double tap opens one screen, not two.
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
    view = finder.findRequiredView(source, R.id.withdrawals_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.top_title_tv = null;
    target.account_balance_tv = null;
  }
}
