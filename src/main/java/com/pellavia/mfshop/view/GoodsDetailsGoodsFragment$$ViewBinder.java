/*
 * Connects GoodsDetailsGoodsFragment to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching field, and routes two clickable layouts to the
 * fragment's onClick. unbind clears the six view fields so the fragment stops holding them.
 */
package com.pellavia.mfshop.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.mfshop.weight.ScrollViewContainer;
import com.lorvevio.xicheng.R;

public class GoodsDetailsGoodsFragment$$ViewBinder<T extends GoodsDetailsGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.goods_price2_tv, "field 'goods_price2_tv'");
    target.goods_price2_tv = finder.castView(view, R.id.goods_price2_tv, "field 'goods_price2_tv'");
    // The id and the field name differ here: scroll_group is stored in the field scroll.
    view = finder.findRequiredView(source, R.id.scroll_group, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll_group, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goods_price_tv'");
    target.goods_price_tv = finder.castView(view, R.id.goods_price_tv, "field 'goods_price_tv'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goods_name_tv'");
    target.goods_name_tv = finder.castView(view, R.id.goods_name_tv, "field 'goods_name_tv'");
    view = finder.findRequiredView(source, R.id.attrs_tv, "field 'attrs_tv'");
    target.attrs_tv = finder.castView(view, R.id.attrs_tv, "field 'attrs_tv'");
    // The shared local is reused; after this point only the listener keeps a reference to the
    // layout.
    view = finder.findRequiredView(source, R.id.attrs_ly, "method 'onClick'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both layouts call the same onClick, which tells them apart with view.getId().
    view = finder.findRequiredView(source, R.id.shangla_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.goods_price2_tv = null;
    target.scroll = null;
    target.goods_price_tv = null;
    target.viewPager = null;
    target.goods_name_tv = null;
    target.attrs_tv = null;
  }
}
