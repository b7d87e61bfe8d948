/*
 * Declares an empty presenter and a view with one callback, which takes a UserInfoEntity.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

public class MineConsract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        void setUserInfo(UserInfoEntity userInfo);
    }
}
