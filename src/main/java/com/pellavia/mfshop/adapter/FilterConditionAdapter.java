/*
 * Shows filter groups as rows, each with a header naming the group and its chosen option and a
 * single-choice tag list of its sub-options. A tag tap in a FilterConditionHolder goes to the
 * adapter's Callback with the group's adapter position and the tag index, or -1 when nothing is
 * selected. The callback tells OnSelectListener, stores the choice as selectName and selectIndex
 * on that Condition, and rebinds the row. setData then draws the header from those fields and
 * re-selects the stored tag, while clearOpt wipes them on every group.
 */
package com.pellavia.mfshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.http.entity.Condition;
import com.lorvevio.xicheng.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class FilterConditionAdapter extends RecyclerArrayAdapter<Condition> {

    private OnSelectListener mOnSelectListener;

    public OnSelectListener getOnSelectListener() {
        return mOnSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * One callback instance is handed to every holder, so all rows write into the same mObjects
     * list.
     */
    private Callback callback = new Callback() {
        @Override
        public void onClick(int groupPosition, int childPositioo) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onClick(groupPosition, childPositioo);
            }
            if (childPositioo == -1) {
                mObjects.get(groupPosition).selectName = "";
                mObjects.get(groupPosition).selectIndex = -1;
            } else {
                mObjects.get(groupPosition).selectName = mObjects.get(groupPosition).subs.get(childPositioo).name;
                mObjects.get(groupPosition).selectIndex = childPositioo;
            }
            // Rebinding runs setData for this row, which repaints the header text and colour from
            // the new values.
            notifyItemChanged(groupPosition);
        }
    };

    public FilterConditionAdapter(Context context) {
        super(context);
    }

    @Override
    public FilterConditionHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterConditionHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_filter_condition, parent, false), callback);
    }

    public class FilterConditionHolder extends BaseViewHolder<Condition> {

        @Bind(R.id.all_class_ly)
        LinearLayout all_class_ly;
        @Bind(R.id.class_arrow_img)
        ImageView class_arrow_img;
        @Bind(R.id.all_list)
        FlowTagLayout all_list;
        @Bind(R.id.class_select_name_tv)
        TextView class_select_name_tv;
        @Bind(R.id.class_name_tv)
        TextView class_name_tv;

        /**
         * Maps an adapter position to the tag index last chosen through this holder, -1 for none;
         * each holder has its own map, so a recycled holder keeps entries for positions it showed
         * earlier.
         */
        private Map<Integer, Integer> map;
        private TagAdapter<Condition.ConditionSub> adapter;

        public FilterConditionHolder(View view, final Callback callback) {
            super(view);
            ButterKnife.bind(this, itemView);
            // single-choice tag mode
            all_list.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            map = new HashMap<>();
            adapter = new TagAdapter<>(getContext());
            all_list.setAdapter(adapter);
            all_list.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // Only the first reported index is used; an empty or null list counts as
                    // deselecting and is passed on as -1.
                    if (selectedList != null && selectedList.size() > 0) {
                        int position = selectedList.get(0);
                        callback.onClick(getAdapterPosition(), position);
                        map.put(getAdapterPosition(), position);
                    } else {
                        callback.onClick(getAdapterPosition(), -1);
                        map.put(getAdapterPosition(), -1);
                    }
                    // Applies the stored choice to the tag layout again after the callback has
                    // updated the model.
                    all_list.selectOption(map.get(getAdapterPosition()));
                }
            });
        }

        public void clear() {
            map.clear();
        }

        @Override
        public void setData(Condition data) {
            super.setData(data);
            if (!data.isOpen) {
                class_arrow_img.setImageResource(R.drawable.ic_arrow_buttom);
            } else {
                class_arrow_img.setImageResource(R.drawable.ic_arrow_right);
            }
            class_name_tv.setText(data.name + "");
            // A chosen option is shown in red; otherwise the header reads 全部 in the grey text
            // colour.
            if (!TextUtils.isEmpty(data.selectName)) {
                class_select_name_tv.setText(data.selectName + "");
                class_select_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                class_select_name_tv.setText("全部");
                class_select_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gary_color));
            }
            // Tags are replaced before any selection is applied, so selectIndex refers to
            // positions in this group's subs.
            adapter.clearAndAddAll(data.subs);
            // With no stored entry, the holder's map starts with nothing chosen.
            if (map.get(getAdapterPosition()) == null) {
                map.put(getAdapterPosition(), -1);
            }
            // The tag to re-select is the group's selectIndex, whichever holder shows the group.
            if (data.selectIndex != -1) {
                all_list.selectOption(data.selectIndex);
            }
        }
    }

    public void clearOpt() {
        // Resets selectName and selectIndex on every group, so the headers show "全部" and setData
        // stops re-selecting tags. The holders' maps stay as they are.
        for (int i = 0; i < mObjects.size(); i++) {
            mObjects.get(i).selectName = "";
            mObjects.get(i).selectIndex = -1;
        }
        // A full refresh is used because every group's header may change.
        notifyDataSetChanged();
    }

    /**
     * Receives the same group position and child index as the callback, with -1 meaning the group
     * was cleared.
     */
    public interface OnSelectListener {
        void onClick(int groupPosition, int childPositioo);
    }

    public interface Callback {
        void onClick(int groupPosition, int childPositioo);
    }
}
