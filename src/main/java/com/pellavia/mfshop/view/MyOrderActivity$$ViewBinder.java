/*
 * Wires MyOrderActivity's views for ButterKnife. bind finds the view pager, the tab indicator and
 * the title text and casts each into its field, failing with the quoted description if one is
 * missing or of another type. It also routes clicks on the back image through a debounced listener
 * to onClick. unbind nulls the three fields only.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class MyOrderActivity$$ViewBinder<T extends com.pellavia.mfshop.view.MyOrderActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'pager'");
        target.pager = finder.castView(view, R.id.viewpager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tab, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.tab, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.top_title_tv, "field 'title_tv'");
        // The back image is not stored; its only binding is the click forwarded to onClick, which
        // finishes the activity.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.magicIndicator = null;
        target.title_tv = null;
    }
}
