/*
 * Declares the view and presenter pair for a code-entry step whose view methods match
 * Register2Contract.View one for one.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class UpdataPwd2Contract {
    public interface View extends BaseView {
        String getCode();

        void setPhone(String phone);

        void setNextBtnEnabled(boolean enabled);

        void setCloseImageShow(boolean show);

        void showCodeDialog(String code);

        void goOver(String phone);

        void setSecond(int s);
    }

    public interface Presenter{
    }
}
