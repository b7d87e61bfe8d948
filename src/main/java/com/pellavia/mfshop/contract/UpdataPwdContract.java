/*
 * Declares the view and presenter pair for a phone-entry step; the view matches
 * RegisterContract.View, and this presenter adds isSelect, textChange and next.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class UpdataPwdContract {
    public interface View extends BaseView {
        String getPhone();

        void showSendDialog(PersonalInformationContract.callback callback);

        void setSelectXieyi(boolean isSelect);

        void setNextBtnEnabled(boolean enabled);

        void goNext(String phone, String code);
    }

    public interface Presenter{
        void isSelect();

        void textChange();

        void next();
    }
}
