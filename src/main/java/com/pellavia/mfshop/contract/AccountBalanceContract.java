package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

/**
 * Pairs a Presenter with no methods with a View that only receives the balance as a string.
 */
public class AccountBalanceContract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        void setMoney(String money);
    }
}
