/*
 * Handles a screen where the user enters a phone number, toggles a selection flag and asks for a
 * password-change verification code. textChange enables the next button only when the phone is
 * non-empty and isSelect is true, and isSelect() re-runs that check after flipping the flag.
 * next() opens a send dialog, and only the dialog's callback starts the code request. The shared
 * hotsObserver then passes the phone and any returned code to goNext.
 */
package com.pellavia.mfshop.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.UpdataPwdContract;
import com.pellavia.mfshop.http.entity.CodeEntity;

import rx.Observer;

public class UpdataPwdPresenter extends BasePresenter<BaseModel, UpdataPwdContract.View> implements UpdataPwdContract.Presenter {
    /**
     * Starts true, so a non-empty phone enables the next button before any toggle.
     */
    private boolean isSelect = true;

    public UpdataPwdPresenter(UpdataPwdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void isSelect() {
        // The flip comes before textChange so the button follows the new value; e.g. true with
        // phone "123" becomes false, which disables the button.
        isSelect = !isSelect;
        textChange();
        mRootView.setSelectXieyi(isSelect);
    }

    @Override
    public void textChange() {
        String phone = mRootView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            mRootView.setNextBtnEnabled(false);
        } else {
            if (isSelect) {
                mRootView.setNextBtnEnabled(true);
            } else {
                mRootView.setNextBtnEnabled(false);
            }
        }
    }

    @Override
    public void next() {
        final String phone = mRootView.getPhone();
        // An empty phone stops here with a message, and no dialog or request follows.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
        } else {
            mRootView.showSendDialog(new PersonalInformationContract.callback() {
                @Override
                public void back(String path) {
                    mRootView.showLoading();
                    // The phone captured when next ran is the one sent, even if the field is
                    // edited while the dialog is open; the callback's path argument is ignored.
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getUpdataPwdCode(phone, ""), hotsObserver));
                }
            });
        }
    }

    private Observer<WrapperRspEntity<CodeEntity>> hotsObserver = new Observer<WrapperRspEntity<CodeEntity>>() {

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
        public void onNext(WrapperRspEntity<CodeEntity> data) {
            // Code 2 forwards the returned code as text and code 1 forwards an empty string, and
            // both close the screen. Any other code only shows the message, which is shown in
            // every case. goNext reads the phone from the view again.
            if (data.getCode() == 2) {
                mRootView.goNext(mRootView.getPhone(), data.getData().code+"");
                mRootView.killMyself();
            } else if (data.getCode() == 1) {
                mRootView.goNext(mRootView.getPhone(), "");
                mRootView.killMyself();
            }
            mRootView.showMessage(data.getMsg());
        }
    };
}
