/*
 * Matches MyOrderFContract's view calls for payment, dialog, refund and goKigistics, but takes an
 * OrderDetailsEntity and an OrderDetailsPresenter.OrderDetailsAdapter. It adds two position-based
 * listeners.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.OrderDetailsEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.OrderDetailsPresenter;

public class OrderDetailsContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(OrderDetailsPresenter.OrderDetailsAdapter adapter);

        void setInfo(OrderDetailsEntity info);

        void goPay(SubmitOrderEntity submitOrderEntity);

        void showDialog(PersonalInformationContract.callback callback, String message);

        void goAddRefund(String orderId);

        void goKigistics(String orderId);
    }

    /**
     * Both listeners carry only an int position, with no item data in the event.
     */
    public interface OnCustomerServiceListener {
        void onCustomerServic(int position);
    }

    public interface OnCommentListener {


        void onComment(int position);
    }
}
