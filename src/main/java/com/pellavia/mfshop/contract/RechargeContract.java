package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

/**
 * Both sides declare nothing, so the View carries only what BaseView declares.
 */
public class RechargeContract {
    public interface Presenter {

    }

    public interface View extends BaseView{

    }
}
