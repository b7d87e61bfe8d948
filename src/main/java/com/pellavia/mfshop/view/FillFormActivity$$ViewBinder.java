/*
 * Connects FillFormActivity's view fields and click handler to its inflated layout through
 * ButterKnife's Finder. bind looks up each id in source, casts the view into the target's field,
 * and sends clicks on commit_btn and top_back_img to target.onClick through debounced listeners.
 * unbind clears the three stored fields, so the activity no longer holds these views; none of the
 * fields may be read before bind runs.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class FillFormActivity$$ViewBinder<T extends FillFormActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when source lacks the id, so the
        // layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'onClick'");
        target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
        // The view found once for commit_btn serves both as the stored field and as the click
        // source.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.account_edt, "field 'account_edt'");
        target.account_edt = finder.castView(view, R.id.account_edt, "field 'account_edt'");
        view = finder.findRequiredView(source, R.id.xingm_edt, "field 'xingm_edt'");
        target.xingm_edt = finder.castView(view, R.id.xingm_edt, "field 'xingm_edt'");
        ((View) finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.commit_btn = null;
        target.account_edt = null;
        target.xingm_edt = null;
    }
}
