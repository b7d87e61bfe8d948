/*
 * The presenter builds a MyOrderFPresenter.MyOrderOneAdapter from a Context through initAdpater.
 * The view switches among empty, error and content states and has goPay, goAddRefund and
 * goKigistics calls taking an order or an order id.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.MyOrderFPresenter;

public class MyOrderFContract {
    public interface Presenter {

        void initAdpater(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(MyOrderFPresenter.MyOrderOneAdapter adapter);

        void showEmpty();

        void showError();

        void showContent();

        void goPay(SubmitOrderEntity mfOrderinfo);

        /**
         * The dialog's answer comes back as one String through the callback declared in
         * PersonalInformationContract.
         */
        void showDialog(PersonalInformationContract.callback callback, String message);

        void goAddRefund(String orderId);

        void goKigistics(String orderId);
    }
}
