/*
 * Binds LogisticsActivity's layout views: bind looks up each required id in source, stores six
 * views in the activity's fields, and sends clicks on the tracking-number text and the back image
 * through a debouncing listener to target.onClick. unbind clears the six fields and nothing else.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kuaidi_name_tv, "field 'kuaidi_name_tv'");
    target.kuaidi_name_tv = finder.castView(view, R.id.kuaidi_name_tv, "field 'kuaidi_name_tv'");
    view = finder.findRequiredView(source, R.id.logistics_InformationView, "field 'logistics_InformationView'");
    target.logistics_InformationView = finder.castView(view, R.id.logistics_InformationView, "field 'logistics_InformationView'");
    // code_name_tv is both stored and clickable; a tap reaches onClick, which opens the copy
    // dialog.
    view = finder.findRequiredView(source, R.id.code_name_tv, "field 'code_name_tv' and method 'onClick'");
    target.code_name_tv = finder.castView(view, R.id.code_name_tv, "field 'code_name_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    // The back image is only clicked, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay attached to their views; code that runs after this sees null in these
   * fields, which is why hideLoading checks refresh_layout for null.
   */
  @Override public void unbind(T target) {
    target.kuaidi_name_tv = null;
    target.logistics_InformationView = null;
    target.code_name_tv = null;
    target.refresh_layout = null;
    target.top_title_tv = null;
    target.multiStateView = null;
  }
}
