/*
 * Declares the view and presenter pair for search; the presenter builds hot, history and
 * search-list adapters from a Context and runs search, while the view shows or hides the lists.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.SearchPresenter;

public class SearchContract {
    public interface View extends BaseView {
        String getSearchText();

        String getSearchHintText();

        /**
         * The history list and the search list share the HistoryAdapter type but are passed as
         * separate instances.
         */
        void setAdapter(SearchPresenter.HotAdapter hotAdapter, SearchPresenter.HistoryAdapter historyAdapter, SearchPresenter.HistoryAdapter searchAdapter);

        /**
         * Takes two independent flags, so both panels, one, or neither can be shown.
         */
        void showHotOrHistory(boolean hot, boolean hisory);

        void showSearchList();

        void hideSearchList();

        void startSearchGoods(String key);
    }

    public interface Presenter {
        void initAdapter(Context context);

        void search();
    }
}
