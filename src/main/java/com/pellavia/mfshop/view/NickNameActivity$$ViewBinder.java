/*
 * Finds NickNameActivity's input field, clear icon, title and right-hand action text and assigns
 * them to its fields. Clicks on the clear icon, the right-hand text and the back icon all go to
 * the activity's single onClick. Each listener is a DebouncingOnClickListener, which suppresses
 * rapid repeat clicks before forwarding the clicked view. The back icon is wired only for clicks
 * and has no field, so unbind clears four fields and leaves every click listener attached to its
 * view.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_edt, "field 'name_edt'");
        target.name_edt = finder.<EditText>castView(view, R.id.name_edt, "field 'name_edt'");
        // The view found here both fills name_close_img and receives the click listener, so one
        // lookup serves both.
        view = finder.findRequiredView(source, R.id.name_close_img, "field 'name_close_img' and method 'onClick'");
        target.name_close_img = finder.<ImageView>castView(view, R.id.name_close_img, "field 'name_close_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.<TextView>castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'onClick'");
        target.top_right_tv = finder.<TextView>castView(view, R.id.top_right_tv, "field 'top_right_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredView still fails if the back icon is missing, even though nothing stores the
        // view.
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
        target.name_edt = null;
        target.name_close_img = null;
        target.top_title_tv = null;
        target.top_right_tv = null;
    }
}
