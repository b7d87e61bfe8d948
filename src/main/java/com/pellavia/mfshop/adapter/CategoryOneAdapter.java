/*
 * Drives a single-choice category list. A tap on a row calls select, which clears isChecked on
 * every item, checks the tapped one, redraws the list and tells the select listener. Each holder
 * then paints its row highlighted or plain from that flag. oldPosition remembers the last reported
 * index, so repeating it does nothing.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.helper.ViewHelper;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.lorvevio.xicheng.R;

/***
 * 分类1级适配器
 */
public class CategoryOneAdapter extends RecyclerArrayAdapter<CategoryEntity.CategoryInfo> {

    // tracking the index
    private int oldPosition = -1;

    //选中回调
    private OnItemSelectListener mOnItemSelectListener;


    public CategoryOneAdapter(Context context) {
        super(context);
        // Field initializers run before this constructor body, so mOnItemClickListener is already
        // set when it is registered here.
        setOnItemClickListener(mOnItemClickListener);
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public void select(int index) {
        // Only the upper bound is checked, so callers must pass index >= 0. An index equal to
        // oldPosition is ignored; for example, after select(2) has been reported, a second
        // select(2) returns at once.
        if (index < getCount() && index != oldPosition) {
            for (int i = 0; i < getCount(); i++) {
                getItem(i).isChecked = false;
            }
            getItem(index).isChecked = true;
            // Redraws all rows, since both the previously checked row and the new one change.
            notifyDataSetChanged();

            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.OnSelect(index, getItem(index));
                // oldPosition moves only when a listener is set, so without one a repeated index
                // repeats the reset and redraw.
                oldPosition = index;
            }
        }
    }

    /**
     * 点击事件
     */
    private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            CategoryOneAdapter.this.select(position);
        }
    };

    @Override
    public CategoryOneHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryOneHolder(parent);
    }

    /**
     * 选中事件
     */
    public interface OnItemSelectListener {
        void OnSelect(int position, CategoryEntity.CategoryInfo item);
    }

    public class CategoryOneHolder extends BaseViewHolder<CategoryEntity.CategoryInfo> {

        @Bind(R.id.category_group)
        LinearLayout category_group;

        @Bind(R.id.name_tv)
        TextView name_tv;

        Drawable drawableSelect = null;

        Drawable drawable = null;

        public CategoryOneHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_one);
            ButterKnife.bind(this, itemView);

            // The checked background is a plain gray_light color and the unchecked one is the
            // shape_category_one drawable; both are built once per holder.
            drawableSelect = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray_light));
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_category_one);
        }

        @Override
        public void setData(CategoryEntity.CategoryInfo data) {
            super.setData(data);
            if (data.isChecked) {
                ViewHelper.setBackground(category_group, drawableSelect);
                name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                ViewHelper.setBackground(category_group, drawable);
                name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
            }
            name_tv.setText(data.classify_name + "");
        }
    }


}
