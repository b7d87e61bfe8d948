/*
 * Wires MineFragment's views for ButterKnife. bind looks up five views in the source and casts
 * each into the fragment's field of the same name. It then gives each of eleven clickable views a
 * debounced listener, and every listener forwards to the fragment's single onClick, which branches
 * on the view id. unbind clears only the five view fields; the click listeners stay on the views.
 * Every lookup is required, so bind works only once the fragment's layout exists.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class MineFragment$$ViewBinder<T extends com.pellavia.mfshop.view.MineFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is used at once: it is either cast
        // into a field or given a listener.
        View view;
        // findRequiredView throws if the id is absent from the source. The quoted description
        // names the field in that error, so a renamed field or id must be changed on both sides.
        view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
        // castView casts to the field's declared type, here TextView. It fails with the same
        // description if the layout holds a different widget class.
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view = finder.findRequiredView(source, R.id.refresh_layout,
                "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        // The image id comes from the cn.lemon.multi resource class, which is the same class the
        // fragment's @Bind on image uses.
        view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
        target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.user_bg_ly, "field 'user_bg_ly'");
        target.user_bg_ly = finder.castView(view, R.id.user_bg_ly, "field 'user_bg_ly'");
        view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
        target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
        // From here on each id is only given a click listener, not stored; the description names
        // the method to report if the view is missing.
        view = finder.findRequiredView(source, R.id.info_ly, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until the main thread has run its
        // re-enable post, so a fast double tap reaches onClick once and opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_payment_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_receive_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_comment_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.customer_service_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_follow_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_bouns_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_ly, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.message_fy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulling the fields is what lets onEventMainThread(PushEntity) see through its red_spot check
     * that the views are gone.
     */
    @Override
    public void unbind(T target) {
        target.usernameTv = null;
        target.refresh_layout = null;
        target.image = null;
        target.user_bg_ly = null;
        target.red_spot = null;
    }
}
