/*
 * Connects CollectlListActivity's three view fields to views in its layout, and routes taps on the
 * back image to the activity's onClick. Each lookup is required, so a missing id fails with an
 * error that names the field or method. The tap goes through a DebouncingOnClickListener, which
 * drops a repeat click that arrives too soon after the previous one. unbind clears the three
 * fields but leaves that listener on its view.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class CollectlListActivity$$ViewBinder<T extends CollectlListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.multiStateView = null;
    target.top_title_tv = null;
    target.goods_list = null;
  }
}
