/*
 * Connects a RegisterActivity's views to its fields and its click handler, and clears those fields
 * again. bind looks each view up by id, casts it into the matching target field, and sends clicks
 * on the agreement image, the next-step button and the back image to the one target.onClick, which
 * tells them apart by the view passed in. unbind nulls the four fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class RegisterActivity$$ViewBinder<T extends com.pellavia.mfshop.view.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // expected member in that error.
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'phone_edt'");
    target.phone_edt = finder.castView(view, R.id.phone_edt, "field 'phone_edt'");
    view = finder.findRequiredView(source, R.id.xieyi_img, "field 'xieyi_img' and method 'onClick'");
    target.xieyi_img = finder.castView(view, R.id.xieyi_img, "field 'xieyi_img'");
    // The debouncing listener lets at most one click per frame through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn' and method 'onClick'");
    target.next_step_btn = finder.castView(view, R.id.next_step_btn, "field 'next_step_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back image is looked up only to get a listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.phone_edt = null;
    target.xieyi_img = null;
    target.top_title_tv = null;
    target.next_step_btn = null;
  }
}
