/*
 * Declares an empty presenter and a view whose only method takes a
 * GoodsDetailsInfoPresenter.GoodsDetailsInfoAdapter.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.GoodsDetailsInfoPresenter;

public class GoodsDetailsInfoContract {

    public interface Presenter {

    }

    public interface View extends BaseView {

        void setAdapter(GoodsDetailsInfoPresenter.GoodsDetailsInfoAdapter adapter);
    }
}
