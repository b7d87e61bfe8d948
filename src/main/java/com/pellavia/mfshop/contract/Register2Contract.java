/*
 * Declares the view and presenter pair for a code-entry step: the view exposes the entered code
 * and takes a phone number, button and icon states, a code dialog and a seconds value.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class Register2Contract {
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
