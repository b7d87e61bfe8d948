/*
 * Connects the ten views of a review row to the fields of a GoodsEvaluatePresenter.EvaluateHolder.
 * bind resolves each id within the source view and casts it to the declared field type, and unbind
 * clears the same ten fields. The holder's constructor calls ButterKnife.bind, so these fields are
 * filled before the constructor goes on to configure evaluate_list.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

public class GoodsEvaluatePresenter$EvaluateHolder$$ViewBinder<T extends GoodsEvaluatePresenter.EvaluateHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each required lookup passes the field name as its description, so a layout lacking one
		// of these ids fails with the field named in the message instead of leaving the field
		// null.
		View view;
		view = finder.findRequiredView(source, R.id.star2_img, "field 'star2_img'");
		target.star2_img = finder.castView(view, R.id.star2_img, "field 'star2_img'");
		view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nick_name_tv'");
		target.nick_name_tv = finder.castView(view, R.id.nick_name_tv, "field 'nick_name_tv'");
		view = finder.findRequiredView(source, R.id.star1_img, "field 'star1_img'");
		target.star1_img = finder.castView(view, R.id.star1_img, "field 'star1_img'");
		view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
		target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.star3_img, "field 'star3_img'");
		target.star3_img = finder.castView(view, R.id.star3_img, "field 'star3_img'");
		view = finder.findRequiredView(source, R.id.star4_img, "field 'star4_img'");
		target.star4_img = finder.castView(view, R.id.star4_img, "field 'star4_img'");
		view = finder.findRequiredView(source, R.id.star5_img, "field 'star5_img'");
		target.star5_img = finder.castView(view, R.id.star5_img, "field 'star5_img'");
		view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluate_list'");
		target.evaluate_list = finder.castView(view, R.id.evaluate_list, "field 'evaluate_list'");
		view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
		target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
	}

	@Override
	public void unbind(T target) {
		// Clears every reference bind set, including the nested list and the image view, so the
		// holder does not keep the row's views alive after unbinding.
		target.star2_img = null;
		target.nick_name_tv = null;
		target.star1_img = null;
		target.content_tv = null;
		target.image = null;
		target.star3_img = null;
		target.star4_img = null;
		target.star5_img = null;
		target.evaluate_list = null;
		target.time_tv = null;
	}
}
