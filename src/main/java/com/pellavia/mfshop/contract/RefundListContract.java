/*
 * Declares the view and presenter pair for a refund list: the presenter builds a
 * RefundListPresenter.RefundListAdapter from a Context, and the view holds it, shows confirm
 * dialogs and switches empty, content or error states.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.RefundListPresenter;

public class RefundListContract {
    public interface View extends BaseView {
        void setAdapter(RefundListPresenter.RefundListAdapter adapter);

        void showDialog(PersonalInformationContract.callback callback, String msg);

        void showEmpty();

        void showContent();

        void showError();
    }

    public interface Presenter {
        void initAdapter(Context context);
    }
}
