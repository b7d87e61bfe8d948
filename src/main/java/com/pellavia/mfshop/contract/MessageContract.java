/*
 * Declares an empty presenter and a view that takes a MessagePresenter.MessageAdapter through
 * setAdpater and switches among empty, error and content states.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.MessagePresenter;

public class MessageContract {

    public interface Presenter {
    }

    public interface View extends BaseView {
        void setAdpater(MessagePresenter.MessageAdapter adapter);

        void showEmpty();

        void showError();

        void showContent();
    }
}
