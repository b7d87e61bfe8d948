/*
 * The presenter builds a GoodsEvaluatePresenter.EvaluateAdapter from a Context. The view takes
 * that adapter and switches among error, empty and content states.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.GoodsEvaluatePresenter;

public class GoodsEvaluateContract {

    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(GoodsEvaluatePresenter.EvaluateAdapter adapter);

        void showError();

        void showEmpty();

        void showContent();
    }
}
