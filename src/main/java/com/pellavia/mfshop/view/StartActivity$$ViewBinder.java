/*
 * Looks up the four views that StartActivity needs in its inflated layout and writes them straight
 * into the activity's package-visible fields. unbind later sets those same fields back to null.
 * Each lookup is required, so binding fails outright if the layout lacks any of these ids. The
 * image view's id is resolved through a different R class than the other three.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class StartActivity$$ViewBinder<T extends com.pellavia.mfshop.view.StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.viewpager, "field 'pagerView'");
    target.pagerView = finder.castView(view, com.lorvevio.xicheng.R.id.viewpager, "field 'pagerView'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.guide_rl, "field 'guide_rl'");
    target.guide_rl = finder.castView(view, com.lorvevio.xicheng.R.id.guide_rl, "field 'guide_rl'");
    view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.indicator_default, "field 'indicator'");
    target.indicator = finder.castView(view, com.lorvevio.xicheng.R.id.indicator_default, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; nothing else was attached to these views during bind.
    target.image = null;
    target.pagerView = null;
    target.guide_rl = null;
    target.indicator = null;
  }
}
