/*
 * Handles account sign-in and third-party sign-in for the login view. login() reads credentials
 * from the view, while otherLogin() asks the social SDK for the platform profile and then sends it
 * to the server. Both paths end in the shared loginObserver, which on success stores the account,
 * password, mode and returned login info, then has an embedded UserInfoPresenter fetch the
 * profile. The fields type, name and pwd carry state from the starting call to that observer, so
 * they must be set before the request is sent.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.LoginConsract;
import com.pellavia.mfshop.http.entity.LoginEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Observer;

public class LoginPresenter extends BasePresenter<BaseModel, LoginConsract.View> implements LoginConsract.Presenter {


    private UserInfoPresenter presenter;

    public LoginPresenter(LoginConsract.View rootView) {
        super(rootView);
        // The nested presenter reports to the same view, so its user info results land on the
        // login screen; the saved account is prefilled from SystemConfig.
        presenter = new UserInfoPresenter(rootView);
        mRootView.setLoginAccount(SystemConfig.getInstance().getAccount());
    }

    /**
     * type becomes the stored login mode on success: login for account sign-in, or weixin, sina or
     * qq as set by otherLogin.
     */
    private String type = "login",name,pwd;

    @Override
    public void login() {
        name = mRootView.getAccount();
        pwd = mRootView.getPassWord();
        type = "login";
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.login(name, pwd), loginObserver));
    }

    private Observer<WrapperRspEntity<LoginEntity>> loginObserver = new Observer<WrapperRspEntity<LoginEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LoginEntity> loginEntityWrapperRspEntity) {
            // Success needs both code 1 and non-null data; any other response only shows the
            // server message, and nothing is stored.
            if (loginEntityWrapperRspEntity.getData() != null && loginEntityWrapperRspEntity.getCode()==1 ) {
                SystemConfig.getInstance().putAccount(name);
                SystemConfig.getInstance().putPwd(pwd);
                SystemConfig.getInstance().putLoginMode(type);
                LoginConfig.getInstance().putLoginInfo(loginEntityWrapperRspEntity.getData());
                mRootView.showMessage(loginEntityWrapperRspEntity.getMsg());
                // The follow-up user info request runs without its own loading indicator.
                presenter.getUserInfo(false);
            } else {
                mRootView.showMessage(loginEntityWrapperRspEntity.getMsg());

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

    public void otherLogin(int loginType, final Activity context){
        SHARE_MEDIA media = null;
        // Codes 1 to 3 select the platform and the matching mode string; any other code leaves
        // media null and type unchanged.
        switch (loginType){
            case 1:
                media = SHARE_MEDIA.WEIXIN;
                type = "weixin";
                break;
            case 2:
                media = SHARE_MEDIA.SINA;
                type = "sina";
                break;
            case 3:
                media = SHARE_MEDIA.QQ;
                type = "qq";
                break;
        }
        UMShareAPI.get(context).getPlatformInfo(context, media, umAuthListener);
    }
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mRootView.showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // In this flow name holds the platform uid, so the uid is what gets saved as the
            // account, and pwd keeps whatever the last login() call set. Loading stays visible
            // until loginObserver finishes or fails.
            name = data.get("uid");
            String nick_name = data.get("name");
            String gender = data.get("gender");
            String iconurl = data.get("iconurl");
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.thirdPartyLogin(name, nick_name, gender, iconurl,type), loginObserver));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel both hide the loading that onStart showed, because loginObserver
            // is never reached on these paths.
            mRootView.hideLoading();
            mRootView.showMessage(platform + "登录失败 \n错误信息:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mRootView.hideLoading();
            mRootView.showMessage(platform + "取消登录");
        }
    };
}
