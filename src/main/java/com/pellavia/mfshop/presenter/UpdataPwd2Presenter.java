/*
 * Second step of password recovery: shows the phone passed in the intent, runs a 120-second
 * countdown, and sends either a request for a new code (empty input, type 1) or the typed code for
 * checking (type 2) through the same API call. hotsObserver reads type to decide what an answer
 * means: answer 2 to a request shows the returned code in a dialog, answer 1 to a check moves on
 * with the phone and closes the screen. Every answer of 1 or 2 restarts the countdown.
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
import com.pellavia.mfshop.contract.UpdataPwd2Contract;
import com.pellavia.mfshop.http.entity.CodeEntity;

import rx.Observer;

/**
 * @Description 找回密码第二步
 */
public class UpdataPwd2Presenter extends
		BasePresenter<BaseModel, UpdataPwd2Contract.View> implements
		UpdataPwd2Contract.Presenter {

	/**
	 * Set by getCode before each request and read when its answer arrives, so two requests in
	 * flight share one value.
	 */
	private int type = 1;
	private String phone;
	private CodeTimer timer;
	private String code;

	public UpdataPwd2Presenter(UpdataPwd2Contract.View view, Intent intent) {
		super(view);
		this.phone = intent.getStringExtra("DATA_KEY");
		// A code delivered with the intent is shown in a dialog by initData.
		this.code = intent.getStringExtra("code");
	}

	public void initData() {
		if (!TextUtils.isEmpty(this.phone)) {
			mRootView.setPhone(this.phone);
		}
		// 120000 ms total in 1000 ms ticks, i.e. two minutes counted by the second.
		timer = new CodeTimer(120000, 1000);
		timer.start();
		if (!TextUtils.isEmpty(code)) {
			mRootView.showCodeDialog(code);
		}
	}
	
	

	/**
	 * The parameter shadows the code field; an empty value asks for a new code, anything else is
	 * sent for checking.
	 */
	public void getCode(String code) {
		if (TextUtils.isEmpty(code)) {
			type = 1;
		}else {
			type = 2;
		}
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(
				ApiHelper.getUpdataPwdCode(phone, code), hotsObserver));
	}

	private Observer<WrapperRspEntity<CodeEntity>> hotsObserver = new Observer<WrapperRspEntity<CodeEntity>>() {

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onNext(WrapperRspEntity<CodeEntity> data) {
			if (data.getCode() == 2 || data.getCode() == 1) {
				// A code 1 answer may come without data; the code held so far then stays.
				if (data.getData() != null) code = data.getData().code;
				// stop the running countdown before starting a new one
				if (timer != null) {
					timer.cancel();
				}
				timer = new CodeTimer(120000, 1000);
				timer.start();
				// An answer that matches neither pairing only restarts the countdown and shows the
				// message.
				if (type == 1 && data.getCode() == 2) {
					if (!TextUtils.isEmpty(code)) {
						mRootView.showCodeDialog(code);
					}
				}else if (type == 2 && data.getCode() == 1) {
					mRootView.goOver(phone);
					mRootView.killMyself();
				}
			}
			mRootView.showMessage(data.getMsg());
		}
	};

	@Override
	public void onDestroy() {
		// Cancelled before the base teardown so no further tick reaches the view.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	public class CodeTimer extends CountDownTimer {

		public CodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (mRootView != null) {
				// Integer division rounds down, e.g. 59400 ms left shows 59.
				mRootView.setSecond((int) (millisUntilFinished / 1000));
			}
		}

		@Override
		public void onFinish() {
			if (mRootView != null) {
				// Sets 0 explicitly, since the last tick may have shown a value above zero.
				mRootView.setSecond(0);
			}
		}
	}

	public void onTextChanged() {
		String code = mRootView.getCode();
		if (!TextUtils.isEmpty(code)) {
			mRootView.setCloseImageShow(true);
			mRootView.setNextBtnEnabled(true);
		} else {
			mRootView.setCloseImageShow(false);
			mRootView.setNextBtnEnabled(false);
		}
	}

	public void next() {
		// Reads the typed code into a local that shadows the field; empty input stops here with a
		// prompt.
		String code = mRootView.getCode();
		if (TextUtils.isEmpty(code)) {
			mRootView.showMessage("请输入验证码");
		}else {
			getCode(code);
		}
	}
}
