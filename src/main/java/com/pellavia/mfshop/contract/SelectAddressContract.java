package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.presenter.SelectAddressPresenter;

import java.util.List;

public class SelectAddressContract {
    public interface View extends BaseView {
        void setData(List<AreaEntity> data);

        /**
         * Overloaded on adapter type. The static type of the argument picks the overload.
         */
        void setAdapter(SelectAddressPresenter.IndicatorAdapter adapter);

        void setAdapter(SelectAddressPresenter.SelectAdapter adapter);

        void setPagerIndex(int position);

        void dismiss();
    }

    public interface Presenter{
    }

    /**
     * Reports the chosen area together with the level it was picked on (province, city or area).
     */
    public interface OnDataChangeListener {
        void OnDataChange(AreaEntity entity, String action);
    }
}
