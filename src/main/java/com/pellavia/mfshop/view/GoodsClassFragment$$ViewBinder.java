/*
 * Binds GoodsClassFragment to its layout. bind looks up the list and title views by id and casts
 * them into the target's fields, then sends back-icon clicks to target.onClick. unbind clears both
 * fields so the fragment holds no view references.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_list, "field 'classList'");
    target.classList = finder.castView(view, R.id.class_list, "field 'classList'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    // The debouncing wrapper drops a tap that arrives before the previous one is handled, so a
    // double tap does not fire hideSelf twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.classList = null;
    target.titleTv = null;
  }
}
