/*
 * Drives an after-sale request form: it loads refund details for one goods and order, lets the
 * user pick a service mode, photos and an address, then submits them. initAdapter must run first,
 * because the refund-info observer fills adapters that it creates. getData fetches details into
 * hotsObserver, which stores entity, picks the default mode and enables the form. Photo and
 * address choices return through onActivityResult, which the activity must forward. commit
 * validates the form, compresses any photos, sends the request, and observer closes the screen on
 * success.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AddFindContract;
import com.pellavia.mfshop.contract.AddRefundContract;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.http.entity.RefundInfoEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.AddressListActivity;
import com.lorvevio.xicheng.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import rx.Observer;

public class AddRefundPresenter extends BasePresenter<BaseModel, AddRefundContract.View>
		implements AddRefundContract.Presenter {
	/**
	 * Upper bound on attached photos; addItem hides the add tile once this many are in the list.
	 */
	private static final int MAX_IMAGE_COUNT = 9;

	private AddPicsAdapter picAdapter;
	private RefundGoodsAdapter mRefundGoodsAdapter;
	private ServiceModeAdapter serviceModeAdapter;
	/**
	 * How many more photos the picker may return; addItem recomputes it from the current list.
	 */
	private int imageCount = MAX_IMAGE_COUNT;
	private String goods_id = "";
	private String order_id = "";
	private String type = "";
	/**
	 * Address id sent on commit; kept empty whenever the selected mode hides the address.
	 */
	private String addrrss_id = "";
	/**
	 * Address loaded from the server or picked by the user; kept across mode switches so showing
	 * the address again restores its id.
	 */
	private AddressEntity selectAddressEntity;
	/**
	 * The single add tile; the same instance is removed and re-added so it always sits at the end
	 * of the photo list.
	 */
	private AddPicsAdapter.ImageItem addItem;
	/**
	 * Last successful refund info; commit reads order_sn from it, so it must be loaded before
	 * submitting.
	 */
	private RefundInfoEntity entity;
	/**
	 * Currently selected service mode; null until the server flags a default or the user taps one,
	 * which commit checks.
	 */
	private RefundInfoEntity.ServiceMode item;

	public AddRefundPresenter(AddRefundContract.View view, Intent getIntent) {
		super(view);
		// getStringExtra yields null when the extra is absent, replacing the empty defaults.
		this.goods_id = getIntent.getStringExtra("goods_id");
		this.order_id = getIntent.getStringExtra("order_id");
		addItem = new AddPicsAdapter.ImageItem();
		addItem.isAdd = true;
	}

	@Override public void initAdapter(final Context context) {
		// Submission stays disabled until hotsObserver has loaded the refund info.
		mRootView.setClick(false);
		picAdapter = new AddPicsAdapter(context);
		mRefundGoodsAdapter = new RefundGoodsAdapter(context);
		serviceModeAdapter = new ServiceModeAdapter(context);
		mRootView.setAdapter(picAdapter);
		mRootView.setAdapter(serviceModeAdapter);
		mRootView.setAdapter(mRefundGoodsAdapter);

		serviceModeAdapter.setOnSelectItemListener(new OnSelectItemListener() {
			@Override public void onSelect(int position) {
				// The selected mode's id becomes the type sent on commit.
				type = serviceModeAdapter.getItem(position).id;
				hideOrShowAddress(serviceModeAdapter.getItem(position));
			}
		});
		picAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override public void onItemClick(int position) {

				switch (picAdapter.getViewType(position)) {
					// add-image tile: open the picker
					case AddPicsAdapter.ADD_TYPE:
						// imageCount caps the picker at the remaining slots, e.g. 3 photos
						// attached gives 9 - 3 = 6.
						PhotoPicker.builder().setPhotoCount(imageCount).setShowCamera(true)
								.setShowGif(true).setPreviewEnabled(true)
								.start((Activity) context, PhotoPicker.REQUEST_CODE);
						break;
					// picked photo: open the preview
					case AddPicsAdapter.PIC_TYPE:
						ArrayList<String> photoPaths = new ArrayList<>();
						// Only real photos are collected; the add tile has no picPath. Because
						// that tile is last, position still indexes the right photo.
						for (int i = 0; i < picAdapter.getCount(); i++) {
							if (!TextUtils.isEmpty(picAdapter.getItem(i).picPath)) {
								photoPaths.add(picAdapter.getItem(i).picPath);
							}
						}
						PhotoPreview.builder().setPhotos(photoPaths).setCurrentItem(position)
								.setShowDeleteButton(false).start((Activity) context);
						break;
				}
			}
		});
		picAdapter.setOnDeleteImageListener(new AddFindContract.OnDeleteImageListener() {
			@Override public void onDelete(int position) {
				picAdapter.remove(position);
				// Re-appends the add tile and frees one slot in imageCount.
				addItem();
			}
		});
		// The list starts with only the add tile.
		picAdapter.add(addItem);
	}

	/**
	 * Records the mode for commit and sets addrrss_id to the selected address's id, or to empty,
	 * depending on whether the mode shows an address.
	 */
	private void hideOrShowAddress(RefundInfoEntity.ServiceMode item) {
		this.item = item;
		if (item.is_showaddress) {
			if (selectAddressEntity != null) {
				addrrss_id = selectAddressEntity.address_id;
			} else {
				addrrss_id = "";
			}
			mRootView.hideOrShowAddress(true);
		} else {
			addrrss_id = "";
			mRootView.hideOrShowAddress(false);
		}
	}

	private void setAddress() {
		// Builds an address only when the server sent an address_id; otherwise any earlier
		// selection stays.
		if(!TextUtils.isEmpty(entity.address_id)){
			selectAddressEntity = new AddressEntity();
			selectAddressEntity.is_default = entity.is_default;
			selectAddressEntity.username = entity.user_name;
			selectAddressEntity.address = entity.address;
			selectAddressEntity.address_id = entity.address_id;
			selectAddressEntity.telnumber = entity.mobile;
		}
	}

	/**
	 * Trace: with 4 photos the tile is removed, imageCount = 9 - 4 = 5, and the tile is appended
	 * again (count 5). With 9 photos imageCount = 0, the tile is appended (count 10) and then
	 * removed again.
	 */
	private void addItem() {
		picAdapter.remove(addItem);
		imageCount = MAX_IMAGE_COUNT - picAdapter.getCount();
		if (picAdapter.getCount() <= MAX_IMAGE_COUNT) {
			picAdapter.add(addItem);
		}
		if (picAdapter.getCount() == MAX_IMAGE_COUNT + 1) {
			picAdapter.remove(addItem);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker result: each returned path becomes a photo item, then addItem moves the add tile
		// back to the end.
		if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
			if (data != null) {
				ArrayList<String> photos =
						data.getStringArrayListExtra("SELECTED_PHOTOS");
				for (int i = 0; i < photos.size(); i++) {
					AddPicsAdapter.ImageItem item = new AddPicsAdapter.ImageItem();
					item.picPath = photos.get(i);
					picAdapter.add(item);
				}
				addItem();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			selectAddressEntity = (AddressEntity) data.getSerializableExtra("DATA_KEY");
			addrrss_id = selectAddressEntity.address_id;
			mRootView.setAddress(selectAddressEntity);
		}
	}

	public void getData(boolean isShowLoading) {
		if (isShowLoading) {
			mRootView.showLoading();
		}
		// The response is handled by hotsObserver.
		addSubscrebe(
				GSubscribeManager.CustomSendSubScribe(ApiHelper.getRefundInfo(goods_id, order_id),
						hotsObserver));
	}

	public void selectAddress(Context context) {
		Intent mIntent = new Intent(context, AddressListActivity.class);
		mIntent.putExtra("isDefult", false);
		// Code 1 routes the result to the address branch of onActivityResult.
		mRootView.launchActivityForResult(mIntent, 1);
	}

	/**
	 * Checks run in order: a description is required, then a service mode (the server may flag
	 * none as default), then an address if that mode shows one. Only then is the request sent.
	 */
	public void commit() {
		final String content = mRootView.getContent();
		// Only the first text is required; content2 is sent as entered.
		final String content2 = mRootView.getContent2();
		if (TextUtils.isEmpty(content)) {
			mRootView.showMessage("请填写问题描述");
		} else if (item == null) {
			mRootView.showMessage("请选择服务类型");
		} else {
			// An address is required only by modes whose is_showaddress is set.
			if(item.is_showaddress&&TextUtils.isEmpty(addrrss_id)){
				mRootView.showMessage("请选择地址");
			}else{
				mRootView.showLoading();
				List<File> files = new ArrayList<>();
				// Gathers files only from items with a path, so the add tile is skipped.
				if (picAdapter.getAllData() != null && !picAdapter.getAllData().isEmpty()) {
					for (int i = 0; i < picAdapter.getAllData().size(); i++) {
						if (!TextUtils.isEmpty(picAdapter.getAllData().get(i).picPath)) {
							File file = new File(picAdapter.getAllData().get(i).picPath);
							files.add(file);
						}
					}
				}
				// Tiny takes its source as an array.
				File[] fileArray = new File[files.size()];
				for (int i = 0; i < files.size(); i++) {
					fileArray[i] = files.get(i);
				}

				// With photos, they are compressed first and the compressed paths are uploaded.
				// The request is sent only when compression reports success; a failure ends the
				// loading and says so.
				if (fileArray.length > 0) {
					Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
					Tiny.getInstance().source(fileArray).batchAsFile().withOptions(options)
							.batchCompress(new FileBatchCallback() {
								@Override public void callback(boolean isSuccess, String[] outfile) {
									if (isSuccess) {
										// outfile holds the compressed paths, which replace the
										// originals in the upload.
										addSubscrebe(GSubscribeManager.CustomSendSubScribe(
												ApiHelper.addwarranty(type, mRootView.getNumber()+"", content,
														addrrss_id, content2, goods_id, order_id,
														entity.order_sn, outfile), observer));
									} else {
										mRootView.hideLoading();
										mRootView.showMessage("图片压缩失败");
									}
								}
							});
				} else {
					// Without photos the request goes out directly with a null file list.
					addSubscrebe(GSubscribeManager.CustomSendSubScribe(
							ApiHelper.addwarranty(type, mRootView.getNumber()+"", content, addrrss_id, content2,
									goods_id, order_id, entity.order_sn, null), observer));
				}
			}
		}
	}

	/**
	 * Only code 1 fills the form; any other code leaves submission disabled, and onCompleted still
	 * hides the loading state.
	 */
	private Observer<WrapperRspEntity<RefundInfoEntity>> hotsObserver =
			new Observer<WrapperRspEntity<RefundInfoEntity>>() {

				@Override public void onCompleted() {
					mRootView.hideLoading();
				}

				@Override public void onError(Throwable t) {
					mRootView.hideLoading();
					mRootView.showMessage(t.getMessage());
				}

				@Override public void onNext(WrapperRspEntity<RefundInfoEntity> data) {
					if (data.getCode() == 1) {
						entity = data.getData();
						setAddress();
						serviceModeAdapter.clear();
						serviceModeAdapter.addAll(entity.type);
						// Every mode flagged as default is applied in turn, so if several are
						// flagged the last one decides type and address visibility.
						for (int i = 0; i < serviceModeAdapter.getCount(); i++) {
							if (serviceModeAdapter.getItem(i).is_default) {
								type = serviceModeAdapter.getItem(i).id;
								hideOrShowAddress(serviceModeAdapter.getItem(i));
							}
						}
						mRefundGoodsAdapter.clear();
						mRefundGoodsAdapter.addAll(entity.goods_info);
						// A single goods line passes its quantity, parsed from goods_number, to
						// the view; several lines pass false with 1.
						if(entity.goods_info.size()==1){
							mRootView.showOrHide(true,Integer.parseInt(entity.goods_info.get(0).goods_number));
						}else{
							mRootView.showOrHide(false,1);
						}
						// The address is shown only when setAddress or an earlier pick provided
						// one.
						if(selectAddressEntity!=null){
							mRootView.setAddress(selectAddressEntity);
						}
						mRootView.setSn(entity.order_sn);
						mRootView.setClick(true);
					}
				}
			};
	/**
	 * The server message is shown on any reply, but only code 1 closes the screen.
	 */
	private Observer<WrapperRspEntity> observer = new Observer<WrapperRspEntity>() {

		@Override public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override public void onNext(WrapperRspEntity data) {
			mRootView.showMessage(data.getMsg());
			if (data.getCode() == 1) {
				mRootView.killMyself();
			}
		}
	};

	public class RefundGoodsAdapter extends RecyclerArrayAdapter<RefundInfoEntity.RefundInfoGoods> {
		public RefundGoodsAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder<RefundInfoEntity.RefundInfoGoods> OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new RefundGoodsHolder(parent);
		}
	}

	public class RefundGoodsHolder extends BaseViewHolder<RefundInfoEntity.RefundInfoGoods> {
		@Bind(R.id.goods_name_tv) TextView goods_name_tv;
		@Bind(cn.lemon.multi.R.id.image) SimpleDraweeView image;
		@Bind(R.id.goods_attrs_tv) TextView goods_attrs_tv;
		@Bind(R.id.price_2_tv) TextView price_2_tv;
		@Bind(R.id.price_1_tv) TextView price_1_tv;

		public RefundGoodsHolder(ViewGroup parent) {
			// Reuses the cart-row layout with its check and quantity controls hidden. The cast
			// requires the image to sit in a LinearLayout, and its left margin is set to 12dp.
			super(parent, R.layout.item_shop_cart);
			ButterKnife.bind(this, itemView);
			$(R.id.check_img).setVisibility(View.GONE);
			$(R.id.number_ly).setVisibility(View.GONE);
			LinearLayout.LayoutParams params =
					(LinearLayout.LayoutParams) image.getLayoutParams();
			params.leftMargin = GUtils.dip2px(12);
			image.setLayoutParams(params);
		}

		@Override public void setData(RefundInfoEntity.RefundInfoGoods data) {
			super.setData(data);
			new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_img + ""),
					image);

			goods_name_tv.setText(data.goods_name + "");
			// getPrice splits the price into two parts: index 0 fills price_1_tv and index 1 fills
			// price_2_tv.
			price_1_tv.setText(ApiHelper.getPrice(data.goods_price+"")[0]);
			price_2_tv.setText(ApiHelper.getPrice(data.goods_price+"")[1]);
			goods_attrs_tv.setText(data.goods_number + "件");
		}
	}

	public class ServiceModeAdapter extends RecyclerArrayAdapter<RefundInfoEntity.ServiceMode> {
		/**
		 * Last tapped row; -1 until the first tap. Tapping the same row again does nothing.
		 */
		private int oldPosition = -1;

		public ServiceModeAdapter(Context context) {
			super(context);
			this.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
				@Override public void onItemClick(int position) {
					select(position);
				}
			});
		}

		private OnSelectItemListener mOnSelectItemListener;

		public OnSelectItemListener getOnSelectItemListener() {
			return mOnSelectItemListener;
		}

		public void setOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
			this.mOnSelectItemListener = mOnSelectItemListener;
		}

		/**
		 * Clears is_default on every mode and sets it on the tapped one, so exactly one row shows
		 * as selected. It then redraws and notifies the presenter.
		 */
		private void select(int position) {
			if (oldPosition != position) {
				for (int i = 0; i < mObjects.size(); i++) {
					mObjects.get(i).is_default = false;
				}
				mObjects.get(position).is_default = true;
				notifyDataSetChanged();
				if (mOnSelectItemListener != null) {
					mOnSelectItemListener.onSelect(position);
				}
				oldPosition = position;
			}
		}

		@Override public ServiceModeHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new ServiceModeHolder(parent);
		}
	}

	public interface OnSelectItemListener {
		void onSelect(int position);
	}

	public class ServiceModeHolder extends BaseViewHolder<RefundInfoEntity.ServiceMode> {
		@Bind(R.id.name_tv) TextView name_tv;
		@Bind(R.id.apply_for_repair_img) ImageView apply_for_repair_img;
		@Bind(R.id.apply_for_repair_ly) LinearLayout apply_for_repair_ly;

		public ServiceModeHolder(ViewGroup parent) {
			super(parent, R.layout.item_service_mode);
			ButterKnife.bind(this, itemView);
		}

		@Override public void setData(RefundInfoEntity.ServiceMode data) {
			super.setData(data);
			name_tv.setText(data.name + "");
			// The icon follows is_default, which both the server data and select write.
			if (data.is_default) {
				apply_for_repair_img.setImageResource(R.drawable.ic_select_s);
			} else {
				apply_for_repair_img.setImageResource(R.drawable.ic_select_n);
			}
		}
	}

}
