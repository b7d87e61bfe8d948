/*
 * Declares the view and presenter pair for a start screen; the view shows a splash URL, holds an
 * image adapter the presenter builds from a Context, and moves on to the main screen.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.StartPresenter;

public class StartContract {
    public interface View extends BaseView {
        void setSplash(String url);

        void setAdapter(StartPresenter.ImageAdapter adapter);

        void startMain();

    }

    public interface Presenter{
        void initAdapter(Context context);
    }
}
