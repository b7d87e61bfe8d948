/*
 * Connects HomeFragment's annotated fields to the views inside an inflated layout, and wires three
 * of them to the fragment's click handler. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it on target. unbind clears the same fourteen
 * fields so the fragment no longer points at the views. HomeFragment's null checks on red_spot,
 * webView and refreshLayout depend on these fields being null before bind and after unbind.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every one of
    // these views must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.message_tv, "field 'message_tv'");
    target.message_tv = finder.castView(view, R.id.message_tv, "field 'message_tv'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'search_tv'");
    target.search_tv = finder.castView(view, R.id.search_tv, "field 'search_tv'");
    view = finder.findRequiredView(source, R.id.message_ly, "field 'message_ly' and method 'onClick'");
    target.message_ly = finder.castView(view, R.id.message_ly, "field 'message_ly'");
    // The debouncing listener drops clicks that arrive in quick succession, then passes the view
    // to the fragment's single onClick, which switches on its id; search_ly and scan_ly below go
    // through the same path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_img, "field 'scan_img'");
    target.scan_img = finder.castView(view, R.id.scan_img, "field 'scan_img'");
    view = finder.findRequiredView(source, R.id.scan_tv, "field 'scan_tv'");
    target.scan_tv = finder.castView(view, R.id.scan_tv, "field 'scan_tv'");
    view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
    target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_line, "field 'search_line'");
    // No cast here, because the field is declared as a plain View.
    target.search_line = view;
    view = finder.findRequiredView(source, R.id.search_group, "field 'search_group'");
    target.search_group = finder.castView(view, R.id.search_group, "field 'search_group'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.search_ly, "field 'search_ly' and method 'onClick'");
    target.search_ly = finder.castView(view, R.id.search_ly, "field 'search_ly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.search_img = finder.castView(view, R.id.search_img, "field 'search_img'");
    view = finder.findRequiredView(source, R.id.message_img, "field 'message_img'");
    target.message_img = finder.castView(view, R.id.message_img, "field 'message_img'");
    view = finder.findRequiredView(source, R.id.scan_ly, "field 'scan_ly' and method 'onClick'");
    target.scan_ly = finder.castView(view, R.id.scan_ly, "field 'scan_ly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, so callbacks that reach the fragment later see null views
   * instead of stale ones.
   */
  @Override public void unbind(T target) {
    target.message_tv = null;
    target.search_tv = null;
    target.message_ly = null;
    target.scan_img = null;
    target.scan_tv = null;
    target.red_spot = null;
    target.refreshLayout = null;
    target.search_line = null;
    target.search_group = null;
    target.webView = null;
    target.search_ly = null;
    target.search_img = null;
    target.message_img = null;
    target.scan_ly = null;
  }
}
