/*
 * The presenter builds a MainPresenter.MainAdapter from a FragmentManager. The view takes that
 * adapter and shows a dialog for an UpdataEntity.
 */
package com.pellavia.mfshop.contract;

import android.support.v4.app.FragmentManager;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.presenter.MainPresenter;

public class MainContract {
    public interface Presenter {

        void initAdapter(FragmentManager manager);
    }

    public interface View extends BaseView {

        void setAdapter(MainPresenter.MainAdapter adapter);

        void showUpdataDialog(UpdataEntity updata);
    }
}
