package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;

/**
 * The View carries only what BaseView declares.
 */
public class RechargeContract {
    public interface Presenter {

        void setMoney(int money);

        void commit(boolean isEdit, Context context);
    }

    public interface View extends BaseView{

    }
}
