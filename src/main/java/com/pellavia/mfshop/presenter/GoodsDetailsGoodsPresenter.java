/*
 * Fills the goods section of a details screen from a GoodsDetailsEntity restored from the
 * saved-state bundle under DATA_KEY. initAdapter must run before initData. initData pushes the
 * album into an image pager, sets the name, the split price and a default attribute text, and
 * loads the info page URL when one is present. setInfo later replaces the attribute text and the
 * price. If no bundle was given, entity stays null and initData does nothing.
 */
package com.pellavia.mfshop.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.GoodsDetailsGoodsContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.lorvevio.xicheng.R;

@SuppressLint("InflateParams")
public class GoodsDetailsGoodsPresenter extends BasePresenter<BaseModel, GoodsDetailsGoodsContract.View> implements GoodsDetailsGoodsContract.Presenter {

    private GoodsImageAdapter adapter;
    private GoodsDetailsEntity entity;

    public GoodsDetailsGoodsPresenter(GoodsDetailsGoodsContract.View view, Bundle savedInstanceState) {
        super(view);
        if (savedInstanceState != null) {
            entity = (GoodsDetailsEntity) savedInstanceState.getSerializable("DATA_KEY");
        }
    }

    public void initAdapter(Context context) {
        adapter = new GoodsImageAdapter(context);
        mRootView.setAdapter(adapter);
    }

    public void initData() {
        if (entity != null) {
            adapter.updata(entity.album);
            String price = entity.shop_price;
            // getPrice returns an array, and its first two elements go to the view as separate
            // arguments.
            mRootView.setGoodsInfo(entity.goods_name, ApiHelper.getPrice(price)[0], ApiHelper.getPrice(price)[1]);
            mRootView.setAttrs("一件");
            if (!TextUtils.isEmpty(entity.infourl)) {
                mRootView.loadUrl(entity.infourl);
            }
        }
    }

    public void setInfo(String attrs, String price) {
        mRootView.setAttrs(attrs);
        mRootView.setPrice(ApiHelper.getPrice(price)[0], ApiHelper.getPrice(price)[1]);
    }


    public class GoodsImageAdapter extends StaticPagerAdapter {

        /**
         * Never null: it starts as an empty array, and updata ignores null input.
         */
        private String[] images;
        private FrescoImageLoader loader;
        private LayoutInflater inflater;

        public GoodsImageAdapter(Context context) {
            this(context, null);
        }

        public GoodsImageAdapter(Context context, String[] images) {
            inflater = LayoutInflater.from(context);
            loader = new FrescoImageLoader();
            this.images = images == null ? new String[0] : images;
        }

        /**
         * A null array keeps the current images and skips the refresh.
         */
        public void updata(String[] datas) {
            if (datas != null) {
                this.images = datas;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each call inflates a new page view with no parent.
            return inflater.inflate(R.layout.item_goodsimage, null, false);
        }

        @Override
        public void onBind(View view, final int position) {
            super.onBind(view, position);
            TextView number1_tv = (TextView) view.findViewById(R.id.number1_tv);
            TextView number2_tv = (TextView) view.findViewById(R.id.number2_tv);
            // This image view id comes from the cn.lemon.multi R class, not from the app's own R
            // class.
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(cn.lemon.multi.R.id.image);
            loader.dispalyImage(ImageHelper.getImageUrl(images[position]), image);
            // Shows a position counter. For the first of five images, number1 reads 1 and number2
            // reads 5.
            number1_tv.setText((position + 1) + "");
            number2_tv.setText(getCount() + "");
        }

        @Override
        public int getCount() {
            return images.length;
        }

    }
}
