/*
 * Shows GoodsInfoEntity goods in one of two row layouts, chosen by the adapter-wide type field.
 * getViewType reports that field for every position, and OnCreateViewHolder builds a linear or
 * grid holder from it while ignoring its viewType argument, so all rows share one layout at a
 * time. GSpanSizeLookup reads the inherited headers, footers and mObjects lists to give a
 * GridLayoutManager its span counts. Each holder's setData copies one entity's image, title,
 * price, promotion flag, rating and sales count into its views.
 */
package com.pellavia.mfshop.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.http.entity.GoodsInfoEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.lorvevio.xicheng.R;

public class GoodsFilterAdapter extends RecyclerArrayAdapter<GoodsInfoEntity> {

    public static final int LINEAR_TYPE = 1;
    public static final int GRID_TYPE = 2;
    private int type = LINEAR_TYPE;

    public GoodsFilterAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the new type; nothing here notifies the list, and any value other than GRID_TYPE
     * yields linear holders.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder<?> OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == LINEAR_TYPE) {
            return new GoodsFilterLinearHolder(parent);
        } else if (type == GRID_TYPE) {
            return new GoodsFilterGridHolder(parent);
        }
        return new GoodsFilterLinearHolder(parent);
    }

    /**
     * Builds a new lookup on each call; maxCount is the width returned for header and footer rows,
     * for example 2 in a two-column grid.
     */
    public GSpanSizeLookup obGSpanSizeLookup(int maxCount) {
        return new GSpanSizeLookup(maxCount);
    }

    @Override
    public int getViewType(int position) {
        return type;
    }

    public class GSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private int mMaxCount;

        public GSpanSizeLookup(int maxCount) {
            mMaxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            // Headers occupy the first positions, so any position below their count takes the full
            // mMaxCount width.
            if (headers.size() != 0 && position < headers.size()) {
                return mMaxCount;
            }
            if (footers.size() != 0) {
                // Footers follow the headers and items: with 2 headers and 10 items, position 12
                // gives adjPosition 0 and a full-width row, while position 11 gives -1 and falls
                // through as an item.
                int adjPosition = position - headers.size() - mObjects.size();
                if (adjPosition >= 0) {
                    return mMaxCount;
                }
            }
            // The empty branch means an item takes 2 spans only at position 0 while SystemConfig's
            // list mode is on, and 1 span otherwise; position 0 reaches this point only when there
            // are no headers.
            if (SystemConfig.getInstance().getListMode() && position == 0) {
            } else {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Row for the linear mode: inflates item_goods_mode1, binds the annotated fields in its
     * constructor and keeps its own FrescoImageLoader.
     */
    public class GoodsFilterLinearHolder extends BaseViewHolder<GoodsInfoEntity> {

        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.goods_price_tv)
        TextView goods_price_tv;
        @Bind(R.id.goods_price2_tv)
        TextView goods_price2_tv;
        @Bind(R.id.tips_1_tv)
        TextView tips_1_tv;
        @Bind(R.id.tips_2_tv)
        TextView tips_2_tv;
        @Bind(R.id.goods_percent_tv)
        TextView goods_percent_tv;
        @Bind(R.id.goods_number_tv)
        TextView goods_number_tv;
        private FrescoImageLoader loader;


        public GoodsFilterLinearHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_mode1);
            ButterKnife.bind(this, itemView);
            loader = new FrescoImageLoader();
        }

        public void setData(final GoodsInfoEntity data) {
            super.setData(data);
            loader.dispalyImage(ImageHelper.getImageUrl(data.image), image);
            // Appending an empty string turns a null title into the text "null" rather than
            // passing null to setText.
            goods_name_tv.setText(data.title + "");
            String price = data.price;
            // The two text views show the first and second elements of the array
            // ApiHelper.getPrice returns for the raw price string, and getPrice is called once for
            // each.
            goods_price_tv.setText(ApiHelper.getPrice(price)[0]);
            goods_price2_tv.setText(ApiHelper.getPrice(price)[1]);
            // Only the exact string "1" shows the promotion tag; a null or any other value hides
            // it, so a recycled row does not keep an earlier item's tag.
            if (TextUtils.equals("1", data.is_promotion)) {
                tips_2_tv.setVisibility(View.VISIBLE);
                tips_2_tv.setText("促销");
            } else {
                tips_2_tv.setVisibility(View.GONE);
            }
            // An empty value empties its view, so a recycled row keeps no earlier item's text.
            if (!TextUtils.isEmpty(data.good)) {
                goods_percent_tv.setText(data.good + "%好评");
            } else {
                goods_percent_tv.setText("");
            }
            if (!TextUtils.isEmpty(data.sell_num)) {
                goods_number_tv.setText("已售" + data.sell_num + "件");
            } else {
                goods_number_tv.setText("");
            }
        }

    }

    /**
     * Row for the grid mode, built like the linear row but on item_goods_mode2, and it splits the
     * price itself instead of through ApiHelper.
     */
    public class GoodsFilterGridHolder extends BaseViewHolder<GoodsInfoEntity> {

        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.goods_price_tv)
        TextView goods_price_tv;
        @Bind(R.id.goods_price2_tv)
        TextView goods_price2_tv;
        @Bind(R.id.tips_1_tv)
        TextView tips_1_tv;
        @Bind(R.id.tips_2_tv)
        TextView tips_2_tv;
        @Bind(R.id.goods_percent_tv)
        TextView goods_percent_tv;
        @Bind(R.id.goods_number_tv)
        TextView goods_number_tv;
        private FrescoImageLoader loader;


        public GoodsFilterGridHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_mode2);
            ButterKnife.bind(this, itemView);
            loader = new FrescoImageLoader();
        }

        public void setData(final GoodsInfoEntity data) {
            super.setData(data);
            loader.dispalyImage(ImageHelper.getImageUrl(data.image), image);
            goods_name_tv.setText(data.title + "");
            String price = data.price;
            // The price is cut at its dot: "12.50" shows "12" and ".50", while "30" has no dot and
            // shows "30" and ".00".
            if (price.contains(".")) {
                goods_price_tv.setText(price.split("\\.")[0]);
                goods_price2_tv.setText("." + price.split("\\.")[1]);
            } else {
                goods_price_tv.setText(price);
                goods_price2_tv.setText(".00");
            }
            if (TextUtils.equals("1", data.is_promotion)) {
                tips_2_tv.setVisibility(View.VISIBLE);
                tips_2_tv.setText("促销");
            } else {
                tips_2_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.good)) {
                goods_percent_tv.setText(data.good + "%好评");
            } else {
                goods_percent_tv.setText("");
            }
            if (!TextUtils.isEmpty(data.sell_num)) {
                goods_number_tv.setText("已售" + data.sell_num + "件");
            } else {
                goods_number_tv.setText("");
            }
        }

    }
}
