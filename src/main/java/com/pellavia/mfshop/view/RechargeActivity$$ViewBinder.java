/*
 * Wires the recharge screen's views into a RechargeActivity. bind looks up each required view by
 * id in the source, casts it into the matching target field, and gives the six amount buttons, the
 * back image and the next button a debouncing click listener that forwards to target.onClick.
 * unbind clears the same eight fields so the activity stops holding those views. bind must run
 * before the activity reads any of these fields.
 */
package com.pellavia.mfshop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted
        // description is what appears in that failure's message.
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.top_title_tv, "field 'title'");
        view = finder.findRequiredView(source, R.id.money6, "field 'money6' and method 'onClick'");
        target.money6 = finder.castView(view, R.id.money6, "field 'money6'");
        // The debouncing listener ignores a click that follows too closely on the one before, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money4, "field 'money4' and method 'onClick'");
        target.money4 = finder.castView(view, R.id.money4, "field 'money4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money5, "field 'money5' and method 'onClick'");
        target.money5 = finder.castView(view, R.id.money5, "field 'money5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money1, "field 'money1' and method 'onClick'");
        target.money1 = finder.castView(view, R.id.money1, "field 'money1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money3, "field 'money3' and method 'onClick'");
        target.money3 = finder.castView(view, R.id.money3, "field 'money3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit box gets no click listener here; the activity watches its text with its own
        // TextWatcher.
        view = finder.findRequiredView(source, R.id.money_edit, "field 'money_number'");
        target.money_number = finder.castView(view, R.id.money_edit, "field 'money_number'");
        view = finder.findRequiredView(source, R.id.money2, "field 'money2' and method 'onClick'");
        target.money2 = finder.castView(view, R.id.money2, "field 'money2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image and next button are looked up only to attach listeners, so no field is
        // assigned for them.
        view = finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_next_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields set in bind are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.money6 = null;
        target.money4 = null;
        target.money5 = null;
        target.money1 = null;
        target.money3 = null;
        target.money_number = null;
        target.money2 = null;
    }
}
