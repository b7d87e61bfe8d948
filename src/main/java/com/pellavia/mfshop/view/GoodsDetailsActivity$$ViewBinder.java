/*
 * Binds GoodsDetailsActivity to its layout. bind resolves five views by id into the activity's
 * fields. It also attaches a debounced click listener to each of seven controls, and all of them
 * call the same target.onClick, which tells them apart by view id. unbind nulls only the five
 * fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.mfshop.weight.MyViewPager;
import com.lorvevio.xicheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout. Every id below must therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.cat_number_tv, "field 'cat_number_tv'");
    target.cat_number_tv = finder.castView(view, R.id.cat_number_tv, "field 'cat_number_tv'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.follow_img, "field 'follow_img'");
    target.follow_img = finder.castView(view, R.id.follow_img, "field 'follow_img'");
    // The back icon is bound only for clicks and not as a field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    // Each control gets its own debouncing listener, which drops a tap arriving before the
    // previous one is handled, so one quick double tap cannot add to the cart or start a purchase
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu, add-to-cart, buy, cart, follow and share controls are bound the same way. The
    // activity decides what each does from the view id.
    view = finder.findRequiredView(source, R.id.more_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cat_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_fy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_fy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cat_number_tv = null;
    target.tab = null;
    target.viewpager = null;
    target.title_tv = null;
    target.follow_img = null;
  }
}
