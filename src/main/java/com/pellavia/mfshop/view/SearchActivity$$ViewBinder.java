/*
 * Connects SearchActivity's layout views to its fields and sends taps on four views to its single
 * onClick method. bind looks up each id with findRequiredView, casts the view to the field's type,
 * stores it on the target and, for clickable views, attaches a DebouncingOnClickListener that
 * forwards the tapped view to target.onClick. The description string passed with each lookup names
 * the field or method that needs the view and is used in the error raised when the id is missing
 * from the layout. unbind later clears every stored field.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.hot_list, "field 'hot_list'");
    target.hot_list = finder.castView(view, R.id.hot_list, "field 'hot_list'");
    // This view is both stored in a field and click-wired, so its description names both uses.
    view = finder.findRequiredView(source, R.id.delete_search_text_img, "field 'delete_search_text_img' and method 'onClick'");
    target.delete_search_text_img = finder.castView(view, R.id.delete_search_text_img, "field 'delete_search_text_img'");
    // The debouncing listener suppresses rapid repeat taps, so onClick does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_group, "field 'history_group'");
    target.history_group = finder.castView(view, R.id.history_group, "field 'history_group'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'search_list'");
    target.search_list = finder.castView(view, R.id.search_list, "field 'search_list'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'history_list'");
    target.history_list = finder.castView(view, R.id.history_list, "field 'history_list'");
    view = finder.findRequiredView(source, R.id.hot_search_group, "field 'hot_search_group'");
    target.hot_search_group = finder.castView(view, R.id.hot_search_group, "field 'hot_search_group'");
    // back_img, search_text and delete_history_list_ly are only click targets; no field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_history_list_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven stored view fields; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.search_edit = null;
    target.hot_list = null;
    target.delete_search_text_img = null;
    target.history_group = null;
    target.search_list = null;
    target.history_list = null;
    target.hot_search_group = null;
  }
}
