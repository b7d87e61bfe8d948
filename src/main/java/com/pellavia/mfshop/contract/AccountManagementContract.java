package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

/**
 * The View takes the whole user entity. The Presenter declares no methods, so it is held only as a
 * type.
 */
public class AccountManagementContract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        void setUserInfo(UserInfoEntity userInfo);
    }
}
