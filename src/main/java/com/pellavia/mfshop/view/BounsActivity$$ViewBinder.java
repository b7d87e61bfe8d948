/*
 * Binds BounsActivity's views from source by id: the title text, the state view and the list. The
 * back image gets a debouncing listener that calls target.onClick and is not stored in any field.
 * unbind nulls the three stored fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class BounsActivity$$ViewBinder<T extends BounsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.multiStateView, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.distribution_list, "field 'distribution_list'");
    target.distribution_list = finder.castView(view, R.id.distribution_list, "field 'distribution_list'");
    // The back image is looked up only to attach a listener; a missing view still fails the bind
    // with this description.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener set in bind stays on the back image; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.top_title_tv = null;
    target.stateView = null;
    target.distribution_list = null;
  }
}
