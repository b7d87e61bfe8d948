/*
 * Fills a FindListHolder's nine view fields from the given source and empties them on unbind. Each
 * id is looked up with the finder's required-view call and cast to the field's declared type, with
 * the quoted field name given for the error message. This includes the MultiView that holds the
 * post's images. The order of lookups matches the field order in unbind.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.lemon.multi.R;

public class FindListAdapter$FindListHolder$$ViewBinder<T extends FindListAdapter.FindListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Plain R here is the imported cn.lemon.multi.R, so only image uses the library's id.
        // Every other id is written out as com.lorvevio.xicheng.R.
        View view;
        // Each pair reuses the single view variable: it is overwritten by the lookup and stored in
        // its field right away, so no step depends on an earlier one.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.follow_img, "field 'follow_img'");
        target.follow_img = finder.castView(view, com.lorvevio.xicheng.R.id.follow_img, "field 'follow_img'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.multi_view, "field 'multi_view'");
        target.multi_view = finder.castView(view, com.lorvevio.xicheng.R.id.multi_view, "field 'multi_view'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, com.lorvevio.xicheng.R.id.content_tv, "field 'content_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, com.lorvevio.xicheng.R.id.time_tv, "field 'time_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.nick_name_tv, "field 'nick_name_tv'");
        target.nick_name_tv = finder.castView(view, com.lorvevio.xicheng.R.id.nick_name_tv, "field 'nick_name_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, com.lorvevio.xicheng.R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.msg_number_tv, "field 'msg_number_tv'");
        target.msg_number_tv = finder.castView(view, com.lorvevio.xicheng.R.id.msg_number_tv, "field 'msg_number_tv'");
        view = finder.findRequiredView(source, com.lorvevio.xicheng.R.id.up_number_tv, "field 'up_number_tv'");
        target.up_number_tv = finder.castView(view, com.lorvevio.xicheng.R.id.up_number_tv, "field 'up_number_tv'");
    }

    @Override
	public void unbind(T target) {
        target.image = null;
        target.follow_img = null;
        target.multi_view = null;
        target.content_tv = null;
        target.time_tv = null;
        target.nick_name_tv = null;
        target.title_tv = null;
        target.msg_number_tv = null;
        target.up_number_tv = null;
    }
}
