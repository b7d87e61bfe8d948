/*
 * Binds FindFragment's refreshLayout, multiStateView and find_list fields to the fragment's
 * inflated view. add_fy is not stored; its clicks reach target.onClick through a debounced
 * listener. The field refreshLayout is bound from the id refresh_layout; the quoted text names the
 * field in the failure message. unbind clears only the three stored fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.find_list, "field 'find_list'");
        target.find_list = finder.castView(view, R.id.find_list, "field 'find_list'");
        ((View) finder.findRequiredView(source, R.id.add_fy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.multiStateView = null;
        target.find_list = null;
    }
}
