/*
 * Attaches MainActivity's layout views to its fields. bind looks up the pager and the bottom tab
 * strip by id, then casts each into the target's field. unbind sets both fields back to null, so
 * the activity no longer holds those views.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.mfshop.weight.MyViewPager;
import com.lorvevio.xicheng.R;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab = null;
  }
}
