/*
 * Shows a product's reviews as a list of review rows, each with its own nested list of replies;
 * the reviews come from a serialized details object in the constructor's bundle. The view is
 * expected to call initAdapter before initData, because initData fills the adapter created there.
 * EvaluateAdapter creates an EvaluateHolder per row, and each holder owns a CommentssAdapter whose
 * CommentssHolder rows show a reply's text and time. Nothing is fetched: the loading, empty and
 * content states are all switched synchronously within initData.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GTimeTransform;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.GoodsEvaluateContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.lorvevio.xicheng.R;

public class GoodsEvaluatePresenter extends BasePresenter<BaseModel, GoodsEvaluateContract.View>
		implements GoodsEvaluateContract.Presenter {

	private GoodsDetailsEntity entity;
	private EvaluateAdapter adapter;

	public GoodsEvaluatePresenter(GoodsEvaluateContract.View rootView, Bundle bundle) {
		super(rootView);
		if (bundle != null) {
			// The details object is stored under "DATA_KEY". Its comment list feeds the outer
			// adapter, and each review's commentss list feeds that review's nested adapter.
			entity = (GoodsDetailsEntity) bundle.getSerializable("DATA_KEY");
		}
	}

	@Override
	public void initAdapter(Context context) {
		adapter = new EvaluateAdapter(context);
		mRootView.setAdapter(adapter);
	}

	public void initData(){
		mRootView.showLoading();
		// An empty review list shows the empty state and leaves the adapter untouched. Otherwise
		// the list replaces anything already in the adapter, so calling initData again does not
		// duplicate rows.
		if(entity.comment.isEmpty())
			mRootView.showEmpty();
		else{
			mRootView.showContent();
			adapter.clear();
			adapter.addAll(entity.comment);
		}
		mRootView.hideLoading();

	}
	public class EvaluateAdapter extends RecyclerArrayAdapter<GoodsDetailsEntity.comment> {

		public EvaluateAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder<GoodsDetailsEntity.comment> OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new EvaluateHolder(parent);
		}
	}

	public class EvaluateHolder extends BaseViewHolder<GoodsDetailsEntity.comment> {

		@Bind(R.id.star2_img)
		ImageView star2_img;
		@Bind(R.id.nick_name_tv)
		TextView nick_name_tv;
		@Bind(R.id.star1_img)
		ImageView star1_img;
		@Bind(R.id.content_tv)
		TextView content_tv;
		@Bind(R.id.image)
		SimpleDraweeView image;
		@Bind(R.id.star3_img)
		ImageView star3_img;
		@Bind(R.id.star4_img)
		ImageView star4_img;
		@Bind(R.id.star5_img)
		ImageView star5_img;
		@Bind(R.id.evaluate_list)
		EasyRecyclerView evaluate_list;
		@Bind(R.id.time_tv)
		TextView time_tv;
		private CommentssAdapter adapter;

		public EvaluateHolder(ViewGroup parent) {
			super(parent, R.layout.item_evaluate);
			ButterKnife.bind(this, itemView);
			// Vertical scrolling is turned off on the nested list's layout manager, so the replies
			// are laid out inside the review row and move with the outer list instead of scrolling
			// on their own.
			evaluate_list.setLayoutManager(new LinearLayoutManager(getContext()) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});
			// One reply adapter is created per holder and reused whenever the holder is rebound to
			// another review.
			adapter = new CommentssAdapter(getContext());
			evaluate_list.setAdapter(adapter);
		}

		@Override
		public void setData(GoodsDetailsEntity.comment data) {
			super.setData(data);
			new FrescoImageLoader().dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + R.drawable.ic_n_touxiang, image);
			new FrescoImageLoader().dispalyImage(data.headimg, image);
			// The review's comment_rank is passed together with the star views, in order from the
			// first to the fifth.
			ImageHelper.setStarImages(data.comment_rank,star1_img,star2_img,star3_img,star4_img,star5_img);
			nick_name_tv.setText(data.user_name + "");
			content_tv.setText(data.comment_content + "");
			GTimeTransform gTimeTransform = new GTimeTransform(data.comment_time);
			time_tv.setText(gTimeTransform.toString(new GTimeTransform.RecentDateFormat("yyyy年MM月dd日 HH:mm:ss")));
			// The nested list is hidden when the review has no replies, so an empty reply area
			// takes no space in the row.
			if (!data.commentss.isEmpty())
				evaluate_list.setVisibility(View.VISIBLE);
			else
				evaluate_list.setVisibility(View.GONE);
			// Clearing before adding matters because holders are recycled: without it, a row would
			// keep the replies of the review it showed before.
			adapter.clear();
			adapter.addAll(data.commentss);
		}
	}

	public class CommentssAdapter extends RecyclerArrayAdapter<GoodsDetailsEntity.commentss> {

		public CommentssAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder<GoodsDetailsEntity.commentss> OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new CommentssHolder(parent);
		}
	}

	public class CommentssHolder extends BaseViewHolder<GoodsDetailsEntity.commentss> {

		@Bind(R.id.customer_reply_ly)
		LinearLayout customer_reply_ly;
		@Bind(R.id.customer_reply_tv)
		TextView customer_reply_tv;
		@Bind(R.id.time_tv)
		TextView time_tv;

		public CommentssHolder(ViewGroup parent) {
			super(parent, R.layout.item_comments);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(GoodsDetailsEntity.commentss data) {
			super.setData(data);
			customer_reply_tv.setText(data.content + "");
			GTimeTransform gTimeTransform = new GTimeTransform(data.add_time);
			time_tv.setText(gTimeTransform.toString(new GTimeTransform.RecentDateFormat("yyyy年MM月dd日 HH:mm:ss")));
		}
	}

}
