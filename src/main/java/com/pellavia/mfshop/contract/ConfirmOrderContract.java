/*
 * Shapes order confirmation: the presenter builds a ConfirmOrderPresenter.ConfirmOrderAdapter from
 * a Context. The view receives address, price, BounsEntity, shipping fee and order info, returns
 * getLiuYan and getintegral text, and hands a SubmitOrderEntity to goPay.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.http.entity.CreateOrderEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.ConfirmOrderPresenter;

public class ConfirmOrderContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(ConfirmOrderPresenter.ConfirmOrderAdapter adapter);

        void setAddress(AddressEntity addressEntity);

        void setPrice(String price);

        void setBouns(BounsEntity bounsEntity);

        void setInfo(CreateOrderEntity info);

        void goPay(SubmitOrderEntity submitOrderEntity);

        void setDistribution(String shippingFee);

        String getLiuYan();

        /**
         * Pairs an Intent with an int requestCode, the Android convention for matching a later
         * result to its request.
         */
        void launchActivityForResult(Intent intent, int requestCode);

        void setClick(boolean clickable);

        /**
         * The integral value comes back as a String, so any numeric parsing falls to the caller.
         */
        String getintegral();

        void setintegral(String integral);
    }
}
