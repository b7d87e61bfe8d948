/*
 * Fills an AttrsPopup's view fields from its inflated layout and wires up its click handling. bind
 * looks up each id with findRequiredView, which fails with the quoted description if the layout
 * lacks that id, then casts the view and assigns the field. The minus, plus, close and confirm
 * views all send clicks to the one target.onClick, which tells them apart by view id. unbind
 * clears only the seven view fields and leaves the click listeners on the views.
 */
package com.pellavia.mfshop.weight.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class AttrsPopup$$ViewBinder<T extends com.pellavia.mfshop.weight.popup.AttrsPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.jian_tv, "field 'jian_tv' and method 'onClick'");
    target.jian_tv = finder.castView(view, R.id.jian_tv, "field 'jian_tv'");
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick double
    // tap on the minus view is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jia_tv, "field 'jia_tv' and method 'onClick'");
    target.jia_tv = finder.castView(view, R.id.jia_tv, "field 'jia_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'");
    target.number_tv = finder.castView(view, R.id.number_tv, "field 'number_tv'");
    // This id comes from the cn.lemon.multi R class rather than the app's own, so the layout must
    // use that id for the lookup to succeed.
    view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
    target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.attrs_list, "field 'list'");
    target.list = finder.castView(view, R.id.attrs_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    // close_tv and ok_tv have no field; they are looked up only so the click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.close_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; any later use of them through the target throws
    // NullPointerException.
    target.price_tv = null;
    target.jian_tv = null;
    target.jia_tv = null;
    target.number_tv = null;
    target.image = null;
    target.list = null;
    target.title_tv = null;
  }
}
