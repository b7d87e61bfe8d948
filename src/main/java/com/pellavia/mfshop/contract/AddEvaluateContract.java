package com.pellavia.mfshop.contract;

import android.support.annotation.NonNull;

import com.pellavia.mfshop.base.BaseView;

/**
 * The Presenter declares nothing, so only the View side carries methods.
 */
public class AddEvaluateContract {

    public interface Presenter {

    }

    public interface View extends BaseView {

        void setImages(@NonNull int images);

        String getContent();

        void setNiMing(boolean niMing);

        void setIcon(String icon);
    }
}
