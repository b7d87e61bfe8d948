/*
 * Wires PayModeActivity to its layout. bind looks up three text views and stores them in the
 * activity's fields, and it sends taps on the back button and on the two payment rows to the same
 * onClick. unbind clears the three fields. Each lookup fails when its id is missing from source,
 * so the layout must already be in place when bind runs.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class PayModeActivity$$ViewBinder<T extends PayModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.top_title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.pay_mode_tv, "field 'pay_mode_tv'");
    target.pay_mode_tv = finder.castView(view, R.id.pay_mode_tv, "field 'pay_mode_tv'");
    // These three click targets are looked up only to attach a listener and are never stored, so
    // unbind has nothing to clear for them. The DebouncingOnClickListener wrapper throttles rapid
    // repeated taps.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhifubao_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.money_tv = null;
    target.title_tv = null;
    target.pay_mode_tv = null;
  }
}
