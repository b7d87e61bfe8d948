/*
 * Declares a presenter whose only method is initInfo and a view, extending BaseView, with a single
 * setUserInfo callback.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.AreaEntity;

import java.util.List;

public class AddAddressContract {
    public interface Presenter {

        void initData();

        void save();

        void setData(List<AreaEntity> data);
    }

    public interface View extends BaseView {

        /**
         * Each form field has a getter here and a matching setter below, so its value can be read
         * and written through the view alone.
         */
        String getAddressDetails();

        String getAddress();

        String getPhone();

        String getPeoPle();

        void setPeoPle(String peoPle);

        void setPhone(String phone);

        void setAddress(String address);

        void setAddressDetails(String addressDetails);

        void setTopTitle(int topTitle);

        void goSelectPeople();

        void setResultOK();
    }
}
