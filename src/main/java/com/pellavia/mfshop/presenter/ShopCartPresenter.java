/*
 * Drives the shopping cart screen: it loads the cart list into a ShopCartAdapter, keeps the bottom
 * totals in step with the adapter's check marks, and sends quantity changes, deletions and moves
 * to favourites to the server. Two selection modes share one adapter: normal mode uses each item's
 * isCheck and the isAll flag for checkout, while edit mode uses isEditCheck and isEditAll for
 * delete and collect. The adapter's listener calls back into the presenter, and updateInfo
 * rebuilds selectedGoods and the order strings that commit later reads. initAdapter must run
 * before any method that touches the adapter.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.adapter.ShopCartAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.ShopCartConsract;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 
 * @Description 购物车
 */
public class ShopCartPresenter extends
		BasePresenter<BaseModel, ShopCartConsract.View> implements
		ShopCartConsract.Presenter {

	private ShopCartAdapter adapter;
	private boolean isEdit = false;
	private boolean isAll = false;
	private boolean isEditAll = false;
	private List<ShopCartEntity> selectedGoods;
	/**
	 * Goods id and count pairs joined by commas, e.g. goods 7 ×2 and goods 9 ×1 give "7-2,9-1";
	 * rebuilt by alterTotalPrice and handed to the order screen by commit.
	 */
	private String goodsIdNumber;
	/**
	 * attrvalue_id of each selected item joined by "-", in the same order as goodsIdNumber.
	 */
	private String goodsAttStr;
	private UserInfoPresenter presenter;
	/**
	 * rec_id of each selected item joined by commas.
	 */
	private String goodsRecId;

	public ShopCartPresenter(ShopCartConsract.View view) {
		super(view);
		// Shares this presenter's view; used to refresh the cart count after a change and
		// destroyed together with this presenter.
		presenter = new UserInfoPresenter(view);
		selectedGoods = new ArrayList<ShopCartEntity>();
	}

	public void initAdapter(Context context) {
		adapter = new ShopCartAdapter(context);
		mRootView.setAdapter(adapter);
		adapter.setAllSelectChangeListener(new ShopCartAdapter.OnAllSelectChangeListener() {
			@Override
			public void OnAll(boolean isAll) {
				// The adapter reports whether every item is now checked; the answer goes into the
				// flag of the current mode so the next allSelect toggles from the real state.
				mRootView.setAllSelectImaeg(isEdit, isAll);
				if (isEdit) {
					isEditAll = isAll;
				} else {
					ShopCartPresenter.this.isAll = isAll;
				}
			}

			@Override
			public void updateInfo() {
				// Rebuilt from scratch on every change, so unchecked or removed items drop out of
				// the totals.
				selectedGoods.clear();
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getItem(i).isCheck) {
						selectedGoods.add(adapter.getItem(i));
					}
				}
				alterTotalPrice(selectedGoods);
			}

			@Override
			public void updateNumber(int position) {
				// Sends the item's current number to the server; the answer goes through
				// numObserver.
				updataGoodNum(adapter.getItem(position));
			}

		});
	}

	/**
	 * 修改购物车中的商品数量
	 * 
	 * @param item
	 */
	public void updataGoodNum(ShopCartEntity item) {
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(
				ApiHelper.updateCartGoodNum(item.rec_id, item.number),
				numObserver));
	}

	/**
	 * Sums count and price of the given items and rebuilds the three order strings, cutting the
	 * trailing separator with substring. Example: "12.50" ×2 and "3.00" ×1 give a count of 3 and a
	 * total of 28.00.
	 */
	private void alterTotalPrice(List<ShopCartEntity> selectCartGoodsList) {
		int totalNumber = 0;
		// This value has scale 0, so with nothing selected the total prints as "0", which the
		// check below turns into "0.00"; with items the scale follows the prices, e.g. "12.50" × 2
		// gives "25.00".
		BigDecimal totalPrice = new BigDecimal(0.00);
		this.goodsIdNumber = "";
		this.goodsRecId = "";
		this.goodsAttStr = "";
		for (int i = 0; i < selectCartGoodsList.size(); i++) {
			totalNumber += selectCartGoodsList.get(i).number;
			BigDecimal bigDecimal = getTotalPrice(selectCartGoodsList.get(i).number,
					selectCartGoodsList.get(i).goods_price);
			totalPrice = totalPrice.add(bigDecimal);
			goodsIdNumber += selectCartGoodsList.get(i).goods_id + "-"
					+ selectCartGoodsList.get(i).number + ",";
			goodsAttStr += String.valueOf(selectCartGoodsList.get(i).attrvalue_id)
					+ "-";
			goodsRecId += String.valueOf(selectCartGoodsList.get(i).rec_id)
					+ ",";
		}
		if (!TextUtils.isEmpty(goodsIdNumber) && goodsIdNumber != null) {
			goodsIdNumber = goodsIdNumber.substring(0, goodsIdNumber.length() - 1);
		}
		if (!TextUtils.isEmpty(goodsRecId) && goodsRecId != null) {
			goodsRecId = goodsRecId.substring(0, goodsRecId.length() - 1);
		}
		if (!TextUtils.isEmpty(goodsAttStr) && goodsAttStr != null) {
			goodsAttStr = goodsAttStr.substring(0, goodsAttStr.length() - 1);
		}
		String priceText = totalPrice.toString();
		if (priceText.equals("0")) {
			priceText = "0.00";
		}
		// The same total goes into two texts, and the count into a third as e.g. "(3)".
		mRootView.updateButtom(String.format("合计:￥%1$s", priceText),
				String.format("总额:￥%1$s", priceText), String.format("(%1$d)",
						totalNumber));
	}

	/** 获取选中的编辑状态的recid */
	private String getEditSelectRecids() {
		// Stays empty when no item is edit-checked, which deleteEdit reads as "nothing chosen".
		String goodsRecIds = "";
		List<ShopCartEntity> entities = new ArrayList<ShopCartEntity>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).isEditCheck) {
				entities.add(adapter.getItem(i));
			}
		}
		for (int i = 0; i < entities.size(); i++) {
			goodsRecIds += entities.get(i).rec_id + ",";
		}
		if (!TextUtils.isEmpty(goodsRecIds) && goodsRecIds != null) {
			goodsRecIds = goodsRecIds.substring(0, goodsRecIds.length() - 1);
		}
		return goodsRecIds;
	}

	/** 编辑状态删除商品 */
	public void deleteEdit() {
		String recid = getEditSelectRecids();
		if (TextUtils.isEmpty(recid)) {
			mRootView.showMessage("请选择商品");
		} else {
			mRootView.showLoading();
			// Deletion and quantity updates share numObserver.
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.deleteCartGoods(recid),
					numObserver));
		}
	}

	/** 更新删除或者修改购物车商品的数量 */
	private Observer<WrapperRspEntity> numObserver = new Observer<WrapperRspEntity>() {

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onNext(WrapperRspEntity data) {
			// Only code 1 counts as success; the cart count is then refreshed through
			// UserInfoPresenter, and the adapter's list is left as it is.
			if (data.getCode() == 1) {
				presenter.getCartNumber();
			}
		}
	};

	private BigDecimal getTotalPrice(int goods_number, String goods_price) {
		// new BigDecimal(String) throws NumberFormatException when goods_price is not a decimal
		// string.
		BigDecimal one_price = new BigDecimal(goods_price);
		return one_price.multiply(new BigDecimal(goods_number));
	}

	public void getData(boolean isFirstPage) {
		if (isFirstPage) {
			mRootView.showLoading();
		}
		// isFirstPage only decides whether a loading view is shown; infoObserver hides it on
		// completion or error.
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCartList(), infoObserver));
	}

	private Observer<WrapperRspEntity<List<ShopCartEntity>>> infoObserver = new Observer<WrapperRspEntity<List<ShopCartEntity>>>() {

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showEmpty();
		}

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onNext(WrapperRspEntity<List<ShopCartEntity>> data) {
			// A non-empty list replaces the adapter contents; an empty list clears the adapter; a
			// failing code or missing data shows the empty view without touching the adapter.
			if (data.getData() != null && data.getCode() == 1) {
				if (!data.getData().isEmpty()) {
					mRootView.showContent();
					adapter.updataAll(data.getData());
				} else {
					adapter.clear();
					mRootView.showEmpty();
				}
			}else {
				mRootView.showEmpty();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	public void clear() {
		adapter.clear();
		mRootView.showEmpty();
	}

	public void edit() {
		// Leaving edit mode resets isEditAll, so the next edit session's select-all toggle starts
		// from false.
		isEdit = !isEdit;
		mRootView.showEditMode(isEdit);
		adapter.edit(isEdit);
		if (!isEdit) {
			isEditAll = false;
		}
	}

	public void allSelect() {
		if (isEdit) {
			isEditAll = !isEditAll;
			adapter.allSelect(isEditAll);
			mRootView.setAllSelectImaeg(isEdit, isEditAll);
		} else {
			isAll = !isAll;
			adapter.allSelect(isAll);
			mRootView.setAllSelectImaeg(isEdit, isAll);
		}
	}

	public void commit(Context context) {
		if (selectedGoods.size() > 0) {
			// Uses the strings from the last updateInfo callback; "0" is passed as it stands.
			mRootView.launchActivity(ConfirmOrderActivity
					.getIntent(context, goodsIdNumber, goodsAttStr, "0"));
		} else {
			mRootView.showMessage("请选择商品");
		}

	}

	/** 移入收藏夹 */
	public void addCollect() {
		// Collects goods_id of the edit-checked items, while deleteEdit sends their rec_id.
		String goodsIds = "";
		List<ShopCartEntity> entities = new ArrayList<ShopCartEntity>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).isEditCheck) {
				entities.add(adapter.getItem(i));
			}
		}
		for (int i = 0; i < entities.size(); i++) {
			goodsIds += entities.get(i).goods_id + ",";
		}
		if (!TextUtils.isEmpty(goodsIds) && goodsIds != null) {
			goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
		}
		if (TextUtils.isEmpty(goodsIds)) {
			mRootView.showMessage("请选择商品");
		} else {
			mRootView.showLoading();
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addFollows(goodsIds),
					observer));
		}

	}

	/**
	 * On success this chains into deleteEdit, which reads the edit-checked items again, so the
	 * edit selection must not change before the answer arrives.
	 */
	private Observer<WrapperRspEntity> observer = new Observer<WrapperRspEntity>() {

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onNext(WrapperRspEntity data) {
			// Shows the server message whatever the code. Once followed, the lines leave the cart.
			mRootView.showMessage(data.getMsg());
			if (data.getCode() == 1) {
				deleteEdit();
			}
		}
	};
}
