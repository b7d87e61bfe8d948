package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

/**
 * The View takes the whole user entity.
 */
public class AccountManagementContract {
    public interface Presenter {

        void initInfo();
    }

    public interface View extends BaseView {

        void setUserInfo(UserInfoEntity userInfo);
    }
}
