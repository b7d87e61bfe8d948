/*
 * Connects the views of a Register3Activity to its fields and its click handler. bind resolves
 * each id, stores it in the matching field, and attaches listeners that forward to target.onClick
 * on five views. unbind clears the six fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class Register3Activity$$ViewBinder<T extends Register3Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the description if the id is missing, so the layout must
        // contain each of these ids.
        view = finder.findRequiredView(source, R.id.pwd_close_img, "field 'pwd_close_img' and method 'onClick'");
        target.pwd_close_img = finder.castView(view, R.id.pwd_close_img, "field 'pwd_close_img'");
        // DebouncingOnClickListener ignores clicks that follow too quickly, so repeated taps do
        // not call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_edt, "field 'pwd_edt'");
        target.pwd_edt = finder.castView(view, R.id.pwd_edt, "field 'pwd_edt'");
        // pwd_show_img gets a field but no listener; taps reach onClick through the enclosing
        // pwd_show_ly bound below.
        view = finder.findRequiredView(source, R.id.pwd_show_img, "field 'pwd_show_img'");
        target.pwd_show_img = finder.castView(view, R.id.pwd_show_img, "field 'pwd_show_img'");
        view = finder.findRequiredView(source, R.id.username_close_img, "field 'username_close_img' and method 'onClick'");
        target.username_close_img = finder.castView(view, R.id.username_close_img, "field 'username_close_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.over_btn, "field 'over_btn' and method 'onClick'");
        target.over_btn = finder.castView(view, R.id.over_btn, "field 'over_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.username_edt, "field 'username_edt'");
        target.username_edt = finder.castView(view, R.id.username_edt, "field 'username_edt'");
        // top_back_img and pwd_show_ly are bound only for clicks, with no field, so they do not
        // appear in unbind.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_show_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set in bind remain on the views.
        target.pwd_close_img = null;
        target.pwd_edt = null;
        target.pwd_show_img = null;
        target.username_close_img = null;
        target.over_btn = null;
        target.username_edt = null;
    }
}
