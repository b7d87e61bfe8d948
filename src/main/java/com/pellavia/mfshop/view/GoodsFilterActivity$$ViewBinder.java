/*
 * Binds the filter screen's views into the fields of a GoodsFilterActivity and sends clicks to its
 * onClick. bind runs once, after the activity's layout is inflated, and looks up each required
 * view by id. It stores views that have fields and attaches a debouncing click listener to eight
 * of them. unbind later clears the sixteen view fields again.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

/**
 * Typed on T so that the same binder also serves subclasses of GoodsFilterActivity.
 */
public class GoodsFilterActivity$$ViewBinder<T extends GoodsFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; after a listener is attached it is reassigned, which is safe because
    // the listener captures target, not view.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids fails at bind time rather than
    // with a later NullPointerException.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    // castView checks the view against the field's declared type and reports a mismatch with the
    // same description.
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.min_price_edit, "field 'minPriceEdit'");
    target.minPriceEdit = finder.castView(view, R.id.min_price_edit, "field 'minPriceEdit'");
    view = finder.findRequiredView(source, R.id.all_list, "field 'all_list'");
    target.all_list = finder.castView(view, R.id.all_list, "field 'all_list'");
    view = finder.findRequiredView(source, R.id.class_fy, "field 'class_fy'");
    target.class_fy = finder.castView(view, R.id.class_fy, "field 'class_fy'");
    // Views described as "field ... and method 'onClick'" get both a field and a listener; the
    // listener is attached after the cast so a type error surfaces first.
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a double tap on any bound view reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same target.onClick, which tells views apart by view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title_tv, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.goodsFilterTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.goodsFilterTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'class_name_tv'");
    target.class_name_tv = finder.castView(view, R.id.class_name_tv, "field 'class_name_tv'");
    view = finder.findRequiredView(source, R.id.class_arrow_img, "field 'class_arrow_img'");
    target.class_arrow_img = finder.castView(view, R.id.class_arrow_img, "field 'class_arrow_img'");
    view = finder.findRequiredView(source, R.id.max_price_edit, "field 'maxPriceEdit'");
    target.maxPriceEdit = finder.castView(view, R.id.max_price_edit, "field 'maxPriceEdit'");
    view = finder.findRequiredView(source, R.id.mode_img, "field 'mLayoutSwitch' and method 'onClick'");
    target.mLayoutSwitch = finder.castView(view, R.id.mode_img, "field 'mLayoutSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_class_ly, "field 'allClassLy' and method 'onClick'");
    target.allClassLy = finder.castView(view, R.id.all_class_ly, "field 'allClassLy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Five ids (search_ly, top_back_img, back_img, reset_tv, yes_tv) are bound only for clicks and
    // have no field, so unbind leaves nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_ly, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reset_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yes_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay on the views, which still
    // hold target.
    target.drawer = null;
    target.mRecyclerView = null;
    target.mSearchText = null;
    target.minPriceEdit = null;
    target.all_list = null;
    target.class_fy = null;
    target.mFab = null;
    target.topTitle = null;
    target.mCoordinatorLayout = null;
    target.mTabLayout = null;
    target.mToolbar = null;
    target.class_name_tv = null;
    target.class_arrow_img = null;
    target.maxPriceEdit = null;
    target.mLayoutSwitch = null;
    target.allClassLy = null;
  }
}
