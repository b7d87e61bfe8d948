/*
 * Binds FindDetailsActivity's thirteen view fields and three click targets to the inflated layout.
 * bind resolves each id in source with findRequiredView, casts it to the field's declared type
 * with castView, and assigns it on target. top_back_img, send_img and follow_ly are not stored;
 * they only get debounced listeners that pass the tapped view to target.onClick. unbind nulls the
 * same thirteen fields, so a field added to bind needs a matching line there, or the activity
 * keeps a reference to that view after unbinding.
 */
package com.pellavia.mfshop.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvevio.xicheng.R;

public class FindDetailsActivity$$ViewBinder<T extends FindDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description when the id is missing from source. The
        // activity cannot bind with a layout that lacks any of these views.
        view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
        target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
        // This id comes from the cn.lemon.multi library's R class rather than the app's, so the
        // view must be found under that library id. The field annotation in the activity uses the
        // same id.
        view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
        target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
        view = finder.findRequiredView(source, R.id.up_number_tv, "field 'up_number_tv'");
        target.up_number_tv = finder.castView(view, R.id.up_number_tv, "field 'up_number_tv'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
        view = finder.findRequiredView(source, R.id.comment_edt, "field 'comment_edt'");
        target.comment_edt = finder.castView(view, R.id.comment_edt, "field 'comment_edt'");
        view = finder.findRequiredView(source, R.id.msg_number_tv, "field 'msg_number_tv'");
        target.msg_number_tv = finder.castView(view, R.id.msg_number_tv, "field 'msg_number_tv'");
        view = finder.findRequiredView(source, R.id.follow_img, "field 'follow_img'");
        target.follow_img = finder.castView(view, R.id.follow_img, "field 'follow_img'");
        // castView casts to the type the field declares: MultiView here, then EasyRecyclerView and
        // JdRefreshLayout below. A layout view of another class makes binding fail instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.multi_view, "field 'multi_view'");
        target.multi_view = finder.castView(view, R.id.multi_view, "field 'multi_view'");
        view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
        target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        ((View) finder.findRequiredView(source, R.id.top_back_img, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.send_img, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.follow_ly, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only stored fields are cleared here; the three click-only views were never assigned to
     * target.
     */
    @Override
    public void unbind(T target) {
        target.nick_name_tv = null;
        target.image = null;
        target.title_tv = null;
        target.content_tv = null;
        target.up_number_tv = null;
        target.top_title_tv = null;
        target.time_tv = null;
        target.comment_edt = null;
        target.msg_number_tv = null;
        target.follow_img = null;
        target.multi_view = null;
        target.comment_list = null;
        target.refresh_layout = null;
    }
}
