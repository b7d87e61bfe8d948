/*
 * Connects SettingActivity to its inflated layout. bind looks up each required view by id, stores
 * four of them in the activity's fields, and attaches a click listener to six views. Every
 * listener forwards to the activity's single onClick, which tells the views apart by id. unbind
 * sets the same four fields back to null. bind must run before the activity touches those fields,
 * and the listeners stay on the views after unbind.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted
        // description is used only in that error message.
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        // The logout button is both stored in a field and made clickable, so the same found view
        // gets a listener right after the cast.
        view = finder.findRequiredView(source, R.id.login_out_btn, "field 'login_out_btn' and method 'onClick'");
        target.login_out_btn = finder.castView(view, R.id.login_out_btn, "field 'login_out_btn'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // with the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cache_size_tv, "field 'cache_size_tv'");
        target.cache_size_tv = finder.castView(view, R.id.cache_size_tv, "field 'cache_size_tv'");
        view = finder.findRequiredView(source, R.id.select_img, "field 'select_img'");
        target.select_img = finder.castView(view, R.id.select_img, "field 'select_img'");
        // The back arrow and the four setting rows that follow are needed only for clicks, so no
        // field holds them.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.auto_updata_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.clear_cache_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.functional_feedback_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.about_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four stored fields are cleared; after this the activity sees null in each of
        // them until bind runs again.
        target.top_title_tv = null;
        target.login_out_btn = null;
        target.cache_size_tv = null;
        target.select_img = null;
    }
}
