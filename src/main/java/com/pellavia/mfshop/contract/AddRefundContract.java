/*
 * Shapes a refund form: the presenter's initAdapter takes a Context, and the view accepts counts,
 * text, three adapter types, an AddressEntity and boolean toggles.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.presenter.AddRefundPresenter;

public class AddRefundContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setMaxNumber(int number);

        void setNumber(String number);

        void setSn(String sn);

        /**
         * setAdapter has three overloads, and Java picks one from the argument's compile-time
         * type. A bare null argument matches all three, so it would not compile without a cast.
         */
        void setAdapter(AddRefundPresenter.ServiceModeAdapter adapter);

        void setAdapter(AddRefundPresenter.RefundGoodsAdapter adapter);

        void setAdapter(AddPicsAdapter adapter);

        void hideOrShowAddress(boolean show);

        void setClick(boolean clickable);


        String getContent2();

        int getNumber();

        void setAddress(AddressEntity address);

        /**
         * Pairs an Intent with an int requestCode, the Android convention for tying a later result
         * back to its request.
         */
        void launchActivityForResult(Intent intent, int requestCode);

        void showOrHide(boolean show, int max);

        String getContent();
    }
}
