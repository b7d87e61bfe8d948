/*
 * Supplies pages of category banner images to a rolling view pager from a list of CategoryAdvInfo.
 * Each page is inflated from item_splash. onBind then points the adapter's shared image field at
 * that page, loads the item's goods_thumb into it, and reports taps by position to the click
 * listener.
 */
package com.pellavia.mfshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CategoryAdvAdapter extends StaticPagerAdapter {

	/**
	 * Never null, because the constructor replaces a null list with an empty one. The list passed
	 * in is kept as the same object, so clear and addAll change the caller's list.
	 */
	private List<CategoryEntity.CategoryAdvInfo> advs;

	private Context context;

	private FrescoImageLoader loader;

	/**
	 * One field shared by every page; it refers to whichever page ButterKnife bound last, so it is
	 * only valid right after a bind.
	 */
	@Bind(R.id.image)
	SimpleDraweeView image;

	public CategoryAdvAdapter(Context context) {
		this(context, new ArrayList<CategoryEntity.CategoryAdvInfo>());
	}

	public void clear() {
		advs.clear();
		notifyDataSetChanged();
	}

	public void addAll(List<CategoryEntity.CategoryAdvInfo> advs) {
		// Appends rather than replaces; call clear first to swap in a new set of banners.
		this.advs.addAll(advs);
		notifyDataSetChanged();
	}

	public CategoryAdvAdapter(Context context, List<CategoryEntity.CategoryAdvInfo> advs) {
		this.context = context;
		this.advs = advs;
		if (advs == null) {
			this.advs = new ArrayList<CategoryEntity.CategoryAdvInfo>();
		}
		this.loader = new FrescoImageLoader();
	}

	/**
	 * 图片点击事件
	 */
	private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener;

	public RecyclerArrayAdapter.OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(ViewGroup container, int position) {
		// Inflated with no parent, so the root's layout params from the XML are dropped, which the
		// lint suppression on the class covers.
		View rootView = LayoutInflater.from(context).inflate(com.lorvevio.xicheng.R.layout.item_splash, null, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onBind(View view, final int position) {
		super.onBind(view, position);
		// Binds image to the page being bound, which may be a cached page and not the last one
		// inflated. position must be below getCount. The click callback reports the position
		// captured here.
		ButterKnife.bind(this, view);
		loader.dispalyImage(ImageHelper.getImageUrl(advs.get(position).goods_thumb), image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(position);
				}
			}
		});
	}

	@Override
	public int getCount() {
		return advs.size();
	}
}
