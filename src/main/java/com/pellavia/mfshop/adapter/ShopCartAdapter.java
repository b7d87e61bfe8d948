/*
 * Backs a shopping-cart list where each row shows a goods item's name, image, quantity and line
 * price. Taps on a row flow back to the adapter through two listener objects. The adapter then
 * edits the ShopCartEntity in mObjects, refreshes the row, and tells the registered
 * OnAllSelectChangeListener to recompute totals, a row's quantity, or whether every row is
 * selected. Each entity carries two selection flags: isCheck for normal mode and isEditCheck for
 * edit mode, and isEdit decides which one a row reads and toggles. updataAll replaces the data
 * while keeping those flags for rows whose rec_id survives.
 */
package com.pellavia.mfshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.utils.InputUtils;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.weight.popup.InputPopup;
import com.lorvevio.xicheng.R;

import java.math.BigDecimal;
import java.util.List;

public class ShopCartAdapter extends RecyclerArrayAdapter<ShopCartEntity>{

	/**
	 * Optional; every callback into it is null-checked, so the adapter runs without one.
	 */
	private OnAllSelectChangeListener allSelectChangeListener;
	/**
	 * Created lazily on the first quantity edit and reused for every row afterwards.
	 */
	private InputPopup popup;
	// Position of the item whose number is being edited in the shared popup
	private int editPosition;
	
	public ShopCartAdapter(Context context) {
		super(context);
	}
	
	public interface OnAllSelectChangeListener{
		void OnAll(boolean isAll);
		void updateInfo();
		void updateNumber(int position);
	}
	
	public OnAllSelectChangeListener getAllSelectChangeListener() {
		return allSelectChangeListener;
	}

	public void setAllSelectChangeListener(OnAllSelectChangeListener allSelectChangeListener) {
		this.allSelectChangeListener = allSelectChangeListener;
	}

	/**
	 * An empty list has nothing selected, so the listener is told all-select is off and totals are
	 * refreshed.
	 */
	@Override
	public void clear() {
		super.clear();
		if (allSelectChangeListener != null) {
			allSelectChangeListener.OnAll(false);
		}
		updateInfo();
	}

	@Override
	public ShopCartHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// Every holder gets the same two adapter-level listeners, which look the row up by
		// position on each call.
		return new ShopCartHolder(parent, listener, listener2);
	}
	
	private onNumberChangeListener listener = new onNumberChangeListener() {
		
		@Override
		public void reduce(int positon) {
			int number = getItem(positon).number;
			// Steps down only while the quantity is above 1, so it never drops below 1; e.g. 2
			// becomes 1, and a further tap at 1 does nothing.
			if (number>1) {
				getItem(positon).number = number-1;
				notifyItemChanged(positon);
				updateInfo();
				updateNum(positon);
			}
		}
		
		@Override
		public void updataNumber(final int positon) {
			// The popup and its input listener are built once, so the listener reads editPosition
			// rather than the captured positon, acting on whichever row opened the popup last.
			editPosition = positon;
			if (popup == null) {
				popup = new InputPopup(getContext());
				popup.setTitle("数量");
				new InputUtils(popup.getInputView(), InputUtils.InputType.NUMBER);
				popup.setInputListener(new InputPopup.InputListener() {
					
					@Override
					public void OnCompelete(String text) {
						// The typed text is parsed as an int and stored directly; closing the
						// keyboard casts the adapter's context to Activity, so that context must
						// be an Activity.
						getItem(editPosition).number = Integer.parseInt(text);
						notifyItemChanged(editPosition);
						GUtils.closeInputMethod((Activity) getContext());
						updateInfo();
						updateNum(editPosition);
					}
				});
			}
			// Prefills the popup with the row's current quantity each time it opens.
			popup.setText(getItem(positon).number + "");
			popup.showPopupWindow();
		}
		
		@Override
		public void add(int positon) {
			int number = getItem(positon).number;
			// Grows only below 99, so the plus and minus buttons keep the quantity within 1 to 99;
			// e.g. 98 becomes 99, and 99 stays 99.
			if (number<99) {
				getItem(positon).number = number+1;
				notifyItemChanged(positon);
				updateInfo();
				updateNum(positon);
			}
		}
	};
	
	/**
	 * Switches every row between normal and edit mode; leaving edit mode clears isEditCheck but
	 * keeps isCheck, so the normal-mode selection survives a trip through edit mode.
	 */
	public void edit(boolean isEdit){
		for (int i = 0; i < mObjects.size(); i++) {
			mObjects.get(i).isEdit = isEdit;
			if (!isEdit) {
				mObjects.get(i).isEditCheck = false;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Each row gets the value on the flag for its own mode, then totals are refreshed.
	 */
	public void allSelect(boolean isAll){
		for (int i = 0; i < mObjects.size(); i++) {
			if(mObjects.get(i).isEdit){
				mObjects.get(i).isEditCheck = isAll;
			}else{
				mObjects.get(i).isCheck = isAll;
			}
			
		}
		notifyDataSetChanged();
		updateInfo();
	}
	
	private OnSelectItemListener listener2 = new OnSelectItemListener() {
		
		@Override
		public void select(int position) {
			// Toggles only the flag for the row's current mode, then isAll recounts every row so
			// the all-select state follows single taps.
			if (getItem(position).isEdit) {
				getItem(position).isEditCheck = !getItem(position).isEditCheck;
			}else{
				getItem(position).isCheck = !getItem(position).isCheck;
			}
			notifyItemChanged(position);
			isAll();
			updateInfo();
		}
		
		@Override
		public void content(int position) {
			// Opens the goods details screen for this row's goods_id.
			getContext().startActivity(GoodsDetailsActivity.getIntent(getContext(), getItem(position).goods_id));
		}
	};
	
	private void updateInfo(){
		if (allSelectChangeListener != null) {
			allSelectChangeListener.updateInfo();
		}
	}
	
	private void updateNum(int position){
		if (allSelectChangeListener != null) {
			allSelectChangeListener.updateNumber(position);
		}
	}

	/**
	 * Binds one ShopCartEntity to the item_shop_cart layout and turns taps on its views into calls
	 * on the two listeners.
	 */
	public class ShopCartHolder extends BaseViewHolder<ShopCartEntity>{
		
		@Bind(R.id.jian_tv)
		TextView jian_tv;
		
		@Bind(R.id.number_tv)
		TextView number_tv;
		
		@Bind(R.id.goods_name_tv)
		TextView goods_name_tv;
		
		@Bind(R.id.goods_attrs_tv)
		TextView goods_attrs_tv;
		
		/**
		 * This id comes from a different R class than the other views.
		 */
		@Bind(cn.lemon.multi.R.id.image)
		SimpleDraweeView icon;
		
		@Bind(R.id.content_ly)
		LinearLayout content_ly;
		
		@Bind(R.id.price_2_tv)
		TextView price_2_tv;
		
		@Bind(R.id.jia_tv)
		TextView jia_tv;
		
		@Bind(R.id.check_img)
		ImageView check_img;
		
		@Bind(R.id.price_1_tv)
		TextView price_1_tv;
		
		private FrescoImageLoader loader;
		private onNumberChangeListener listener;
		private OnSelectItemListener listener2;
		
		public ShopCartHolder(ViewGroup parent,onNumberChangeListener listener, OnSelectItemListener listener2){
			super(parent, R.layout.item_shop_cart);
			// Must run before goods_attrs_tv is touched, since it fills the @Bind fields from
			// itemView.
			ButterKnife.bind(this, itemView);
			loader = new FrescoImageLoader();
			goods_attrs_tv.setVisibility(View.GONE);
			this.listener = listener;
			this.listener2 = listener2;
		}
		
		@Override
		public void setData(ShopCartEntity data) {
			super.setData(data);
			
			goods_name_tv.setText(data.goods_name+"");
			
			loader.dispalyImage(ImageHelper.getImageUrl(data.goods_img), icon);
			
			// One shared click listener serves all five views and tells them apart by id.
			jian_tv.setOnClickListener(clickListener);
			jia_tv.setOnClickListener(clickListener);
			number_tv.setOnClickListener(clickListener);
			check_img.setOnClickListener(clickListener);
			content_ly.setOnClickListener(clickListener);
			// The check image shows the flag that matches the row's mode: isEditCheck in edit
			// mode, isCheck otherwise.
			if (data.isEdit) {
				if (data.isEditCheck) {
					check_img.setImageResource(R.drawable.ic_select_s);
				}else{
					check_img.setImageResource(R.drawable.ic_select_n);
				}
			}else{
				if (data.isCheck) {
					check_img.setImageResource(R.drawable.ic_select_s);
				}else{
					check_img.setImageResource(R.drawable.ic_select_n);
				}
			}
			int number = data.number;
			// At quantity 1 the minus button is greyed, matching reduce, which ignores taps at 1.
			if (number == 1) {
				jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
			}else{
				jian_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
			}
			if (TextUtils.isEmpty(number+"")) {
				number_tv.setText("1");
			}else{
				number_tv.setText(number+"");
			}
			
			// The quantity is read back from number_tv, so the price uses the displayed number;
			// the first and second parts from ApiHelper.getPrice go to price_1_tv and price_2_tv.
			String price = getTotalPrice(Integer.parseInt(number_tv.getText().toString()), data.goods_price).toString();
			price_1_tv.setText(ApiHelper.getPrice(price+"")[0]+"");
			price_2_tv.setText(ApiHelper.getPrice(price+"")[1]+"");
		}
		
		private View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is read at click time, so it reflects the row's current place even
				// after items above it change.
				switch (v.getId()) {
				case R.id.jian_tv:
					if (listener != null) {
						listener.reduce(getAdapterPosition());
					}
					break;
				case R.id.number_tv:
					if (listener != null) {
						listener.updataNumber(getAdapterPosition());
					}
					break;
				case R.id.jia_tv:
					if (listener != null) {
						listener.add(getAdapterPosition());
					}
					break;
					
				case R.id.content_ly:
					if (listener2 != null) {
						listener2.content(getAdapterPosition());
					}
					break;
				case R.id.check_img:
					if (listener2 != null) {
						listener2.select(getAdapterPosition());
					}
					break;
				default:
					break;
				}
			}
		};
		
		/**
		 * goods_price must be a decimal string BigDecimal can parse; the digits stay exact, so
		 * "19.90" times 2 gives 39.80.
		 */
		private BigDecimal getTotalPrice(int goods_number,String goods_price){
			BigDecimal one_price = new BigDecimal(goods_price);
			return one_price.multiply(new BigDecimal(goods_number));
		}
	}

	/**
	 * Implemented by the adapter's listener field; positions come from the holder's
	 * getAdapterPosition.
	 */
	public interface onNumberChangeListener{
		/**
		 * 数量减
		 */
		void reduce(int positon);
		/**
		 * 编辑数量
		 */
		void updataNumber(int positon);
		/**
		 * 添加数量
		 */
		void add(int positon);
	}
	
	public interface OnSelectItemListener{
		/**
		 * 选中
		 */
		void select(int position);
		
		/**
		 * Called for a tap on the row's content area.
		 */
		void content(int position);
	}
	
	/**
	 * Carries the edit and selection flags from current items onto fresh data with the same
	 * rec_id. This runs before clear, which would drop them. clear reports OnAll(false), and isAll
	 * then reports the real state; updateInfo recomputes the totals from the new rows.
	 */
	public void updataAll(List<ShopCartEntity> data){
		// Each old row is compared with each new row by rec_id; new rows without a match keep the
		// flags they arrived with.
		for (int i = 0; i < mObjects.size(); i++) {
			for (int j = 0; j < data.size(); j++) {
				if (mObjects.get(i).rec_id.equals(data.get(j).rec_id)) {
					data.get(j).isEdit = mObjects.get(i).isEdit;
					data.get(j).isEditCheck = mObjects.get(i).isEditCheck;
					data.get(j).isCheck = mObjects.get(i).isCheck;
				}
			}
		}
		clear();
		addAll(data);
		isAll();
		updateInfo();
	}

	/**
	 * 是否是全选
	 */
	private void isAll() {
		// Counts rows whose flag for their own mode is set; all-select holds only if every row
		// counts and there is at least one, so an empty cart reports false, as does 2 of 3
		// checked.
		int count = 0;
		for (int i = 0; i < mObjects.size(); i++) {
			if (getItem(i).isEdit) {
				if (getItem(i).isEditCheck) {
					count = count+1;
				}
			}else {
				if (getItem(i).isCheck) {
					count = count+1;
				}
			}
		}
		if (allSelectChangeListener != null) {
			allSelectChangeListener.OnAll(count == mObjects.size() && count != 0);
		}
	}
	
}
