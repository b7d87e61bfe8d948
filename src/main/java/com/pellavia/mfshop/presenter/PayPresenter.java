/*
 * Pays a submitted order by WeChat, Alipay or account balance. The constructor reads a
 * SubmitOrderEntity and a "show" flag from the Intent, and initData shows the amount. payment
 * stores the channel, confirms it in a dialog, then calls either balancePay (handled by
 * hotObserver, with the outcome decided by the server's code) or pay for the other channels.
 * observer hands that charge JSON to the view's payMent, and the outcome returns through
 * onActivityResult. Both success paths show a message, post a PAYSUC OrderType on EventBus and
 * close the screen.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Intent;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PayContract;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pingplusplus.android.Pingpp;

import de.greenrobot.event.EventBus;

import rx.Observer;

//支付控件
public class PayPresenter extends BasePresenter<BaseModel, PayContract.View> implements PayContract.Presenter {
    //支付渠道
    public static final String CHANNEL_ALIPAY = "alipay_wap";
    /**
     * These channel strings go to ApiHelper.pay, and PayModePresenter compares against the WeChat
     * one.
     */
    public static final String CHANNEL_WECHAT = "wx_pub";
    /**
     * Balance is never passed to pay; it takes the separate balancePay request.
     */
    public static final String CHANNEL_BALANCE = "balance"; //余额支付
    /**
     * Defaults to true when the Intent has no "show" extra.
     */
    private boolean isShowRight = true;
    private String channel = "";
    /**
     * Read from DATA_KEY; initData and the dialog callback use its fields, so the Intent must
     * carry it.
     */
    private SubmitOrderEntity entity;

    public PayPresenter(PayContract.View rootView, Intent intent) {
        super(rootView);
        isShowRight = intent.getBooleanExtra("show", true);
        entity = (SubmitOrderEntity) intent.getSerializableExtra("DATA_KEY");
    }

    @Override
    public void initData() {
        if (isShowRight) mRootView.showRight();
        String[] price = ApiHelper.getPrice(entity.money_paid);
        mRootView.setMoney("￥" + price[0] + price[1]);
    }

    @Override
    public void payment(String type) {
        this.channel = type;
        String info;
        // Any channel other than WeChat or balance gets the Alipay wording.
        if (channel.equals(CHANNEL_WECHAT))
            info = "确定使用微信钱包支付吗？";
        else if (channel.equals(CHANNEL_BALANCE))
            info = "确定使用余额支付吗？";
        else info = "确定使用支付宝钱包支付吗？";
        mRootView.showDialog(info, new SettingContract.callback() {
            @Override
            public void onCall() {
                mRootView.showLoading();
                // Balance payment finishes in one server request; the other channels return charge
                // JSON for the client payment flow.
                if (channel.equals(CHANNEL_BALANCE))
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.balancePay(entity.order_sn,entity.order_id,entity.money_paid), hotObserver));
                else
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.pay(channel,entity.money_paid,entity.order_sn, entity.order_id), observer));

            }
        });
    }

    /**
     * 余额支付返回
     */
    private Observer<WrapperRspEntity> hotObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage("支付失败  \n错误信息:" + e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity wrapperRspEntity) {
            // Code 1 means the balance was charged; any other code shows the server message as the
            // failure reason.
            if (wrapperRspEntity.getCode() == 1) {
                mRootView.showMessage("支付成功!");
                // Same event type OrderPresenter uses, so order lists subscribed to OrderType
                // learn of the payment.
                EventBus.getDefault().post(new OrderPresenter.OrderType(OrderPresenter.OrderEvent.PAYSUC));
                mRootView.killMyself();
            } else {
                mRootView.showMessage("支付失败  \n错误信息:" + wrapperRspEntity.getMsg());
            }
        }
    };

    /**
     * 微信支付 支付宝支付返回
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
            // The view starts the payment with this JSON, and the outcome comes back to
            // onActivityResult.
            mRootView.payMent(json);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Results other than RESULT_OK are ignored.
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
                // "cancel", "invalid" and "unknown" have no case, so the screen stays open without
                // a message.
                switch (result) {
                    case "success":
                        //改变商品订单状态
                        mRootView.showMessage("支付成功!");
                        // Same broadcast as the balance path, so subscribers see one event
                        // whichever channel paid.
                        EventBus.getDefault().post(new OrderPresenter.OrderType(OrderPresenter.OrderEvent.PAYSUC));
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
