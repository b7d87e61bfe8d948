/*
 * Binds the three views of a reply row to the fields of a GoodsEvaluatePresenter.CommentssHolder
 * and releases them again. bind looks up each id inside the given source view and casts it to the
 * field's type. unbind sets the same fields back to null so the holder no longer references those
 * views.
 */
package com.pellavia.mfshop.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvevio.xicheng.R;

public class GoodsEvaluatePresenter$CommentssHolder$$ViewBinder<T extends GoodsEvaluatePresenter.CommentssHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.customer_reply_ly, "field 'customer_reply_ly'");
		target.customer_reply_ly = finder.castView(view, R.id.customer_reply_ly, "field 'customer_reply_ly'");
		view = finder.findRequiredView(source, R.id.customer_reply_tv, "field 'customer_reply_tv'");
		target.customer_reply_tv = finder.castView(view, R.id.customer_reply_tv, "field 'customer_reply_tv'");
		view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
		target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
	}

	@Override
	public void unbind(T target) {
		target.customer_reply_ly = null;
		target.customer_reply_tv = null;
		target.time_tv = null;
	}
}
