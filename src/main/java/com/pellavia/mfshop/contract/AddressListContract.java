/*
 * Connects a presenter that builds its adapter from a Context to a view that switches among error,
 * empty and content states, returns a result Intent and asks to confirm deletes.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.presenter.AddressListPresenter;

public class AddressListContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(AddressListPresenter.AddressListAdapter adapter);

        void setResultOK(Intent data);

        void launchActivityForResult(Intent intent, int requestCode);

        /**
         * Uses the callback interface from PersonalInformationContract, so the confirmation answer
         * arrives as one String through back.
         */
        void showDeleteDialog(PersonalInformationContract.callback callback);

        void showError();

        void showEmpty();

        void showContent();
    }

    /**
     * Edit, delete and defult each carry only an int position, with no item data.
     */
    public interface OnAdapterCallBack {
        void edit(int position);

        void delete(int position);

        void defult(int position);
    }
}
