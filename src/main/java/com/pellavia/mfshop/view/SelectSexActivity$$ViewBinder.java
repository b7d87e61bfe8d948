/*
 * Binds SelectSexActivity: it stores the title text and three check images, and routes taps on the
 * back button and the three option rows to onClick through debouncing listeners. The option rows
 * nan_ly, nv_ly and baomi_ly are only click targets. The matching nan_img, nv_img and baomi_img
 * fields are the marks that setSex shows and hides. Each lookup fails with its description string
 * if the id is missing from the layout. unbind nulls the four stored fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class SelectSexActivity$$ViewBinder<T extends SelectSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baomi_img, "field 'baomi_img'");
    target.baomi_img = finder.castView(view, R.id.baomi_img, "field 'baomi_img'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.nan_img, "field 'nan_img'");
    target.nan_img = finder.castView(view, R.id.nan_img, "field 'nan_img'");
    view = finder.findRequiredView(source, R.id.nv_img, "field 'nv_img'");
    target.nv_img = finder.castView(view, R.id.nv_img, "field 'nv_img'");
    // The back button and the option rows are not stored in fields, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nan_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nv_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baomi_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.baomi_img = null;
    target.top_title_tv = null;
    target.nan_img = null;
    target.nv_img = null;
  }
}
