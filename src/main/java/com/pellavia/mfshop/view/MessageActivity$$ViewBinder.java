/*
 * Attaches MessageActivity's layout views and its back-button handler. bind finds the title text,
 * the pull-to-refresh layout, the recycler list and the multi-state container by id, and casts
 * each into the matching target field. It then gives the back image a debounced click listener
 * that forwards to target.onClick. unbind nulls those four fields but does not remove the click
 * listener.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'message_list'");
    target.message_list = finder.castView(view, R.id.message_list, "field 'message_list'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    // The back image is never stored in a field; it is fetched only to attach the listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.top_title_tv = null;
    target.refresh_layout = null;
    target.message_list = null;
    target.multiStateView = null;
  }
}
