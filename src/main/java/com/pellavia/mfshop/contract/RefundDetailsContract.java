/*
 * Declares the view and presenter pair for refund details; the view reads message, name and code
 * text, shows a confirm dialog, and takes adapters, loaded refund data and distribution data.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.presenter.RefundDetailsPresenter;

public class RefundDetailsContract {
    public interface View extends BaseView {
        /**
         * setAdapter is overloaded by adapter type, so passing a bare null would be ambiguous and
         * needs a cast to choose one.
         */
        void setAdapter(RefundDetailsPresenter.MessageAdapter adapter);

        void setAdapter(RefundDetailsPresenter.RefundGoodsListAdapter adapter);

        String getMessage();

        String getName();

        String getCode();

        void setClick(boolean isClick);

        void setMessage(String message);

        void showDialog(PersonalInformationContract.callback callback, String msg);

        void loadData(int type, RefundDetailsEntity entity);

        void setDistribution(DistributionEntity entity);
    }

    /**
     * Declares no methods.
     */
    public interface Presenter{

    }
}
