/*
 * Connects the views of a Register2Activity to its fields and its single click handler. bind looks
 * up each view by id, assigns it to the matching package-visible field, and gives four views a
 * listener that forwards to target.onClick. unbind clears the fields that bind set.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the id is absent from the source,
        // so every id listed here must exist in the layout or binding fails before later views are
        // wired.
        view = finder.findRequiredView(source, R.id.code_edt, "field 'code_edt'");
        target.code_edt = finder.castView(view, R.id.code_edt, "field 'code_edt'");
        view = finder.findRequiredView(source, R.id.code_close_img, "field 'code_close_img' and method 'onClick'");
        target.code_close_img = finder.castView(view, R.id.code_close_img, "field 'code_close_img'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn' and method 'onClick'");
        target.next_step_btn = finder.castView(view, R.id.next_step_btn, "field 'next_step_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onClick'");
        target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
        target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
        // top_back_img has no field, only a listener, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners stay attached to the views.
        target.code_edt = null;
        target.code_close_img = null;
        target.next_step_btn = null;
        target.getcode_btn = null;
        target.phone_tv = null;
    }
}
