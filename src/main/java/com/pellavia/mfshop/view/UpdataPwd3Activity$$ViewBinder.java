/*
 * Connects UpdataPwd3Activity to its layout by writing six view fields and sending clicks from
 * four views into the activity's onClick. The set of fields and the set of click targets overlap
 * but differ: pwd_show_img and username_close_img are fields only, while top_back_img and
 * pwd_show_ly only receive clicks. Each listener is a DebouncingOnClickListener, so rapid repeat
 * taps are dropped. unbind clears the fields and leaves the listeners in place.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class UpdataPwd3Activity$$ViewBinder<T extends UpdataPwd3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_edt, "field 'pwd_edt'");
    target.pwd_edt = finder.castView(view, R.id.pwd_edt, "field 'pwd_edt'");
    view = finder.findRequiredView(source, R.id.pwd_show_img, "field 'pwd_show_img'");
    target.pwd_show_img = finder.castView(view, R.id.pwd_show_img, "field 'pwd_show_img'");
    view = finder.findRequiredView(source, R.id.pwd_close_img, "field 'pwd_close_img' and method 'onClick'");
    target.pwd_close_img = finder.castView(view, R.id.pwd_close_img, "field 'pwd_close_img'");
    // The clicked view is passed straight through, and onClick branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.over_btn, "field 'over_btn' and method 'onClick'");
    target.over_btn = finder.castView(view, R.id.over_btn, "field 'over_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username_close_img, "field 'username_close_img'");
    target.username_close_img = finder.castView(view, R.id.username_close_img, "field 'username_close_img'");
    // Bound for clicks only, so no field receives this view.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The click target for toggling visibility is the container pwd_show_ly, while the icon inside
    // it is the separate field pwd_show_img that setPwdShow updates.
    view = finder.findRequiredView(source, R.id.pwd_show_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields assigned in bind are nulled here; the click-only views have nothing to
    // clear.
    target.pwd_edt = null;
    target.pwd_show_img = null;
    target.pwd_close_img = null;
    target.top_title_tv = null;
    target.over_btn = null;
    target.username_close_img = null;
  }
}
