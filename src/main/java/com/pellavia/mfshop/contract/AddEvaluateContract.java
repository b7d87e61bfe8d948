/*
 * Links a presenter with commit, niming, initData and setImages to a view that returns content
 * text and accepts an int image value, an icon string and a boolean.
 */
package com.pellavia.mfshop.contract;

import android.support.annotation.NonNull;

import com.pellavia.mfshop.base.BaseView;

public class AddEvaluateContract {

    public interface Presenter {

        void commit();

        void niming();

        void initData();

        void setImages(int num);
    }

    public interface View extends BaseView {

        void setImages(@NonNull int images);

        String getContent();

        void setNiMing(boolean niMing);

        void setIcon(String icon);
    }
}
