/*
 * Handles the last registration step, where the user picks a user name and password for the phone
 * number taken from the Intent. The password must match a letters-and-digits rule before register
 * is called. On response code 1, the phone, the pwd field and the login mode are saved to
 * SystemConfig, and the returned login data goes to LoginConfig. Fetching the user profile is then
 * handed to an inner UserInfoPresenter that shares this view.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.Register3Contract;
import com.pellavia.mfshop.http.entity.LoginEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

public class Register3Presenter extends BasePresenter<BaseModel, Register3Contract.View> implements Register3Contract.Presenter {

    public Register3Presenter(Register3Contract.View view, Intent intent) {
        super(view);
        // The inner presenter has its own lifecycle, so onDestroy below ends it too.
        presenter = new UserInfoPresenter(view);
        phone = intent.getStringExtra("DATA_KEY");
    }

    /**
     * Starts true. Each hideShow call flips it and passes the new state to the view.
     */
    private boolean isShow = true;
    private String phone = "", pwd = "";
    private UserInfoPresenter presenter;


    public void onTextChanged() {
        String userName = mRootView.getUserName();
        // This keeps the pwd field up to date with every edit, and onNext later saves that field.
        pwd = mRootView.getPwd();
        // The next button is enabled only when both the user name and the password have text.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(userName)) {
            mRootView.setNextBtnEnabled(false);
        } else {
            mRootView.setNextBtnEnabled(true);
        }
    }

    public void hideShow() {
        isShow = !isShow;
        mRootView.setPwdShow(isShow);
    }

    public void over() {
        String userName = mRootView.getUserName();
        String pwd = mRootView.getPwd();
        // The password must be 6 to 20 ASCII letters or digits and not all one kind. For example,
        // "abc123" passes, while "123456", "abcdef" and "ab_123" fail.
        String regEx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";// 字母数字的任意结合
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(pwd);
        if (!matcher.matches()) {
            mRootView.showMessage("不符合密码规则");
            return;
        } else {
            mRootView.showLoading();
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.register(userName, phone, pwd),observer));

        }
    }

    private Observer<WrapperRspEntity<LoginEntity>> observer = new Observer<WrapperRspEntity<LoginEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LoginEntity> data) {
            mRootView.showMessage(data.getMsg());
            // The message is shown for every response, but the account is saved and the profile
            // fetched only on response code 1.
            if (data.getCode() == 1) {
                SystemConfig.getInstance().putAccount(phone);
                SystemConfig.getInstance().putPwd(pwd);
                // The literal "login" is the stored login mode.
                SystemConfig.getInstance().putLoginMode("login");
                LoginConfig.getInstance().putLoginInfo(data.getData());
                presenter.getUserInfo(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the inner presenter is torn down as well.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
