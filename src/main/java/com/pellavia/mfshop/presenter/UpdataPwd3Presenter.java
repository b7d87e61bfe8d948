/*
 * Last step of password recovery: enables the button once a password is typed, checks it against a
 * pattern, and sends it with the phone taken from the intent. The server's message is always shown
 * and the screen closes on code 1.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.UpdataPwd3Contract;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

/**
 * 
 * @Description 找回密码最后一步
 */
public class UpdataPwd3Presenter extends
		BasePresenter<BaseModel, UpdataPwd3Contract.View> implements
		UpdataPwd3Contract.Presenter {

	/**
	 * Starts true, so the first hideShow passes false to the view.
	 */
	private boolean isShow = true;
	private String phone = "";
	private UserInfoPresenter presenter;

	public UpdataPwd3Presenter(UpdataPwd3Contract.View view, Intent intent) {
		super(view);
		// Shares this view and is only destroyed here.
		presenter = new UserInfoPresenter(view);
		this.phone = intent.getStringExtra("DATA_KEY");
	}

	public void onTextChanged() {
		String pwd = mRootView.getPwd();
		mRootView.setNextBtnEnabled(!TextUtils.isEmpty(pwd));
	}

	public void hideShow() {
		isShow = !isShow;
		mRootView.setPwdShow(isShow);
	}

	public void over() {
		String pwd = mRootView.getPwd();
		// 6 to 20 ASCII letters or digits, not all digits and not all letters: "abc123" passes,
		// "123456", "abcdef" and "ab12" fail.
		String regEx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(pwd);
		if(!matcher.matches()){
			mRootView.showMessage("不符合密码规则");
		}else{
			mRootView.showLoading();
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(
					ApiHelper.updataPwd(phone, pwd), observer));
		}
	}

	private Observer<WrapperRspEntity> observer = new Observer<WrapperRspEntity>() {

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
		public void onNext(WrapperRspEntity data) {
			// The server's message is shown on every answer; only code 1 closes the screen.
			mRootView.showMessage(data.getMsg());
			if (data.getCode() == 1) {
				mRootView.killMyself();
			}
		}
	};


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.onDestroy();
		}
	}
}
