/*
 * Drives the second registration step, where the user enters the verification code sent to their
 * phone. The phone number and an optional code come from the launching Intent. initData shows them
 * and starts a 120-second countdown. next() sends the phone and the entered code through getCode,
 * and the shared observer reads the response code to decide what follows. A response code of 1 or
 * 2 restarts the countdown. Response 2 on a fresh request (type 1) shows the returned code in a
 * dialog, and response 1 on a check (type 2) finishes with goOver. The timer must be cancelled in
 * onDestroy so it stops calling back.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.Register2Contract;
import com.pellavia.mfshop.http.entity.CodeEntity;

import rx.Observer;

public class Register2Presenter extends BasePresenter<BaseModel, Register2Contract.View> implements Register2Contract.Presenter {

    public Register2Presenter(Register2Contract.View view, Intent intent) {
        super(view);
        phone = intent.getStringExtra("DATA_KEY");
        code = intent.getStringExtra("code");
    }

    private CodeTimer timer;
    private String phone, code;

    public void initData() {
        if (!TextUtils.isEmpty(phone)) {
            mRootView.setPhone(phone);
        }
        // The timer runs 120000 ms in 1000 ms steps, so the view counts down from about 119 to 0.
        timer = new CodeTimer(120000, 1000);
        timer.start();
        if (!TextUtils.isEmpty(code)) {
            mRootView.showCodeDialog(code);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base teardown, and the field is nulled so the timer is
        // not used again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void onTextChanged() {
        String code = mRootView.getCode();
        // The clear icon and the next button are shown or enabled together, only while the code
        // field has text.
        if (!TextUtils.isEmpty(code)) {
            mRootView.setCloseImageShow(true);
            mRootView.setNextBtnEnabled(true);
        } else {
            mRootView.setCloseImageShow(false);
            mRootView.setNextBtnEnabled(false);
        }
    }

    public void next() {
        String code = mRootView.getCode();
        if (TextUtils.isEmpty(code)) {
            mRootView.showMessage("请输入验证码");
        } else {
            getCode(code);
        }
    }

    /**
     * getCode writes this field and hotsObserver reads it when the response arrives. It only tells
     * the two cases apart while one request is in flight.
     */
    private int type = 1; // 1获取验证码；2验证验证码是否正确

    public void getCode(String code) {
        // An empty code asks the server for a new code (type 1). A non-empty code asks it to check
        // the entered one (type 2).
        if (TextUtils.isEmpty(code)) {
            type = 1;
        } else {
            type = 2;
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCode(phone, code),hotsObserver));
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
            // Any other response code skips the timer reset and the navigation. Only the message
            // is shown.
            if (data.getCode()==2||data.getCode()==1) {
                // The stored code is replaced by the returned one. It keeps its old value when the
                // response has no data.
                if (data.getData() != null) code = data.getData().code;
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CodeTimer(120000, 1000);
                timer.start();
                // The dialog appears only for a type 1 request answered with 2. Navigation happens
                // only for a type 2 request answered with 1.
                if(type==1 && data.getCode()==2){
                    if (!TextUtils.isEmpty(code)) {
                        mRootView.showCodeDialog(code);
                    }
                }else if(type==2 && data.getCode()==1){
                    mRootView.goOver(phone);
                }
            }
            mRootView.showMessage(data.getMsg());

        }
    };

    public class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mRootView != null) {
                // Integer division truncates, so 59800 ms shows as 59.
                mRootView.setSecond((int) (millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // onTick may stop above zero, so onFinish sets 0 explicitly.
            if (mRootView != null) {
                mRootView.setSecond(0);
            }
        }
    }
}
