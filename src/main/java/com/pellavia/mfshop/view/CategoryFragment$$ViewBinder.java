package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

/**
 * Connects CategoryFragment's list, red spot and three click areas. Each id is required; a layout
 * missing one fails at bind time.
 */
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
    target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
    view = finder.findRequiredView(source, R.id.category_list, "field 'category_list'");
    target.category_list = finder.castView(view, R.id.category_list, "field 'category_list'");
    view = finder.findRequiredView(source, R.id.scan_ly, "method 'onClick'");
    // Debouncing drops a quick second tap, so one press of scan asks for the camera permission
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_fy, "method 'onClick'");
    // The message entry is debounced, so a double tap opens one message screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields become null here, which is why onEventMainThread checks red_spot for null.
   */
  @Override public void unbind(T target) {
    target.red_spot = null;
    target.category_list = null;
  }
}
