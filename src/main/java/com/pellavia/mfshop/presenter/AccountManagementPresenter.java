/*
 * Passes the user info cached in UserInfoHelper to the view when initInfo runs; no request is
 * made.
 */
package com.pellavia.mfshop.presenter;

import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AccountManagementContract;
import com.pellavia.mfshop.helper.UserInfoHelper;

public class AccountManagementPresenter extends BasePresenter<BaseModel,AccountManagementContract.View> implements AccountManagementContract.Presenter {
    public AccountManagementPresenter(AccountManagementContract.View view) {
        super(view);
    }

    @Override
    public void initInfo() {
        mRootView.setUserInfo(UserInfoHelper.getInstance().getUserInfo());
    }
}
