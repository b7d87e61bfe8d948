package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.GoodsDetailsGoodsPresenter;

/**
 * Every value crosses as a string, so formatting stays with the caller.
 */
public class GoodsDetailsGoodsContract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        void setGoodsInfo(String goodsInfo, String subtitle, String unit);

        /**
         * Sale price and market price are separate string arguments in that order.
         */
        void setPrice(String price, String marketPrice);

        void setAttrs(String attrs);

        void setAdapter(GoodsDetailsGoodsPresenter.GoodsImageAdapter adapter);

        void loadUrl(String url);
    }
}
