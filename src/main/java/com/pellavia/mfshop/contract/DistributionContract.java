/*
 * A presenter builds a DistributionPresenter.DistributionAdapter from a Context. The view switches
 * among content, empty and error states and passes a DistributionEntity to setResultOK.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.presenter.DistributionPresenter;

public class DistributionContract {

    public interface Presenter {
        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(DistributionPresenter.DistributionAdapter adapter);

        void setResultOK(DistributionEntity distribution);

        void showContent();

        void showEmpty();

        void showError();
    }
}
