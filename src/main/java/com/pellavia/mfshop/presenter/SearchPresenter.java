/*
 * Runs the search screen with three lists: hot terms from the server, past terms stored in
 * HistoryModel, and suggestions fetched as the user types. initAdapter must run before initData or
 * showSearchList, because the observers write into the adapters it creates. A click on any list,
 * or search() with the typed text or hint, goes through the private search(String). That method
 * moves the term into history, starts the goods search and closes the screen. showOrHide decides
 * whether the history block is shown and ends the loading state.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.SearchContract;
import com.pellavia.mfshop.model.HistoryModel;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observer;

public class SearchPresenter extends BasePresenter<HistoryModel, SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenter(SearchContract.View view) {
        // The presenter creates its own HistoryModel, and that model's store is the source for
        // every history read and write here.
        super(new HistoryModel(), view);
    }

    private HotAdapter adapter;
    /**
     * The history list and the suggestion list share the HistoryAdapter class and layout but hold
     * separate data.
     */
    private HistoryAdapter historyAdapter, searchAdapter;

    @Override
    public void initAdapter(Context context) {
        adapter = new HotAdapter(context);
        adapter.setOnItemClickListener(listener);
        historyAdapter = new HistoryAdapter(context);
        searchAdapter = new HistoryAdapter(context);
        historyAdapter.setOnItemClickListener(historyListener);
        searchAdapter.setOnItemClickListener(searchListener);
        mRootView.setAdapter(adapter, historyAdapter,searchAdapter);
    }

    public void initData() {
        mRootView.showLoading();
        // Both completion and error call showOrHide, so history still appears and loading still
        // ends when the hot request fails.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getHotSearchTexts(),hotsObserver));
    }

    private RecyclerArrayAdapter.OnItemClickListener listener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            search(adapter.getItem(position));
        }
    };
    private RecyclerArrayAdapter.OnItemClickListener historyListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            search(historyAdapter.getItem(position));
        }
    };
    private RecyclerArrayAdapter.OnItemClickListener searchListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            search(searchAdapter.getItem(position));
        }
    };

    private Observer<WrapperRspEntity<List<String>>> hotsObserver = new Observer<WrapperRspEntity<List<String>>>() {
        @Override
        public void onCompleted() {
            showOrHide();
        }

        @Override
        public void onError(Throwable t) {
            showOrHide();
        }

        @Override
        public void onNext(WrapperRspEntity<List<String>> data) {
            // An empty list leaves the previous hot terms in place instead of clearing them.
            if (!data.getData().isEmpty()) {
                adapter.clear();
                adapter.addAll(data.getData());
            }

        }
    };

    private void showOrHide() {
        // The hot block is always shown. The history block is shown, and its adapter refilled,
        // only when stored history is non-empty.
        if (!mModel.getHistorys().isEmpty()) {
            mRootView.showHotOrHistory(true, true);
            initHistorys();
        } else {
            mRootView.showHotOrHistory(true, false);
        }
        mRootView.hideLoading();
    }

    private void initHistorys() {
        historyAdapter.clear();
        historyAdapter.addAll(mModel.getHistorys());
    }

    @Override
    public void search() {
        String searchText = mRootView.getSearchText();
        // When the field is empty the hint text is used as the search term. The message is shown
        // only when both are empty.
        if (TextUtils.isEmpty(searchText)) {
            searchText = mRootView.getSearchHintText();
        }
        if (TextUtils.isEmpty(searchText)) {
            mRootView.showMessage("请输入要搜索的内容");
            return;
        }
        search(searchText);
    }

    public void showSearchList() {
        String searchText = mRootView.getSearchText();
        // The request sends whatever the field holds at the moment, even an empty string. Errors
        // and completion on this request are ignored.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getSearchTexts(searchText),observer));
    }

    private Observer<WrapperRspEntity<List<String>>> observer = new Observer<WrapperRspEntity<List<String>>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onNext(WrapperRspEntity<List<String>> data) {
            // A non-empty result replaces the suggestions and shows the list. An empty result
            // hides the list and keeps the old items.
            if (!data.getData().isEmpty()) {
                searchAdapter.clear();
                searchAdapter.addAll(data.getData());
                mRootView.showSearchList();
            }else{
                mRootView.hideSearchList();
            }
        }
    };

    private void search(String searchText) {
        // Any earlier entry for the same term is removed before it is added, so searching a term
        // again does not add a second copy.
        mModel.removeHistory(searchText);
        mModel.addHistory(searchText);
        mRootView.startSearchGoods(searchText);
        // The screen closes after starting the goods search.
        mRootView.killMyself();
    }

    public void deleteHistory() {
        // Loading is shown here and hidden again inside showOrHide. After clearing, only the hot
        // block stays visible.
        mRootView.showLoading();
        mModel.clearHistorys();
        showOrHide();
    }

    public class HotAdapter extends RecyclerArrayAdapter<String> {

        public HotAdapter(Context context) {
            super(context);
        }

        @Override
        public HotHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotHolder(parent);
        }
    }

    public class HotHolder extends BaseViewHolder<String> {
        /**
         * The text view id comes from the cn.lemon.multi R class, while the layout comes from the
         * app's R.
         */
        @Bind(cn.lemon.multi.R.id.text)
        TextView text;

        public HotHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // Appending "" means a null term shows as the text "null" instead of failing.
            text.setText(data + "");
        }
    }

    public class HistoryAdapter extends RecyclerArrayAdapter<String> {

        public HistoryAdapter(Context context) {
            super(context);
        }

        @Override
        public HistoryHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(parent);
        }
    }

    public class HistoryHolder extends BaseViewHolder<String> {
        @Bind(cn.lemon.multi.R.id.text)
        TextView text;
        @Bind(R.id.line)
        TextView line;

        public HistoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_history);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            text.setText(data + "");
            // Only the row at adapter position 0 shows the divider line. Every other row hides it
            // with GONE.
            if (getAdapterPosition() == 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }
}
