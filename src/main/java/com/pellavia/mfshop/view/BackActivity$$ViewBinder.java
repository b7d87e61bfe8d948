/*
 * Binds BackActivity's views from source by id: the picture list, the title counter, both text
 * inputs, the top-right button and the title text. The top-right button and the back image both
 * send clicks to target.onClick through debouncing listeners. unbind nulls all six fields and
 * leaves those listeners in place.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class BackActivity$$ViewBinder<T extends BackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_list, "field 'pic_list'");
    target.pic_list = finder.castView(view, R.id.pic_list, "field 'pic_list'");
    view = finder.findRequiredView(source, R.id.title_count_tv, "field 'title_count_tv'");
    target.title_count_tv = finder.castView(view, R.id.title_count_tv, "field 'title_count_tv'");
    view = finder.findRequiredView(source, R.id.content_edt, "field 'content_edt'");
    target.content_edt = finder.castView(view, R.id.content_edt, "field 'content_edt'");
    // The top-right text view is both a field and a click target, so one lookup serves both: the
    // view is cast into the field and then given the listener. The description names both uses so
    // a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'onClick'");
    target.top_right_tv = finder.castView(view, R.id.top_right_tv, "field 'top_right_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.title_edt, "field 'title_edt'");
    target.title_edt = finder.castView(view, R.id.title_edt, "field 'title_edt'");
    // The back image is looked up only to attach a listener and is not kept in any field, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the six view fields; code that runs after this and reads them gets null.
   */
  @Override public void unbind(T target) {
    target.pic_list = null;
    target.title_count_tv = null;
    target.content_edt = null;
    target.top_right_tv = null;
    target.top_title_tv = null;
    target.title_edt = null;
  }
}
