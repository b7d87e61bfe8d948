/*
 * Loads the user's records from the server one page at a time into a scrolling list and draws each
 * record as a row. initAdapter must run before getData, because the observer and the footer
 * callbacks all use the adapter it creates. getData(true) restarts from page 1 and shows the
 * loading indicator. The list's load-more footer calls getData(false) to fetch the next page. A
 * single observer reads the shared page counter to decide whether a response replaces the list or
 * adds to it, and it advances the counter only after a successful page.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.GTimeTransform;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.RecordContract;
import com.pellavia.mfshop.http.entity.RecordEntity;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class RecordPresenter extends BasePresenter<BaseModel, RecordContract.View> implements RecordContract.Presenter {
    /**
     * Number of the next page to request, starting at 1; it grows only on success, so a failed
     * page is requested again on retry.
     */
    private int page = 1;
    private RecordAdapter adapter;
    /**
     * Most recent page request, kept so getData can cancel it before sending the next one.
     */
    private Subscription pageSubscription;

    public RecordPresenter(RecordContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new RecordAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        // Reaching the more footer fetches the following page silently, without the loading
        // indicator.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // The retry asks for the same page again, because page was not advanced on
                // failure; resumeMore then brings the more footer back.
                getData(false);
                adapter.resumeMore();
            }
        });
    }

    /**
     * isshow true means a fresh load, e.g. a refresh: page goes back to 1, so the observer clears
     * old rows instead of appending to them.
     */
    public void getData(boolean isshow) {
        if (isshow) {
            mRootView.showLoading();
            page = 1;
        }
        // A page request still on its way is dropped, so the one observer, which reads page,
        // answers only the request just sent.
        if (pageSubscription != null) pageSubscription.unsubscribe();
        addSubscrebe(pageSubscription = GSubscribeManager.CustomSendSubScribe(ApiHelper.getRecords(page), observer));
    }


    /**
     * Shared by every page request; page still holds the number that was just requested when a
     * response arrives.
     */
    private Observer<WrapperRspEntity<List<RecordEntity>>> observer = new Observer<WrapperRspEntity<List<RecordEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
            // If the first page fails the whole list shows the error view; if a later page fails,
            // only the footer pauses and the rows already loaded stay.
            if (page == 1) mRootView.showError();
            else adapter.pauseMore();
        }

        @Override
        public void onNext(WrapperRspEntity<List<RecordEntity>> data) {
            // Code 1 means success; any other code is handled as "no more data".
            if (data.getCode() == 1) {
                if (page == 1) {
                    // An empty first page shows the empty view and returns before the clear and
                    // before page++, so page stays 1.
                    if (data.getData().isEmpty()) {
                        mRootView.showEmpty();
                        return;
                    }
                    // Clearing happens only for page 1, e.g. refresh: rows cleared, page-1 rows
                    // added, page becomes 2, and the next footer fetch asks for page 2.
                    adapter.clear();
                }
                adapter.addAll(data.getData());
                page++;
            } else {
                // A non-success first page shows the empty view; on later pages stopMore ends
                // paging, which brings up the no-more footer set in initAdapter.
                if (page == 1) mRootView.showEmpty();
                else adapter.stopMore();
            }
        }
    };


    public class RecordAdapter extends RecyclerArrayAdapter<RecordEntity> {

        public RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public RecordHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(parent);

        }
    }

    /**
     * Row view for one record; its fields are filled by the generated RecordHolder ViewBinder when
     * ButterKnife.bind runs in the constructor.
     */
    public class RecordHolder extends BaseViewHolder<RecordEntity> {
        @Bind(R.id.price_tv)
        TextView price_tv;
        @Bind(R.id.channel_tv)
        TextView channel_tv;
        @Bind(R.id.mode_tv)
        TextView mode_tv;
        @Bind(R.id.status_tv)
        TextView status_tv;
        @Bind(R.id.time_tv)
        TextView time_tv;
        @Bind(R.id.content_tv)
        TextView content_tv;

        public RecordHolder(ViewGroup parent) {
            super(parent, R.layout.item_record);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(RecordEntity data) {
            super.setData(data);
            // Appending "" turns the value into text; a null amount shows as "null".
            price_tv.setText(data.amount + "");
            // paid_time is formatted through GTimeTransform with a yyyy-MM-dd pattern.
            time_tv.setText(new GTimeTransform(data.paid_time).toString(new GTimeTransform.RecentDateFormat("yyyy-MM-dd")));
            // process_type "0", "1" and "2" pick the top-up, withdrawal or payment method label;
            // any other value, or an empty one, leaves mode_tv as it was, which on a reused row is
            // the previous record's text.
            if (!TextUtils.isEmpty(data.process_type)) switch (data.process_type) {
                case "0":
                    mode_tv.setText("充值方式：");
                    break;
                case "1":
                    mode_tv.setText("提现方式：");
                    break;
                case "2":
                    mode_tv.setText("付款方式：");
                    break;
            }
            // is_paid "1" shows completed and any other non-empty value shows in progress; an
            // empty value leaves status_tv unchanged.
            if (!TextUtils.isEmpty(data.is_paid))
                if (TextUtils.equals(data.is_paid, "1")) status_tv.setText("已完成");
                else     status_tv.setText("进行中");
            channel_tv.setText(data.payment + "");
            content_tv.setText(data.user_note + "");
        }
    }

}
