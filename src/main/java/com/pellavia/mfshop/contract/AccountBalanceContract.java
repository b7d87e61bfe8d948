package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

/**
 * The View only receives the balance as a string.
 */
public class AccountBalanceContract {
    public interface Presenter {

        void initData();

        void updataUserInfo();
    }

    public interface View extends BaseView {

        void setMoney(String money);
    }
}
