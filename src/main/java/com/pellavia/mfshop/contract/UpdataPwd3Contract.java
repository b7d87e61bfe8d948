/*
 * Declares a password-step view like Register3Contract.View but without getUserName.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class UpdataPwd3Contract {
    public interface View extends BaseView {
        String getPwd();

        void setNextBtnEnabled(boolean enabled);

        void setPwdShow(boolean show);
    }

    public interface Presenter{
    }
}
