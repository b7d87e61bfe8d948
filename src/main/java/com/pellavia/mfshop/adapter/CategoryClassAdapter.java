/*
 * Lists categories, each row showing the classify_name text and a goods_img thumbnail. Every
 * position uses one holder type. That holder binds its views once at creation and fills them from
 * a CategoryInfo in setData.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;

/***
* @Description 分类2级菜单
*/
public class CategoryClassAdapter extends RecyclerArrayAdapter<CategoryEntity.CategoryInfo> {

	public CategoryClassAdapter(Context context) {
		super(context);
	}

	@Override
	public CategoryClassHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new CategoryClassHolder(parent);
	}

	public class CategoryClassHolder extends BaseViewHolder<CategoryEntity.CategoryInfo> {
		@Bind(com.lorvevio.xicheng.R.id.name_tv)
		TextView nameTv;

		@Bind(R.id.image)
		SimpleDraweeView image;

		private FrescoImageLoader loader;

		public CategoryClassHolder(ViewGroup parent) {
			super(parent, com.lorvevio.xicheng.R.layout.item_class_cls_2);
			ButterKnife.bind(this, itemView);
			// Each holder keeps its own loader, created once and reused across setData calls.
			loader = new FrescoImageLoader();
		}

		@Override
		public void setData(CategoryEntity.CategoryInfo data) {
			super.setData(data);
			// Concatenating with an empty string turns a null classify_name into the text null
			// instead of throwing.
			nameTv.setText(data.classify_name +"");
			loader.dispalyImage(ImageHelper.getImageUrl(data.goods_img), image);

		}
	}

}
