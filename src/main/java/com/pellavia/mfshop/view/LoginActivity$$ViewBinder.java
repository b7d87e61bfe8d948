/*
 * Connects the login screen's layout views to LoginActivity: bind looks up each required id in
 * source, stores six of the views in the activity's fields, and gives ten views a click listener
 * that forwards to the activity's single onClick, which then switches on the view id. Two fields,
 * the account and password inputs, get no listener. Six clickable views are never stored. unbind
 * clears only the six stored fields. bind must run once source holds the login layout, before any
 * of these fields is read.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

/**
 * T may be LoginActivity or a subclass, since only package-visible fields and onClick inherited
 * from LoginActivity are touched.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout; the view is looked up once and reused both for the field and for the listener.
    view = finder.findRequiredView(source, R.id.account_close_img, "field 'account_close_img' and method 'onClick'");
    target.account_close_img = finder.castView(view, R.id.account_close_img, "field 'account_close_img'");
    // The debouncing listener suppresses a rapid second click, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_show_img, "field 'password_show_img' and method 'onClick'");
    target.password_show_img = finder.castView(view, R.id.password_show_img, "field 'password_show_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields are not clickable here; their text changes are watched in
    // LoginActivity.initView instead.
    view = finder.findRequiredView(source, R.id.account_edt, "field 'account_edt'");
    target.account_edt = finder.castView(view, R.id.account_edt, "field 'account_edt'");
    view = finder.findRequiredView(source, R.id.password_close_img, "field 'password_close_img' and method 'onClick'");
    target.password_close_img = finder.castView(view, R.id.password_close_img, "field 'password_close_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edt, "field 'password_edt'");
    target.password_edt = finder.castView(view, R.id.password_edt, "field 'password_edt'");
    // From here on the views only forward clicks and are not kept, so there is no castView and
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.phone_register_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_password_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb_login_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six stored fields are nulled; the listeners stay on their views, and each listener
   * still holds target.
   */
  @Override public void unbind(T target) {
    target.account_close_img = null;
    target.login_btn = null;
    target.password_show_img = null;
    target.account_edt = null;
    target.password_close_img = null;
    target.password_edt = null;
  }
}
