/*
 * Loads the logged-in user's profile and the cart count, and keeps login state and the event bus
 * in step with the results. getUserInfo only queries when LoginConfig reports a login. Otherwise,
 * and whenever the query fails or is rejected, it clears UserInfoHelper and LoginConfig and posts
 * LOGINOUT. A success stores the first user entry and posts LOGIN. getCartNumber stores the count
 * in SystemConfig and posts CARTNUMBER, and it ignores failures.
 */
package com.pellavia.mfshop.presenter;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.http.entity.CartNumberEntity;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.jpush.ExampleUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observer;

public class UserInfoPresenter extends BasePresenter<BaseModel, BaseView> {
    public UserInfoPresenter(BaseView rootView) {
        super(rootView);
    }

    /**
     * show only decides whether a loading indicator appears, but hideLoading still runs on
     * completion or error either way.
     */
    public void getUserInfo(boolean show) {
        if (LoginConfig.getInstance().isLogin()) {
            if (show) {
                mRootView.showLoading();
            }
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getUserinfo(), infoObserver));
        } else {
            // With no login, nothing is requested: local user data and login state are cleared and
            // listeners are told via LOGINOUT.
            mRootView.hideLoading();
            UserInfoHelper.getInstance().clear();
            LoginConfig.getInstance().clear();
            EventBus.getDefault().post(new EventStatus(EventStatus.Status.LOGINOUT));
        }
    }

    private Observer<WrapperRspEntity<List<UserInfoEntity>>> infoObserver = new Observer<WrapperRspEntity<List<UserInfoEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
            // A network or parse error is handled like a rejected response: the session is
            // dropped.
            UserInfoHelper.getInstance().clear();
            LoginConfig.getInstance().clear();
            EventBus.getDefault().post(new EventStatus(EventStatus.Status.LOGINOUT));
        }

        @Override
        public void onNext(WrapperRspEntity<List<UserInfoEntity>> listWrapperRspEntity) {

            // Only code 1 with non-null data counts as success, and only element 0 of the list is
            // stored as the user's info.
            if (listWrapperRspEntity.getData() != null && listWrapperRspEntity.getCode() == 1) {
                ExampleUtil.setTag();
                UserInfoHelper.getInstance().putUserInfo(listWrapperRspEntity.getData().get(0));
                EventBus.getDefault().post(new EventStatus(EventStatus.Status.LOGIN));
            } else {
                LoginConfig.getInstance().clear();
                UserInfoHelper.getInstance().clear();
                mRootView.showMessage(listWrapperRspEntity.getMsg());
                EventBus.getDefault().post(new EventStatus(EventStatus.Status.LOGINOUT));
            }
        }
    };

    /**
     * Unlike getUserInfo, there is no login check and no loading indicator.
     */
    public void getCartNumber() {
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCartNum(), numberObserver));
    }

    private Observer<WrapperRspEntity<CartNumberEntity>> numberObserver = new Observer<WrapperRspEntity<CartNumberEntity>>() {
        @Override
        public void onCompleted() {

        }

        // Errors are swallowed, so the stored cart number keeps its previous value and no event is
        // posted.
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(WrapperRspEntity<CartNumberEntity> entity) {
            // Any other code or missing data leaves SystemConfig unchanged and posts nothing.
            if (entity.getData() != null && entity.getCode() == 1) {
                SystemConfig.getInstance().setCartNumber(entity.getData().number);
                EventBus.getDefault().post(new EventStatus(EventStatus.Status.CARTNUMBER));
            }
        }
    };
}
