/*
 * Shows the cached user balance and delegates refreshing to a UserInfoPresenter that reports to
 * the same view, destroying that helper when this presenter is destroyed.
 */
package com.pellavia.mfshop.presenter;

import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AccountBalanceContract;
import com.pellavia.mfshop.helper.UserInfoHelper;

public class AccountBalancePresenter extends BasePresenter<BaseModel,AccountBalanceContract.View> implements AccountBalanceContract.Presenter{

    private UserInfoPresenter presenter;
    public AccountBalancePresenter(AccountBalanceContract.View view) {
        super(view);
        // The helper presenter is built on this presenter's view, so updates from updataUserInfo
        // reach the same screen.
        presenter=new UserInfoPresenter(view);

    }

    @Override
    public void initData() {
        // Reads the cached user info without a network call; a user_money of "12.50" shows as
        // "￥12.50". getUserInfo must not return null here.
        mRootView.setMoney("￥"+UserInfoHelper.getInstance().getUserInfo().user_money);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

    @Override
    public void updataUserInfo() {
        presenter.getUserInfo(true);
    }

}
