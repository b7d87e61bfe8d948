/*
 * Declares an empty presenter and a view that takes a MyOrderAdapter and a MyOrderIndicatorAdapter
 * through two setAdapter overloads and moves to a page by int index.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.MyOrderPresenter;

public class MyOrderContract {
    public interface Presenter {
    }

    public interface View extends BaseView {

        void setAdapter(MyOrderPresenter.MyOrderAdapter adapter);

        void setAdapter(MyOrderPresenter.MyOrderIndicatorAdapter adapter);

        void setPagerIndex(int index);
    }
}
