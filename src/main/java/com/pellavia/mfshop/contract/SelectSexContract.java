package com.pellavia.mfshop.contract;

import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;

public class SelectSexContract {
    public interface View extends BaseView {
        void setSex(int vaule);

        /**
         * The view sets this result code and intent as its result for the screen that opened it.
         */
        void setActivityResult(int resultCode, Intent intent);
    }

    public interface Presenter{
    }
}
