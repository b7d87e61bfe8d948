/*
 * Shows the sex passed in through the intent and returns the user's choice to the caller. initData
 * converts the DATA_KEY string extra to a code through ApiHelper.getSexCode. setSex puts the
 * chosen code back under DATA_KEY as an int, sets RESULT_OK and closes the screen.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Intent;

import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.SelectSexContract;

public class SelectSexPresenter extends BasePresenter<BaseModel, SelectSexContract.View> implements SelectSexContract.Presenter {


    private int sex = 0;

    public SelectSexPresenter(SelectSexContract.View rootView) {
        super(rootView);
    }

    public void initData(Intent intent) {
        sex = ApiHelper.getSexCode(intent.getStringExtra("DATA_KEY"));
        mRootView.setSex(sex);
    }

    /**
     * Updates the view before returning the result, then closes the screen, so each choice ends
     * the screen.
     */
    public void setSex(int sex) {
        mRootView.setSex(sex);
        this.sex = sex;
        Intent intent = new Intent();
        intent.putExtra("DATA_KEY", this.sex);
        mRootView.setActivityResult(Activity.RESULT_OK, intent);
        mRootView.killMyself();
    }
}
