/*
 * Adapter that feeds a list of TagItem objects to a tag layout and shows each title in a TextView.
 * The text color and border switch between red and black/gray purely by the view's selected state;
 * the adapter keeps no selection of its own. clearAndAddAll replaces the private list wholesale
 * and notifies observers. getView reuses any TextView it is given, and otherwise builds one
 * through createTagView, which calls shape once for each border drawable.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.helper.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 的标签适配器：每个标签显示 TagItem.getTitle()，选中时红框红字。
 */
public class TagAdapter<T extends TagItem> extends BaseAdapter {

    private final Context mContext;
    /**
     * Owned list: clearAndAddAll copies the caller's elements in, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list empties the adapter instead of throwing.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different item after
        // clearAndAddAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // instanceof also rejects null, so a new view is built on first use.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = createTagView();
        }
        textView.setText(getItem(position).getTitle());
        return textView;
    }

    private TextView createTagView() {
        // Sizes are dp multiplied by density and truncated by the int cast; at density 3.0 the
        // horizontal padding is 36 px and the vertical padding 15 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int red = ContextCompat.getColor(mContext, R.color.red);
        int black = ContextCompat.getColor(mContext, R.color.text_color_black);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        // ColorStateList takes the first state set that matches, so the selected entry must come
        // before the empty catch-all set.
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{red, black}));

        // The empty state array matches every state, so it is added after the selected entry; the
        // other order would never show the red border.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(red, density));
        background.addState(new int[]{}, shape(ContextCompat.getColor(mContext, R.color.text_gary_color), density));
        ViewHelper.setBackground(textView, background);
        return textView;
    }

    private GradientDrawable shape(int strokeColor, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        // The stroke is one dp truncated to whole pixels: 2 px at density 2.75, 1 px at density
        // 1.5.
        drawable.setStroke((int) density, strokeColor);
        drawable.setCornerRadius(3 * density);
        return drawable;
    }
}
