/*
 * Shares PayContract's presenter methods. Its view adds title and vice-title text, drops gePingPP
 * and showRight, and passes money and channel on through goEdit.
 */
package com.pellavia.mfshop.contract;

import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;

public class PayModeContract {
    public interface Presenter {

        void initData();

        void payment(String type);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface View extends BaseView {

        void setTitle(String title);

        void setViceTitle(String viceTitle);

        void setMoney(String money);

        void payMent(String payment);

        void btnSetClickable(boolean clickable);

        /**
         * The amount and the chosen channel are passed on together.
         */
        void goEdit(String money, String channel);

        /**
         * Dialog answers use SettingContract.callback, not the PersonalInformationContract
         * callback used by the order and list contracts.
         */
        void showDialog(String message, SettingContract.callback callback);
    }
}
