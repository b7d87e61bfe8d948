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

        void setGoodsInfo(String name, String price1, String price2);

        /**
         * The whole and the decimal part of one price, split by ApiHelper.getPrice, in that order.
         */
        void setPrice(String price1, String price2);

        void setAttrs(String attrs);

        void setAdapter(GoodsDetailsGoodsPresenter.GoodsImageAdapter adapter);

        void loadUrl(String url);
    }
}
