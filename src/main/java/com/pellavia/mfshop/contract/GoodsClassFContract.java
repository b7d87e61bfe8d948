/*
 * The presenter builds a GoodsClassFPresenter.ClassAdapter from a Context. The view takes that
 * adapter and receives a FilterInfoEntity.TypeInfo through select.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.pellavia.mfshop.presenter.GoodsClassFPresenter;

public class GoodsClassFContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(GoodsClassFPresenter.ClassAdapter adapter);

        void select(FilterInfoEntity.TypeInfo data);
    }
}
