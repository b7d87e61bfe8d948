/*
 * Declares a view that receives a SelectAddressFPresenter.AddressAdapter, with a presenter
 * interface that has no methods.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.SelectAddressFPresenter;

public class SelectAddressFContract {
    public interface View extends BaseView {
        void setAdapter(SelectAddressFPresenter.AddressAdapter adapter);
    }

    public interface Presenter{
    }
}
