/*
 * Wires PersonalInformationActivity to its layout. bind stores seven views in the activity's
 * fields, and it routes taps on the back button and on the avatar, user name, nickname, sex and
 * date rows to the single onClick. unbind clears the seven fields. Each lookup fails when its id
 * is absent from source, and each cast is checked against the field's declared type, so the layout
 * must already be in place when bind runs.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'");
    target.sex_tv = finder.castView(view, R.id.sex_tv, "field 'sex_tv'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
    target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
    // image_ly is the one view that is both stored in a field and given a click listener, which is
    // why the description used in the lookup's error message names both roles.
    view = finder.findRequiredView(source, R.id.image_ly, "field 'image_ly' and method 'onClick'");
    target.image_ly = finder.castView(view, R.id.image_ly, "field 'image_ly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    // This id comes from the cn.lemon.multi R class rather than the app's own R. The layout must
    // contain a view with that library's id, and the view must be castable to SimpleDraweeView.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    // The remaining five targets are only clicked, never stored: back, user name, nickname, sex
    // and date. All of them go to the one onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven fields; the six click listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.sex_tv = null;
    target.top_title_tv = null;
    target.nick_name_tv = null;
    target.image_ly = null;
    target.date_tv = null;
    target.image = null;
    target.user_name_tv = null;
  }
}
