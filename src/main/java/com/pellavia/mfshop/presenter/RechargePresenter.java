/*
 * Collects an amount on the recharge or withdrawal entry page and opens PayModeActivity with it.
 * commit sends the amount as a string under DATA_KEY and the page type under INT_KEY, the keys
 * PayModePresenter reads. It shows a prompt instead when the amount is not positive.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.RechargeContract;
import com.pellavia.mfshop.view.PayModeActivity;

public class RechargePresenter extends BasePresenter<BaseModel, RechargeContract.View> implements RechargeContract.Presenter {
    private int money = 0;
    /**
     * Read from INT_KEY and passed on unchanged to the next screen.
     */
    private int type = 0;//0默认 2 充值页 3 提现页

    public RechargePresenter(RechargeContract.View rootView, Intent intent) {
        super(rootView);
        type = intent.getIntExtra("INT_KEY",0);
    }

    @Override
    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public void commit(boolean isEdit, Context context) {
        Intent intent = new Intent();


        // e.g. 50 is sent as "50"; 0 or a negative amount shows the prompt and nothing is
        // launched.
        if (money > 0){
            intent.putExtra("DATA_KEY",money+"");
            intent.setClass(context, PayModeActivity.class);
            intent.putExtra("INT_KEY",type);
            mRootView.launchActivity(intent);
        }else mRootView.showMessage("请填写金额");



    }

}
