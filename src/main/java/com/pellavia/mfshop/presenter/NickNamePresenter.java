/*
 * Edits a nickname: the current value arrives in the launching Intent's DATA_KEY extra and
 * initData shows it. commit reads the edited text back and checks it. On success it returns the
 * text to the caller as an OK result under the same key and closes the screen.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.NickNameContract;
import com.pellavia.mfshop.view.PersonalInformationActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NickNamePresenter extends BasePresenter<BaseModel, NickNameContract.View> implements NickNameContract.Presenter {
    private String nickName;


    public NickNamePresenter(NickNameContract.View view, Intent intent) {
        super(view);
        nickName = intent.getStringExtra("DATA_KEY");
    }

    public void initData() {
        // A missing or empty extra leaves the field as the view already has it.
        if(!TextUtils.isEmpty(nickName)){
            mRootView.setNickName(nickName);
        }
    }

    public void commit(Context context) {
        nickName = mRootView.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            mRootView.showMessage("请输入昵称");
        } else {
            String regEx="[\\u4e00-\\u9fa5a-zA-Z0-9\\_\\-]{4,20}";

            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(nickName);
            if(matcher.matches()){
                Intent intent = new Intent(context, PersonalInformationActivity.class);
                intent.putExtra("DATA_KEY", nickName);
                mRootView.setActivityResult(Activity.RESULT_OK, intent);
                mRootView.killMyself();
            }else{
                mRootView.showMessage("不符合昵称规则");
            }
        }
    }
}
