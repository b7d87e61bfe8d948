/*
 * Loads a list of bonus entries from the server and shows them as cards, optionally letting the
 * user pick one. The constructor reads the mode and amount from the launching intent. initAdapter
 * must run before getData, because the shared observer fills that adapter. Each response switches
 * the view between content, empty and error states. In picking mode a tap hands the entry back as
 * the screen's result and closes it.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.BounsContract;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.lorvevio.xicheng.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observer;

public class BounsPresenter extends BasePresenter<BaseModel, BounsContract.View> implements BounsContract.Presenter {
    private BounsAdapter adapter;

    /**
     * Sent to getBouns as-is; the constructor replaces this default with the intent extra, which
     * is null when the extra is missing.
     */
    private String money = "";
    /**
     * True when showing the user's own bonuses; then taps do nothing, otherwise a tap picks the
     * tapped entry.
     */
    private boolean isMyBounds = false;

    public BounsPresenter(BounsContract.View rootView, Intent intent) {
        super(rootView);
        this.money = intent.getStringExtra("money");
        this.isMyBounds = intent.getBooleanExtra("isMyBounds", false);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new BounsAdapter(context);
        mRootView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isMyBounds) {
                    mRootView.setResultOK(adapter.getItem(position));
                    mRootView.killMyself();
                }
            }
        });
    }

    public void getData(boolean isShowLoading) {
        if (isShowLoading)
            mRootView.showLoading();
        // Reuses the single observer field, so each refresh feeds the same adapter; the
        // subscription is handed to addSubscrebe rather than kept here.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getBouns(isMyBounds, money), observer));
    }

    private Observer<WrapperRspEntity<List<BounsEntity>>> observer = new Observer<WrapperRspEntity<List<BounsEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
            mRootView.showError();
        }

        @Override
        public void onNext(WrapperRspEntity<List<BounsEntity>> listWrapperRspEntity) {
            // Only code 1 with a non-empty list replaces the rows; any other code, or null or
            // empty data, shows the empty state and leaves the adapter's existing rows in place.
            if (listWrapperRspEntity.getCode() == 1) {
                if (listWrapperRspEntity.getData() != null && !listWrapperRspEntity.getData().isEmpty()) {
                    adapter.clear();
                    adapter.addAll(listWrapperRspEntity.getData());
                    mRootView.showContent();
                } else
                    mRootView.showEmpty();
            } else
                mRootView.showEmpty();
        }
    };

    public class BounsAdapter extends RecyclerArrayAdapter<BounsEntity> {
        public BounsAdapter(Context context) {
            super(context);
        }

        @Override
        public BounsHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BounsHolder(parent);
        }
    }

    public class BounsHolder extends BaseViewHolder<BounsEntity> {

        @Bind(cn.lemon.multi.R.id.time)
        TextView time;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.condition)
        TextView condition;


        public BounsHolder(ViewGroup parent) {
            super(parent, R.layout.bouns_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BounsEntity data) {
            super.setData(data);

            // Both dates arrive as numeric strings of seconds; a non-numeric or null value makes
            // Long.parseLong throw NumberFormatException out of setData.
            String use_start_date = time2(getContext(), Long.parseLong(data.use_start_date));
            String use_end_date = time2(getContext(), Long.parseLong(data.use_end_date));

            time.setText("有效期：" + use_start_date + "至" + use_end_date);
            money.setText(data.type_money);
            name.setText(data.type_name);
            // Builds the minimum-spend line, e.g. min_goods_amount 100 gives "满100元可用".
            condition.setText("满" + data.min_goods_amount + "元可用");
        }

        /**
         * Multiplies seconds by 1000 to get the milliseconds Date expects, e.g. 86400 becomes
         * 86,400,000, and formats as yyyy-MM-dd in the device's default time zone; the context
         * argument is not used.
         */
        public String time2(Context context, long timestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(timestamp * 1000L));
            return date;
        }
    }
}
