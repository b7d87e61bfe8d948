/*
 * The presenter builds a FindListAdapter from a Context. The view takes that adapter and switches
 * among empty, error and content states.
 */
package com.pellavia.mfshop.contract;

import android.content.Context;

import com.pellavia.mfshop.adapter.FindListAdapter;
import com.pellavia.mfshop.base.BaseView;

public class FindContract {
    public interface Presenter {

        void initAdapter(Context context);
    }

    public interface View extends BaseView {

        void setAdapter(FindListAdapter adapter);

        void showEmpty();

        void showError();

        void showContent();
    }
}
