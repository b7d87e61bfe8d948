/*
 * Connects the six text views of a record list row to the fields of a RecordHolder, and
 * disconnects them again. bind finds each view in source by its resource id and casts it to the
 * field's type. The quoted field name is passed with each lookup for the failure report when a
 * required view is absent. unbind sets the same six fields back to null, so the holder stops
 * referencing the row's views after release.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class RecordPresenter$RecordHolder$$ViewBinder<T extends RecordPresenter.RecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_tv, "field 'channel_tv'");
    target.channel_tv = finder.castView(view, R.id.channel_tv, "field 'channel_tv'");
    view = finder.findRequiredView(source, R.id.mode_tv, "field 'mode_tv'");
    target.mode_tv = finder.castView(view, R.id.mode_tv, "field 'mode_tv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'");
    target.status_tv = finder.castView(view, R.id.status_tv, "field 'status_tv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind but left out here keeps its
   * view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.channel_tv = null;
    target.mode_tv = null;
    target.status_tv = null;
    target.content_tv = null;
    target.time_tv = null;
    target.price_tv = null;
  }
}
