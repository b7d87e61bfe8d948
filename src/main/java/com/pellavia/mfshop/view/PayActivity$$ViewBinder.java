/*
 * Binds a PayActivity to its layout. bind stores three views in fields and attaches debounced
 * click listeners to five views, all of which forward to the activity's onClick(View); unbind
 * clears the three fields. The field title_tv is filled from the id top_title_tv, so the field
 * name and id name differ here.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

// Generated code from Butter Knife. Do not modify!
public class PayActivity$$ViewBinder<T extends com.pellavia.mfshop.view.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the five ids is missing from the layout, findRequiredView throws an exception naming
   * the quoted field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.top_title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'onClick'");
    target.top_right_tv = finder.castView(view, R.id.top_right_tv, "field 'top_right_tv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // top_back_img and the three payment rows yue_ly, weixin_ly and zhifubao_ly are click-only:
    // they get listeners but no field, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yue_ly, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_ly, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhifubao_ly, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title_tv = null;
    target.money_tv = null;
    target.top_right_tv = null;
  }
}
