/*
 * A presenter builds a CollectlListPresenter.CollectlListAdapter from a Context. The view switches
 * among content, empty and error states and asks to confirm deletes.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.CollectlListPresenter;

public class CollectlListContract {
    public interface Presenter {
        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(CollectlListPresenter.CollectlListAdapter adapter);

        void showDeleteDialog(PersonalInformationContract.callback callback);

        void showError();

        void showEmpty();

        void showContent();
    }

    /**
     * A deletion is reported by int position only.
     */
    public interface OnFollowDeleteListener {
        void onDelete(int position);
    }
}
