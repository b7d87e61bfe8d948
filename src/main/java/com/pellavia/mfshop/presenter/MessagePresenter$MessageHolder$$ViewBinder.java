/*
 * Binds a MessageHolder's two text views from its item layout. Each view is found by id as a
 * required view and cast to its field type, and unbind clears both fields back to null.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class MessagePresenter$MessageHolder$$ViewBinder<T extends MessagePresenter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View contentView = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(contentView, R.id.content_tv, "field 'content_tv'");
    View timeView = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(timeView, R.id.time_tv, "field 'time_tv'");
  }

  @Override public void unbind(T target) {
    target.content_tv = null;
    target.time_tv = null;
  }
}
