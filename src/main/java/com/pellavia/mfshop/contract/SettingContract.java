/*
 * Declares the view and presenter pair for settings: the presenter toggles auto update, clears
 * cache and logs out, and the view shows cache size, dialogs and state.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;

public class SettingContract {
    public interface View extends BaseView {
        void setCache(String cache);

        void showCacheDialog(callback callback);

        void setAutoUpdata(boolean isUpdata);

        void showLoginOutDialog(callback callback);

        void setLoginOut(boolean isLogin);
    }

    public interface Presenter {
        void autoUpdata();

        void clearCache();

        void loginOut();
    }
    /**
     * This callback is nested here and is a different type from
     * PersonalInformationContract.callback, which the other contracts' dialogs take.
     */
    public interface callback {
        void onCall();
    }
}
