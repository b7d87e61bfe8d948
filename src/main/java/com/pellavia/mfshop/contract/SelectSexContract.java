package com.pellavia.mfshop.contract;

import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;

public class SelectSexContract {
    public interface View extends BaseView {
        void setSex(int vaule);

        /**
         * The view starts the activity, so the result comes back to it under this requestCode.
         */
        void launchActivityForResult(int requestCode, Intent intent);
    }

    public interface Presenter{
    }
}
