/*
 * A presenter builds a BounsPresenter.BounsAdapter from a Context. The view switches among
 * content, empty and error states and passes a BounsEntity to setResultOK.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.presenter.BounsPresenter;

public class BounsContract {

    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {
        void setResultOK(BounsEntity bouns);

        void setAdapter(BounsPresenter.BounsAdapter adapter);

        void showContent();

        void showEmpty();

        void showError();
    }
}
