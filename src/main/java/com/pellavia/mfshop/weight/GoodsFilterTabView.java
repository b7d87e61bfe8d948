/*
 * Builds four equal-width text tabs in code and keeps the chosen sort order in currentFilter,
 * which sets the tab colours and the price arrow. Tapping 筛选 only calls onFilterListener and
 * leaves the order alone. The other tabs pick an order; a change recolours the tabs and is
 * reported through onFilterCondition. Tapping the tab already in force does nothing, except 价格,
 * which flips direction. setFilterChecked colours 筛选 separately from the order.
 */
package com.pellavia.mfshop.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sort tabs of the goods list: 综合, 销量, 价格 (a second tap turns the direction) and 筛选.
 * getCurrentFilterStr() is the first/index "order" value: "" for 综合 (no order sent), "sales",
 * "price_asc" or "price_desc".
 */
public class GoodsFilterTabView extends LinearLayout implements View.OnClickListener {
    private static final String ORDER_DEFAULT = "";
    private static final String ORDER_SALES = "sales";
    private static final String ORDER_PRICE_ASC = "price_asc";
    private static final String ORDER_PRICE_DESC = "price_desc";

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CHECKED = Color.parseColor("#E93B3D");

    private TextView defaultTab;
    private TextView salesTab;
    private TextView priceTab;
    private TextView filterTab;
    /**
     * Starts at 综合, so a new view shows that tab checked and 价格 without an arrow.
     */
    private String currentFilter = ORDER_DEFAULT;
    private FilterTabListener mListener;

    public GoodsFilterTabView(Context context) {
        this(context, null);
    }

    public GoodsFilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        defaultTab = addTab("综合");
        salesTab = addTab("销量");
        priceTab = addTab("价格");
        filterTab = addTab("筛选");
        showSort();
    }

    private TextView addTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        // The one-argument setTextSize is in sp.
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(COLOR_NORMAL);
        tab.setOnClickListener(this);
        // Width 0 with weight 1 splits the row into four equal parts.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    public void setOnTabListener(FilterTabListener listener) {
        mListener = listener;
    }

    /**
     * Marks the 筛选 tab when a drawer filter is in force.
     */
    public void setFilterChecked(boolean checked) {
        filterTab.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }

    public String getCurrentFilterStr() {
        return currentFilter;
    }

    @Override
    public void onClick(View v) {
        if (v == filterTab) {
            if (mListener != null) mListener.onFilterListener();
            return;
        }
        String filter;
        if (v == priceTab) {
            // From any state other than price_asc, the first tap gives price_asc, and a tap on
            // price_asc gives price_desc. So 综合 → 价格↑ → 价格↓ → 价格↑.
            filter = ORDER_PRICE_ASC.equals(currentFilter) ? ORDER_PRICE_DESC : ORDER_PRICE_ASC;
        } else if (v == salesTab) {
            filter = ORDER_SALES;
        } else {
            filter = ORDER_DEFAULT;
        }
        // Only 综合 and 销量 can repeat, so a second tap on either reports nothing.
        if (filter.equals(currentFilter)) return;
        // The new order is in place before the listener runs, because the reload reads it back.
        currentFilter = filter;
        showSort();
        if (mListener != null) mListener.onFilterCondition(filter);
    }

    private void showSort() {
        defaultTab.setTextColor(ORDER_DEFAULT.equals(currentFilter) ? COLOR_CHECKED : COLOR_NORMAL);
        salesTab.setTextColor(ORDER_SALES.equals(currentFilter) ? COLOR_CHECKED : COLOR_NORMAL);
        // Both price orders begin with "price", so one check covers ascending and descending.
        boolean price = currentFilter.startsWith("price");
        priceTab.setTextColor(price ? COLOR_CHECKED : COLOR_NORMAL);
        // For example, price_desc shows 价格↓ in the checked colour, and sales shows plain 价格 in the
        // normal colour.
        priceTab.setText(!price ? "价格" : ORDER_PRICE_ASC.equals(currentFilter) ? "价格↑" : "价格↓");
    }

    public interface FilterTabListener {
        void onFilterListener();

        void onFilterCondition(String filterCondition);
    }
}
