/*
 * Declares an empty presenter and a view that returns two strings, a name and an account.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class FillFormContract {


    public interface Presenter {
    }

    public interface View extends BaseView {

        String getName();

        String getAccount();
    }
}
