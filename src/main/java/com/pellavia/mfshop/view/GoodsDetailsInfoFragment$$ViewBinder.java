/*
 * Binds the tab indicator and the pager of GoodsDetailsInfoFragment by id, throwing if either view
 * is missing. On unbind, it clears both fields; no click listeners are set here.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.mfshop.weight.MyViewPager;
import com.lorvevio.xicheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailsInfoFragment$$ViewBinder<T extends GoodsDetailsInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The found view is cast to MyViewPager, the field's declared type.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
  }
}
