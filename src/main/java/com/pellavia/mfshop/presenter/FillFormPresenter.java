/*
 * Submits a withdrawal request built from the intent's money and channel extras plus the name and
 * account that the view supplies. commit checks both inputs before it shows loading and
 * subscribes. On a code 1 response the observer closes RechargeActivity and PayModeActivity by
 * class name, then this screen.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.GActivityManager;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.FillFormContract;

import rx.Observable;
import rx.Observer;

public class FillFormPresenter extends BasePresenter<BaseModel, FillFormContract.View>{
	
	private String money = "";
	private String channel = "";

	public FillFormPresenter(FillFormContract.View view,Intent intent) {
		super(view);
		
		// Either extra becomes null if the intent lacks it, replacing the empty-string default;
		// the values are passed to userWithdrawals unchanged.
		channel = intent.getStringExtra("channel");
		money = intent.getStringExtra("money");
	}
	
	public void commit(){
		String userName = mRootView.getName();
		String zhifubao =mRootView.getAccount();
		
		// An empty or null name or account shows a prompt and sends nothing, so no loading
		// indicator is started.
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(zhifubao)) {
			mRootView.showLoading();
			Observable<WrapperRspEntity> observable = ApiHelper.userWithdrawals(
							money, userName + "", zhifubao, channel);
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(observable, hotsObserver));
		}else{
			mRootView.showMessage("请填写提现信息");
		}
	}

	private Observer<WrapperRspEntity> hotsObserver = new Observer<WrapperRspEntity>() {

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
		public void onNext(WrapperRspEntity data) {
			// The server message is shown for every response. Any code other than 1 leaves the
			// screen open so the user can try again.
			mRootView.showMessage(data.getMsg());
			if (data.getCode() == 1) {
				GActivityManager.closeActivityByName("com.pellavia.mfshop.view.RechargeActivity");
				GActivityManager.closeActivityByName("com.pellavia.mfshop.view.PayModeActivity");
				mRootView.killMyself();
			}
		}
	};
}
