/*
 * Loads the shipment tracking for one order and hands it to the logistics view. The order id comes
 * from the launching Intent's DATA_KEY extra; getData sends it to the logistics query, and
 * observer splits the reply into order info plus a timeline of LogisticsData entries. getList
 * takes another path: it fetches raw tracking JSON for a number and carrier code, parses it with
 * Gson and feeds hotsObserver, which only switches between content, empty and error states.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.LogisticsContract;
import com.pellavia.mfshop.http.entity.KdniaoEntity;
import com.pellavia.mfshop.http.entity.LogisticsEntity;
import com.pellavia.mfshop.weight.logistics.LogisticsData;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.functions.Func1;

public class LogisticsPresenter extends BasePresenter<BaseModel, LogisticsContract.View> {


    String orderId;

    public LogisticsPresenter(LogisticsContract.View rootView, Intent intent) {
        super(rootView);
        // The id is read once at construction, so every getData call queries this same id.
        orderId = intent.getStringExtra("DATA_KEY");

    }

    public void getData(boolean isLoading) {
        if (isLoading)
            mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.logisticsQuery(orderId), observer));
    }


    private Observer<WrapperRspEntity<LogisticsEntity>> observer = new Observer<WrapperRspEntity<LogisticsEntity>>() {

        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LogisticsEntity> data) {
            if (data.getCode() == 1) {
                // Order info is set whenever the code is 1, even when no traces come back and the
                // empty state is shown.
                mRootView.setEntity(data.getData().info);
                if (data.getData().kuaidi!=null && !data.getData().kuaidi.Traces.isEmpty()){
                    // newest trace first
                    List<LogisticsData> logisticsDataList = new ArrayList<>();
                    // Traces are walked from the last index down, so three traces at indices 0, 1,
                    // 2 come out as 2, 1, 0.
                    for (int i = data.getData().kuaidi.Traces.size()-1;i>=0;i--) {
                        LogisticsData datas = new LogisticsData();
                        datas.setContext(data.getData().kuaidi.Traces.get(i).AcceptStation);
                        datas.setTime(data.getData().kuaidi.Traces.get(i).AcceptTime);
                        logisticsDataList.add(datas);
                    }
                    mRootView.setData(logisticsDataList);
                    mRootView.showContent();
                } else {
                    mRootView.showEmpty();
                }

            } else {
                // A non-1 code shows the server message and falls to the empty state, not the
                // error state; only a thrown error reaches onError.
                mRootView.showMessage(data.getMsg());
                mRootView.showEmpty();
            }

        }
    };


    private void getList(String sn, String code) {
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getKdniaoList(sn, code).map(new Func1<String, List<LogisticsData>>() {
            @Override
            public List<LogisticsData> call(String s) {
                List<LogisticsData> logisticsDataList = new ArrayList<LogisticsData>();
                try {
                    Gson gson = new Gson();
                    KdniaoEntity entity = gson.fromJson(s, KdniaoEntity.class);

                    // Unlike observer, this loop keeps the traces in the order the JSON lists
                    // them.
                    for (int i = 0; i < entity.Traces.size(); i++) {
                        LogisticsData data = new LogisticsData();
                        data.setContext(entity.Traces.get(i).AcceptStation);
                        data.setTime(entity.Traces.get(i).AcceptTime);
                        logisticsDataList.add(data);
                    }
                    return logisticsDataList;
                } catch (Exception e) {
                    return logisticsDataList;
                }
            }
        }), hotsObserver));
    }

    private Observer<List<LogisticsData>> hotsObserver = new Observer<List<LogisticsData>>() {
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
        public void onNext(List<LogisticsData> data) {
            // An empty list here means either that there were no traces or that parsing failed.
            if (data.isEmpty()) {
                mRootView.showEmpty();
            } else {
                mRootView.setData(data);
                mRootView.showContent();
            }
        }
    };
}
