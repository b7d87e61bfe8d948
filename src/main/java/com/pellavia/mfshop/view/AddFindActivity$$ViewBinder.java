/*
 * Wires the views of an AddFindActivity to its fields and click handler through ButterKnife. bind
 * looks up each required view in source, casts it into the matching target field, and sends clicks
 * on top_right_tv and top_back_img to target.onClick. unbind nulls the same six fields, so the
 * activity keeps no view references afterwards.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class AddFindActivity$$ViewBinder<T extends AddFindActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted description when an id is missing from the inflated
     * layout, so every id used here must exist there.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.title_count_tv, "field 'title_count_tv'");
        target.title_count_tv = finder.castView(view, R.id.title_count_tv, "field 'title_count_tv'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.pic_list, "field 'pic_list'");
        target.pic_list = finder.castView(view, R.id.pic_list, "field 'pic_list'");
        // top_right_tv is both stored in a field and given a listener. The debouncing listener
        // drops clicks that arrive before the previous click has been dispatched.
        view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'onClick'");
        target.top_right_tv = finder.castView(view, R.id.top_right_tv, "field 'top_right_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_edt, "field 'title_edt'");
        target.title_edt = finder.castView(view, R.id.title_edt, "field 'title_edt'");
        view = finder.findRequiredView(source, R.id.content_edt, "field 'content_edt'");
        target.content_edt = finder.castView(view, R.id.content_edt, "field 'content_edt'");
        // top_back_img is looked up only to attach its listener and is never stored, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind(T target) {

        target.title_count_tv = null;
        target.top_title_tv = null;
        target.pic_list = null;
        target.top_right_tv = null;
        target.title_edt = null;
        target.content_edt = null;
    }
}
