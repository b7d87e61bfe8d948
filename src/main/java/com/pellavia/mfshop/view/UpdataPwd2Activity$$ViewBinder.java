/*
 * Connects UpdataPwd2Activity to its layout by writing six view fields and sending clicks from
 * four views into the activity's single onClick method. Every click goes through
 * DebouncingOnClickListener, which drops a second click that arrives in quick succession, so a
 * double tap on the send-code or next button triggers only once. Each view is looked up as
 * required, so a missing id fails the bind. unbind clears the fields, but the click listeners stay
 * attached to the views.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class UpdataPwd2Activity$$ViewBinder<T extends UpdataPwd2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_edt, "field 'code_edt'");
    target.code_edt = finder.castView(view, R.id.code_edt, "field 'code_edt'");
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onClick'");
    target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    // The listener passes the clicked view itself, so the activity's onClick decides what to do by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn' and method 'onClick'");
    target.next_step_btn = finder.castView(view, R.id.next_step_btn, "field 'next_step_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_close_img, "field 'code_close_img' and method 'onClick'");
    target.code_close_img = finder.castView(view, R.id.code_close_img, "field 'code_close_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is bound for clicks only, so no field is set for it and unbind has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.code_edt = null;
    target.getcode_btn = null;
    target.top_title_tv = null;
    target.phone_tv = null;
    target.next_step_btn = null;
    target.code_close_img = null;
  }
}
