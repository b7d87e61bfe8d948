/*
 * Handles the first registration step, where the user enters a phone number and agrees to the
 * terms. The next button is enabled only while the phone field has text and the agreement is
 * selected. next() asks the view for a confirmation dialog and requests a code only when that
 * dialog calls back. The response then moves to the next screen with the phone and, for response
 * code 2, the code returned by the server. For response code 1 an empty code is passed instead.
 */
package com.pellavia.mfshop.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RegisterContract;
import com.pellavia.mfshop.http.entity.CodeEntity;

import rx.Observer;

public class RegisterPresenter extends BasePresenter<BaseModel, RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    /**
     * Starts selected, so the agreement is checked on first display.
     */
    private boolean isSelect = true;

    public void isSelect() {
        isSelect = !isSelect;
        // The button state is recomputed right after the toggle, so unchecking the agreement
        // disables next at once even with a phone entered.
        textChange();
        mRootView.setSelectXieyi(isSelect);
    }

    public void textChange() {
        String phone = mRootView.getPhone();
        if (TextUtils.isEmpty(phone) || !isSelect) {
            mRootView.setNextBtnEnabled(false);
        } else {
            mRootView.setNextBtnEnabled(true);
        }
    }

    public void next() {
        final String phone = mRootView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        } else {
            mRootView.showSendDialog(new PersonalInformationContract.callback(){

                // The callback's path argument is not used. The callback only triggers the
                // request.
                @Override
                public void back(String path) {
                    mRootView.showLoading();
                    // An empty code means a new code is requested, the same as type 1 in
                    // Register2Presenter.
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCode(phone,""),hotsObserver));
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
        public void onError(Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage(t.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<CodeEntity> data) {
            if (data.getCode()==2){
                // The phone is read from the view again when the response arrives, not taken from
                // the value sent. Appending "" turns the code into a String.
                mRootView.goNext(mRootView.getPhone(),data.getData().code+"");
            }else if(data.getCode()==1){
                mRootView.goNext(mRootView.getPhone(),"");
            }
            mRootView.showMessage(data.getMsg());
        }
    };
}
