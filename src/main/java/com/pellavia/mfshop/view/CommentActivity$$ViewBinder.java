/*
 * Connects CommentActivity's thirteen view fields to views in its layout. It routes taps on three
 * views, the back image, the send image and the follow area, to the activity's single onClick,
 * which tells them apart by id. Every lookup is required, so a layout missing any of these ids
 * fails during bind with an error that names the field or method. Clicks pass through
 * DebouncingOnClickListener, which drops a repeat click that comes too soon after the previous
 * one. unbind nulls the thirteen fields, while the click listeners stay on their views.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lemon.multi.MultiView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.lorvevio.xicheng.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below keep a reference to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
    target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.follow_img, "field 'follow_img'");
    target.follow_img = finder.castView(view, R.id.follow_img, "field 'follow_img'");
    view = finder.findRequiredView(source, R.id.up_number_tv, "field 'up_number_tv'");
    target.up_number_tv = finder.castView(view, R.id.up_number_tv, "field 'up_number_tv'");
    view = finder.findRequiredView(source, R.id.msg_number_tv, "field 'msg_number_tv'");
    target.msg_number_tv = finder.castView(view, R.id.msg_number_tv, "field 'msg_number_tv'");
    view = finder.findRequiredView(source, R.id.comment_edt, "field 'comment_edt'");
    target.comment_edt = finder.castView(view, R.id.comment_edt, "field 'comment_edt'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.multi_view, "field 'multi_view'");
    target.multi_view = finder.castView(view, R.id.multi_view, "field 'multi_view'");
    // The click-only views are looked up but stored in no field; only their listeners refer back
    // to target.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // send_img and follow_ly reuse the same onClick, and CommentActivity switches on the view id
    // to tell them apart.
    view = finder.findRequiredView(source, R.id.send_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their listeners, and those listeners still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.nick_name_tv = null;
    target.time_tv = null;
    target.title_tv = null;
    target.comment_list = null;
    target.content_tv = null;
    target.image = null;
    target.follow_img = null;
    target.up_number_tv = null;
    target.msg_number_tv = null;
    target.comment_edt = null;
    target.refresh_layout = null;
    target.top_title_tv = null;
    target.multi_view = null;
  }
}
