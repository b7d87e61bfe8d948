/*
 * Wires AddAddressActivity's views and click handling. bind looks up each required view in source
 * by ID, stores six of them in the activity's fields, and attaches a click listener to four views.
 * Each listener calls the activity's single onClick(View), which tells the views apart by ID.
 * unbind clears only the stored fields, so it should follow a bind on the same target, and the
 * listeners stay on the views.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the layout lacks the ID, so a
    // renamed or removed view breaks binding here rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.<TextView>castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
    target.phone_edit = finder.<EditText>castView(view, R.id.phone_edit, "field 'phone_edit'");
    view = finder.findRequiredView(source, R.id.address_detail_edit, "field 'address_detail_edit'");
    target.address_detail_edit = finder.<EditText>castView(view, R.id.address_detail_edit, "field 'address_detail_edit'");
    view = finder.findRequiredView(source, R.id.fragment_fy, "field 'fragment_fy'");
    target.fragment_fy = finder.<FrameLayout>castView(view, R.id.fragment_fy, "field 'fragment_fy'");
    view = finder.findRequiredView(source, R.id.people_edit, "field 'people_edit'");
    target.people_edit = finder.<EditText>castView(view, R.id.people_edit, "field 'people_edit'");
    // address_tv is both stored and clickable, so its listener goes on the same view that was just
    // cast into the field.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv' and method 'onClick'");
    target.address_tv = finder.<TextView>castView(view, R.id.address_tv, "field 'address_tv'");
    // Debounced listeners drop further clicks on any debounced view until the main thread has
    // handled the current one, so a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, contacts and save views are only click targets, so they get listeners but no
    // field.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_contacts_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity stops referencing its views; the four listeners
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.top_title_tv = null;
    target.phone_edit = null;
    target.address_detail_edit = null;
    target.fragment_fy = null;
    target.people_edit = null;
    target.address_tv = null;
  }
}
