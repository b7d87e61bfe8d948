/*
 * Declares the view and presenter pair for a password step; the view exposes password and user
 * name and toggles the next button and password visibility.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class Register3Contract {
    public interface View extends BaseView {
        String getPwd();

        String getUserName();

        void setNextBtnEnabled(boolean enabled);

        void setPwdShow(boolean show);
    }

    public interface Presenter{
    }
}
