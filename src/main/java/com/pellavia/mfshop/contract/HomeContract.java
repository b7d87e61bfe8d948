package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

/**
 * The Presenter declares nothing. The View covers search, navigation and the progress state.
 */
public class HomeContract {

    public interface Presenter {
    }

    public interface View extends BaseView {

        void startSearch();

        void startGoodsList(String categoryId);

        void loadUrl(String url);

        /**
         * Sets the bar's background alpha and whether its icons and text turn dark, in one call.
         */
        void setSearchView(int alpha, boolean isBlack);

        void startGoodsDetail(String goodId);

        void setSearChText(String text);

        /**
         * The capitalised name must be matched exactly by implementations.
         */
        void ResetSearchView();

        void showProgress();

        void hideProgress();
    }
}
