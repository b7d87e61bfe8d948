/*
 * The presenter's login takes no arguments. The view supplies account and password text through
 * its getters and accepts an account through setLoginAccount.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class LoginConsract {
    public interface Presenter {
        void login();
    }

    public interface View extends BaseView {
        String getAccount();

        String getPassWord();

        void setLoginAccount(String account);
    }
}
