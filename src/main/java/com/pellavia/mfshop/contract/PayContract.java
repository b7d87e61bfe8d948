/*
 * The presenter runs initData, starts payment by a type string and takes onActivityResult. The
 * view shows money, passes payment strings to payMent and gePingPP, toggles its button, calls
 * showRight and shows a dialog.
 */
package com.pellavia.mfshop.contract;

import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;

public class PayContract {
    public interface Presenter {

        void initData();

        void payment(String type);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface View extends BaseView {

        void setMoney(String money);

        void payMent(String payment);

        void gePingPP(String payment);

        void btnSetClickable(boolean clickable);

        void showRight();

        void showDialog(String message, SettingContract.callback callback);
    }
}
