/*
 * Popup that lists filter options, each of which can be checked or unchecked. getContent inflates
 * the popup body and sets up a vertical recycler list. A caller then supplies an adapter through
 * setAdapter, for example MultipleAdapter, whose holders draw each MultipleFilterModel as a name
 * with a check mark.
 */
package com.pellavia.mfshop.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorvevio.xicheng.R;

import java.util.List;

/**
 * @描述: 筛选分类(多选)
 */
@SuppressLint("InflateParams")
public class FilterMultiplePopuwindow extends BackgoudDimPopuwindow {
	/**
	 * Assigned only in getContent, so calling setAdapter before the content is built would hit a
	 * null field.
	 */
	private EasyRecyclerView mMenuListView;
	private View contentView;
	/**
	 * @描述: 小类,adapter
	 */
	public static class MultipleAdapter extends RecyclerArrayAdapter<MultipleFilterModel> {

		public MultipleAdapter(Context context, List<MultipleFilterModel> objects) {
			super(context, objects);
		}

		@Override
		public MultipleHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
			// Every holder inflates its own goods_muliple_filter_item row.
			return new MultipleHolder(parent);
		}
	}
	
	public static class MultipleHolder extends BaseViewHolder<MultipleFilterModel> {
		@Bind(R.id.tvSubFilterName)TextView tvSubFilterName;
		@Bind(R.id.ivChecked)ImageView ivChecked;
		public MultipleHolder(ViewGroup parent){
			super(parent,R.layout.goods_muliple_filter_item);
			// Fills tvSubFilterName and ivChecked from itemView before setData can use them.
			ButterKnife.bind(this,itemView);
		}
		@Override
		public void setData(MultipleFilterModel data) {
			super.setData(data);
			// Concatenating with "" turns a null name into the text "null" instead of throwing.
			tvSubFilterName.setText(data.name+"");
			// Unchecked rows use GONE, so the icon takes up no space in the row.
			ivChecked.setVisibility(data.checked?View.VISIBLE:View.GONE);
		}
		
	}

	 public  static class MultipleFilterModel {
		/**
		 * The default is always overwritten, because the only constructor sets checked.
		 */
		public boolean checked=false;//是否选中
		public String name;
		public MultipleFilterModel(String name,boolean checked) {
			this.name=name;
			this.checked=checked;
		}

	}

	public FilterMultiplePopuwindow(Context context) {
		super(context);
	}

	@Override
	View getContent(Context context) {
		// Inflating with a null parent means the root's layout_ params are not applied at this
		// point.
		contentView = inflater.inflate(R.layout.goods_multiple_layout, null);
		mMenuListView=(EasyRecyclerView) contentView.findViewById(R.id.lvMenu);
		mMenuListView.setLayoutManager(new LinearLayoutManager(context));
		return contentView;
	}




	/**
	 * Accepts any RecyclerView.Adapter, not only MultipleAdapter.
	 */
	public void setAdapter(RecyclerView.Adapter adapter){
		mMenuListView.setAdapter(adapter);

	}

	


}
