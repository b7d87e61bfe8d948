/*
 * Backs the mine screen: userInfoUpdata pushes the user info held by UserInfoHelper to the view.
 * getUserInfo delegates a server fetch to an embedded UserInfoPresenter on the same view, which
 * onDestroy also tears down.
 */
package com.pellavia.mfshop.presenter;

import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.MineConsract;
import com.pellavia.mfshop.helper.UserInfoHelper;

public class MinePresenter  extends BasePresenter<BaseModel, MineConsract.View> implements MineConsract.Presenter {

    public MinePresenter(MineConsract.View rootView) {
        super(rootView);
        presenter = new UserInfoPresenter(rootView);
    }

    private UserInfoPresenter presenter;

    public void userInfoUpdata(){
        mRootView.setUserInfo(UserInfoHelper.getInstance().getUserInfo());
    }
    public void getUserInfo(boolean isLoading){
       presenter.getUserInfo(isLoading);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }


}
