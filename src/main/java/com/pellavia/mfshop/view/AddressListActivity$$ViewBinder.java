/*
 * Binds AddressListActivity's views from source by id: the address list, the state view and the
 * title text go into the activity's fields. The back image and the add-address button both route
 * clicks to target.onClick, which tells them apart by view id. unbind clears the three fields and
 * leaves the click listeners attached.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a renamed id in the layout breaks binding at start-up.
    view = finder.findRequiredView(source, R.id.address_list, "field 'address_list'");
    target.address_list = finder.castView(view, R.id.address_list, "field 'address_list'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.multiStateView, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.top_title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the bound fields are released here; anything reading address_list, stateView or title_tv
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.address_list = null;
    target.stateView = null;
    target.title_tv = null;
  }
}
