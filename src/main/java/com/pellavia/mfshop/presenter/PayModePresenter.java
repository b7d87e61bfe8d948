/*
 * Drives the screen for choosing a recharge or withdrawal channel. The constructor reads an amount
 * string and a page type (2 recharge, 3 withdraw) from the Intent, and initData shows the
 * formatted amount and matching titles. payment stores the channel and shows a confirm dialog. For
 * recharge, confirming calls userRecharge, and observer hands the returned JSON to the view's
 * payMent; for withdrawal, confirming passes amount and channel to goEdit with no network call.
 * onActivityResult reads the Ping++ payment result and, on success, closes RechargeActivity and
 * this screen.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.GActivityManager;
import com.gutils.retrofit2.GSubscribeManager;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PayModeContract;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.view.RechargeActivity;
import com.pingplusplus.android.Pingpp;

import rx.Observer;

/**
 * 充值
 */

public class PayModePresenter extends BasePresenter<BaseModel, PayModeContract.View> implements PayModeContract.Presenter {
    /**
     * Amount string put under DATA_KEY by RechargePresenter, e.g. "50"; getStringExtra can replace
     * the "" default with null, which TextUtils.isEmpty also treats as empty.
     */
    private String money = "";
    /**
     * Any value other than 2 or 3 keeps the layout's default titles and makes payment do nothing.
     */
    private int type = 0;//0默认 2 充值页 3 提现页
    /**
     * Kept in a field so the dialog callback, run later, sends the channel that was chosen.
     */
    private String channel = "";

    public PayModePresenter(PayModeContract.View rootView, Intent intent) {
        super(rootView);
        money = intent.getStringExtra("DATA_KEY");
        type = intent.getIntExtra("INT_KEY",0);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(money)){
            // The first two strings from getPrice are joined behind the yuan sign.
            String[] price = ApiHelper.getPrice(money);
            mRootView.setMoney("￥"+price[0]+price[1]);
        }

        if (type == 2){
            mRootView.setTitle("充值方式");
            mRootView.setViceTitle("请选择充值方式");
        }else if (type == 3){
            mRootView.setTitle("提现方式");
            mRootView.setViceTitle("请选择提现方式");
        }
    }

    @Override
    public void payment(String type) {
        this.channel = type;
        if (this.type == 2){
            // Any channel other than WeChat gets the Alipay wording.
            mRootView.showDialog(TextUtils.equals(channel, PayPresenter.CHANNEL_WECHAT)?"确定使用微信钱包支付吗？":"确定使用支付宝钱包支付吗？", new SettingContract.callback() {
                @Override
                public void onCall() {
                    mRootView.showLoading();
                    // Loading stays visible until observer's onCompleted or onError hides it.
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.userRecharge(channel,money),observer));
                }
            });
        }else if (this.type == 3){
            mRootView.showDialog(TextUtils.equals(channel, PayPresenter.CHANNEL_WECHAT)?"确定提现到微信钱包吗？":"确定提现到支付宝钱包吗？", new SettingContract.callback() {
                @Override
                public void onCall() {
                    // Withdrawal goes on to another screen with the amount and channel instead of
                    // calling the server here.
                    mRootView.goEdit(money,channel);
                }
            });

        }

    }

    /**
     * The JSON from userRecharge is passed to the view only on the recharge page.
     */
    private Observer<String> observer = new Observer<String>() {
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
        public void onNext(String json) {
            if (type == 2)//充值
                mRootView.payMent(json);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is handled; other result codes leave the screen as it is.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 * "unknown" - app进程异常被杀死(一般是低内存状态下,app进程被杀死)
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                // "cancel", "invalid" and "unknown" have no case and show nothing.
                switch (result) {
                    case "success":
                        //充值成功
                        if (type == 2)
                            mRootView.showMessage("充值成功!");
                        // Closes the amount entry screen too, so both pages leave together after a
                        // successful payment.
                        GActivityManager.closeActivityByName(RechargeActivity.class.getName());
                        mRootView.killMyself();
                        break;
                    case "fail":
                        mRootView.showMessage("支付失败  \n错误信息:" + errorMsg);
                        break;
                }
            }
        }


    }
}
