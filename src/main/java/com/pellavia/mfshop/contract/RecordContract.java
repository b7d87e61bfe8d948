/*
 * Declares the view and presenter interfaces for one screen: the presenter's initAdapter takes a
 * Context, and the view receives a RecordPresenter.RecordAdapter and switches between empty,
 * content and error states.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.RecordPresenter;

public class RecordContract {
    public interface View extends BaseView {
        void setAdapter(RecordPresenter.RecordAdapter adapter);

        void showEmpty();

        void showContent();

        void showError();
    }

    public interface Presenter{
        void initAdapter(Context context);
    }
}
