/*
 * Connects AddEvaluateActivity's fields to its layout and routes its clicks. bind finds each
 * required view in source by ID, casts and stores ten of them, and gives eight views a listener
 * that calls the activity's single onClick(View). The five star images and the top-right text are
 * both stored and clickable, while the back image and niming_ly only get listeners. unbind nulls
 * the ten fields after a bind on the same target and leaves the listeners attached.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvevio.xicheng.R;

public class AddEvaluateActivity$$ViewBinder<T extends AddEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with this description, so the layout must contain
    // every view listed here.
    view = finder.findRequiredView(source, R.id.content_edt, "field 'content_edt'");
    target.content_edt = finder.<EditText>castView(view, R.id.content_edt, "field 'content_edt'");
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'onClick'");
    target.top_right_tv = finder.<TextView>castView(view, R.id.top_right_tv, "field 'top_right_tv'");
    // Debounced listeners drop further clicks on any of them until the main thread has handled the
    // current one, so one tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each star keeps its field for redrawing and also forwards taps to onClick, which turns the
    // star into a rating.
    view = finder.findRequiredView(source, R.id.star1_img, "field 'star1_img' and method 'onClick'");
    target.star1_img = finder.<ImageView>castView(view, R.id.star1_img, "field 'star1_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This ID comes from the R class of the cn.lemon.multi package, not the app's own R, so the
    // layout must use that package's image ID.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.<SimpleDraweeView>castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    // niming_img only shows the state; taps are taken by niming_ly, which is bound below without a
    // field.
    view = finder.findRequiredView(source, R.id.niming_img, "field 'niming_img'");
    target.niming_img = finder.<ImageView>castView(view, R.id.niming_img, "field 'niming_img'");
    view = finder.findRequiredView(source, R.id.star2_img, "field 'star2_img' and method 'onClick'");
    target.star2_img = finder.<ImageView>castView(view, R.id.star2_img, "field 'star2_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star3_img, "field 'star3_img' and method 'onClick'");
    target.star3_img = finder.<ImageView>castView(view, R.id.star3_img, "field 'star3_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star4_img, "field 'star4_img' and method 'onClick'");
    target.star4_img = finder.<ImageView>castView(view, R.id.star4_img, "field 'star4_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.<TextView>castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.star5_img, "field 'star5_img' and method 'onClick'");
    target.star5_img = finder.<ImageView>castView(view, R.id.star5_img, "field 'star5_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.niming_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind, so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.content_edt = null;
    target.top_right_tv = null;
    target.star1_img = null;
    target.image = null;
    target.niming_img = null;
    target.star2_img = null;
    target.star3_img = null;
    target.star4_img = null;
    target.top_title_tv = null;
    target.star5_img = null;
  }
}
