/*
 * Finds the three views that MyOrderFragment needs in the given source and stores them in the
 * fragment's package-private fields. unbind sets those fields to null again. findRequiredView
 * fails when an id is missing from the layout, so a layout that lacks any of these ids cannot be
 * bound.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each lookup names the target field. It appears only
        // in the error raised when the view is absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
        target.stateView = finder.<MultiStateView>castView(view, R.id.multiStateView, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.data_list, "field 'data_list'");
        target.data_list = finder.<EasyRecyclerView>castView(view, R.id.data_list, "field 'data_list'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.<JdRefreshLayout>castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    }

    @Override
    public void unbind(T target) {
        target.stateView = null;
        target.data_list = null;
        target.refresh_layout = null;
    }
}
