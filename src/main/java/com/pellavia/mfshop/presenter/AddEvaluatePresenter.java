/*
 * Drives review submission for one order item. goodId, orderId and goodIcon come from the intent.
 * A star rank (default 5) is set by setImages, and an anonymous flag (default on) is toggled by
 * niming. commit checks the text and sends all of these, with the anonymous flag as "1" or "0". A
 * response with code 1 closes the screen.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.AddEvaluateContract;
import com.pellavia.mfshop.image.ImageHelper;

import rx.Observer;

public class AddEvaluatePresenter extends BasePresenter<BaseModel, AddEvaluateContract.View> implements AddEvaluateContract.Presenter {
    private int rank = 5;
    private boolean isNiming = true;
    private String goodId,goodIcon,orderId;

    public AddEvaluatePresenter(AddEvaluateContract.View view, Intent intent) {
        super(view);
        goodId = intent.getStringExtra("goodId");
        orderId = intent.getStringExtra("orderId");
        goodIcon=intent.getStringExtra("goodIcon");
    }

    private Observer<WrapperRspEntity> hotsObserver = new Observer<WrapperRspEntity>() {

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
        public void onNext(WrapperRspEntity data) {
            // The server message appears for every response; only code 1 closes the screen.
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {
                mRootView.killMyself();

            }
        }
    };

    @Override
    public void commit() {
        String content = mRootView.getContent();
        // Content needs at least 10 UTF-16 characters: 9 is rejected, 10 is sent.
        if (TextUtils.isEmpty(content)) {
            mRootView.showMessage("请输入评论内容");
            return;
        } else if (content.length() < 10) {
            mRootView.showMessage("评论内容长度不符合要求");
            return;
        }

        mRootView.showLoading();
        // rank is sent as text, so 4 becomes "4".
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addEvaluate(orderId, rank + "", goodId, content, isNiming ? "1" : "0"), hotsObserver));

    }

    @Override
    public void niming() {
        // Each call flips the flag, and the view is updated to match.
        isNiming = !isNiming;
        mRootView.setNiMing(isNiming);

    }

    @Override
    public void initData() {
        // The icon is only set when the intent supplied one.
        if (!TextUtils.isEmpty(goodIcon))mRootView.setIcon(ImageHelper.getImageUrl(goodIcon));
    }

    @Override
    public void setImages(int num) {
        // num is stored without a range check and used as the rank in the next commit.
        rank = num;
        mRootView.setImages(num);

    }
}
