/*
 * Connects the name and message text views of a refund message row to a MessageHolder. bind looks
 * up and casts each view by its id. unbind sets both fields back to null so the holder stops
 * referencing them.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class RefundDetailsPresenter$MessageHolder$$ViewBinder<T extends RefundDetailsPresenter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'message_tv'");
    target.message_tv = finder.castView(view, R.id.message_tv, "field 'message_tv'");
  }

  @Override
  public void unbind(T target) {
    target.name_tv = null;
    target.message_tv = null;
  }
}
