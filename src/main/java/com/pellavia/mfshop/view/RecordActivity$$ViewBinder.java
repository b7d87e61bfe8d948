/*
 * Binds the record screen: bind finds the list, state view, title and refresh layout by id and
 * stores them in RecordActivity's fields. It also gives the back image a debouncing listener that
 * calls target.onClick. unbind nulls the four fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.data_list, "field 'data_list'");
        // The explicit type argument fixes castView's generic result to the field's own type.
        target.data_list = finder.<EasyRecyclerView>castView(view, R.id.data_list, "field 'data_list'");
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'stateView'");
        target.stateView = finder.<MultiStateView>castView(view, R.id.multiStateView, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.<TextView>castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.<JdRefreshLayout>castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        // The back image has no field, so only a listener is attached to it.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners are left on the views; only field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.data_list = null;
        target.stateView = null;
        target.top_title_tv = null;
        target.refresh_layout = null;
    }
}
