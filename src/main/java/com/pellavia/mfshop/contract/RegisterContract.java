/*
 * Declares the view and presenter pair for a phone-entry step; the view exposes the phone, shows a
 * send dialog and moves on with phone and code.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class RegisterContract {
    public interface View extends BaseView {
        String getPhone();

        void showSendDialog(PersonalInformationContract.callback callback);

        void setSelectXieyi(boolean isSelect);

        void setNextBtnEnabled(boolean enabled);

        void goNext(String phone, String code);
    }

    public interface Presenter{
    }
}
