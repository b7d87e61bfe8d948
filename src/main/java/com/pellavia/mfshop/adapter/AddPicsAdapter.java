/*
 * Backs a RecyclerView list of picked images that mixes picture tiles with an add tile. Each
 * ImageItem's isAdd flag picks the view type, and the view type picks the holder. Picture holders
 * load the local file at picPath through Fresco at a small fixed size. They report delete taps by
 * adapter position to the listener held by the adapter.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.contract.AddFindContract;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.lorvevio.xicheng.R;

import java.io.Serializable;

/***
 * 添加发现图片适配器
 */
public class AddPicsAdapter extends RecyclerArrayAdapter<AddPicsAdapter.ImageItem> {
	/**
	 * addView
	 */
	public static final int ADD_TYPE = 2;

	/**
	 * item image view
	 */
	public static final int PIC_TYPE = 3;

	/**
	 * 删除图片回调
	 */
	private AddFindContract.OnDeleteImageListener mOnDeleteImageListener;

	public AddFindContract.OnDeleteImageListener getOnDeleteImageListener() {
		return mOnDeleteImageListener;
	}

	/**
	 * Holders copy this listener when they are created, so set it before the list first lays out;
	 * a later change reaches only holders created after it.
	 */
	public void setOnDeleteImageListener(AddFindContract.OnDeleteImageListener onDeleteImageListener) {
		mOnDeleteImageListener = onDeleteImageListener;
	}

	public AddPicsAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewType(int position) {
		// An item with isAdd true gets ADD_TYPE; any other item, including one left at the default
		// false, gets PIC_TYPE.
		return getItem(position).isAdd ? ADD_TYPE : PIC_TYPE;
	}

	@Override
	public BaseViewHolder<?> OnCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ADD_TYPE) {
			return new AddPicsHolder(parent);
		} else {
			return new PicsHolder(parent, mOnDeleteImageListener);
		}
	}

	/**
	 * 添加视图
	 */
	public class AddPicsHolder extends BaseViewHolder<ImageItem> {
		public AddPicsHolder(ViewGroup parent) {
			super(parent, R.layout.item_find_pic);
		}
	}

	/**
	 * 图片
	 */
	public class PicsHolder extends BaseViewHolder<ImageItem> {
		@Bind(cn.lemon.multi.R.id.image)
		SimpleDraweeView image;

		@Bind(R.id.delete_img)
		ImageView delete_img;

		public PicsHolder(ViewGroup parent, final AddFindContract.OnDeleteImageListener mOnDeleteImageListener) {
			super(parent, R.layout.item_add_find_pic);
			// Fills image and delete_img from itemView; it must run before the click listener
			// below is attached, because that step dereferences delete_img.
			ButterKnife.bind(this, itemView);
			delete_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnDeleteImageListener != null) {
						// getAdapterPosition gives the item's current index, so taps stay correct
						// after earlier items are removed; it is RecyclerView.NO_POSITION (-1)
						// while the holder is detached.
						mOnDeleteImageListener.onDelete(getAdapterPosition());
					}
				}
			});
		}

		@Override
		public void setData(ImageItem data) {
			super.setData(data);
			// Prefixes picPath with the loader's local-file scheme so Fresco reads it from disk,
			// and asks for a decode no larger than 80 by 80 dp converted to pixels.
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(FrescoImageLoader.FRESCOSCHEME.LOCAL_FILE + data.picPath))
					.setResizeOptions(new ResizeOptions(GUtils.dip2px(80), GUtils.dip2px(80)))
					.build();
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setOldController(image.getController())
					.setImageRequest(request)
					.build();
			image.setController(controller);
		}
	}

	public static class ImageItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public boolean isAdd = false;
		public String picPath;
	}
}
