/*
 * Fills a CommentHolder's seven view fields from the given source and empties them again on
 * unbind. Each field is found by its resource id through the finder's required-view lookup, then
 * cast to the field's declared type. The quoted field name is passed along for the error message
 * if the id is missing. The image id is taken from cn.lemon.multi.R and every other id from the
 * app's R.
 */
package com.pellavia.mfshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
        view = finder.findRequiredView(source, cn.lemon.multi.R.id.image, "field 'image'");
        target.image = finder.castView(view, cn.lemon.multi.R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.up_number_tv, "field 'up_number_tv'");
        target.up_number_tv = finder.castView(view, R.id.up_number_tv, "field 'up_number_tv'");
        view = finder.findRequiredView(source, R.id.follow_img, "field 'follow_img'");
        target.follow_img = finder.castView(view, R.id.follow_img, "field 'follow_img'");
        view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
        target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
        view = finder.findRequiredView(source, R.id.msg_number_tv, "field 'msg_number_tv'");
        target.msg_number_tv = finder.castView(view, R.id.msg_number_tv, "field 'msg_number_tv'");
    }

    @Override
	public void unbind(T target) {
        target.time_tv = null;
        target.content_tv = null;
        target.image = null;
        target.up_number_tv = null;
        target.follow_img = null;
        target.nick_name_tv = null;
        target.msg_number_tv = null;
    }
}
