/*
 * Edits the signed-in user's profile. getUserInfo copies five fields of the cached user info into
 * uploadEntity, a working copy. Each edit (birthday from the date picker, avatar file after
 * cropping, nickname, sex) writes into uploadEntity and at once calls uploadUserInfo, which sends
 * the whole working copy to modifyUser. On success the helper UserInfoPresenter reloads user info;
 * otherwise getUserInfo rebuilds uploadEntity from the cache. userInfoUpdata pushes the working
 * copy to the view.
 */
package com.pellavia.mfshop.presenter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.gutils.GTimeTransform;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.view.PersonalInformationActivity;
import com.pellavia.mfshop.weight.popup.ModifyAvatarPopup;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import rx.Observer;

public class PersonalInformationPresenter extends BasePresenter<BaseModel, PersonalInformationContract.View> implements PersonalInformationContract.Presenter {

    /**
     * Helper used to reload user info after a successful save; destroyed in onDestroy.
     */
    private UserInfoPresenter presenter;

    public PersonalInformationPresenter(PersonalInformationContract.View rootView) {
        super(rootView);
        presenter = new UserInfoPresenter(rootView);
        // Runs in the constructor so entity and uploadEntity exist before any view callback
        // reaches this presenter.
        getUserInfo();
    }

    @Override
    public void getUserInfo() {
        // uploadEntity is a new object, so only birthday, image, user_name, nick_name and sex
        // carry over; other fields keep their defaults.
        this.entity = UserInfoHelper.getInstance().getUserInfo();
        uploadEntity = new UserInfoEntity();
        // Normalised so the date picker always gets a usable date.
        uploadEntity.birthday = getDefultDate(entity.birthday);
        uploadEntity.image = entity.image;
        uploadEntity.user_name = entity.user_name;
        uploadEntity.nick_name = entity.nick_name;
        uploadEntity.sex = entity.sex;
    }

    //如果时间格式错误 返回当前时间
    private String getDefultDate(String date) {
        // Null, empty, or any date containing "0000" (such as 0000-00-00) becomes today in
        // yyyy年MM月dd日 form; anything else passes through unchanged.
        if (TextUtils.isEmpty(date))
            date = new GTimeTransform().toString("yyyy年MM月dd日");
        else if (date.contains("0000"))
            date = new GTimeTransform().toString("yyyy年MM月dd日");
        return date;
    }

    @Override
    public void showDate() {
        // With no cached user, tapping the birthday does nothing.
        if (entity != null)
            mRootView.showDateDialog(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picked date replaces the birthday and is uploaded at once, with no
                    // separate save step.
                    uploadEntity.birthday = new GTimeTransform(year, month, dayOfMonth).toString("yyyy年MM月dd日");
                    uploadUserInfo();
                }
            }, uploadEntity.birthday);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private UserInfoEntity entity;    //获取缓存中的用户信息

    /**
     * Working copy, sent whole on every upload, so each request also repeats the earlier unchanged
     * fields.
     */
    private UserInfoEntity uploadEntity;

    /**
     * 用户信息更新
     */
    @Override
    public void userInfoUpdata() {
        // Shows the working copy, not the cache, so unsaved edits are visible.
        mRootView.setUserInfo(uploadEntity);
    }

    /**
     * 提交修改后的用户信息
     */
    @Override
    public void uploadUserInfo() {
        mRootView.showLoading();
        // Loading stays visible until updataObserver's onCompleted or onError hides it.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.modifyUser(uploadEntity), updataObserver));
    }

    @Override
    public void showAvatarPop() {
        // The popup choice routes to the camera or the gallery; their results come back to
        // onActivityResult below.
        mRootView.showSelectPhotos(new ModifyAvatarPopup.OnModifyAvatarListener() {
            @Override
            public void onSelect(TYPE type) {
                switch (type) {
                    case CAMERA:
                        mRootView.goCamera();
                        break;
                    case PHOTO:
                        mRootView.goPhoto();
                        break;
                }
            }
        });
    }

    private Observer<WrapperRspEntity> updataObserver = new Observer<WrapperRspEntity>() {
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
        public void onNext(WrapperRspEntity wrapperRspEntity) {
            if (wrapperRspEntity.getCode() == 1) {
                mRootView.showMessage(wrapperRspEntity.getMsg());
                // Reloads user info so the cache reflects the saved values.
                presenter.getUserInfo(true);
            } else {
                mRootView.showMessage(wrapperRspEntity.getMsg());
                // A refused change is dropped from uploadEntity, so the next upload does not send it.
                getUserInfo();
            }
        }
    };

    @Override
    public void onActivityResult(Context mContext, int requestCode, Intent data) {
        switch (requestCode) {
            // If the result carries a URI it becomes the image URI before cropping; with no data,
            // Cut uses the URI the view already holds.
            case 100:
                if (data != null) {
                    if (data.getData() != null) {
                        mRootView.setImageUri(data.getData());
                        mRootView.Cut();
                    }
                } else {
                    mRootView.Cut();
                }
                break;
            // After cropping, the view's image URI becomes the avatar file and is uploaded; new
            // File(URI) needs an absolute file: URI, and a URISyntaxException is printed with no
            // upload.
            case 101:
                try {
                    uploadEntity.ImageFile = new File(new URI(mRootView.getImageUri().toString()));
                    uploadUserInfo();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Without data there is no picked image, so the user is told instead of cropping.
            case 102:
                if (data != null) {
                    mRootView.setImageUri(data.getData());
                    mRootView.Cut();
                } else {
                    mRootView.showMessage("获取不到相册图片");
                }
                break;
            // The new nickname arrives under DATA_KEY and is saved straight away.
            case PersonalInformationActivity.NICK_CODE://修改了昵称
                String nickName = data.getStringExtra("DATA_KEY");
                uploadEntity.nick_name = nickName;
                uploadUserInfo();
                break;
            // Sex arrives as an int under DATA_KEY; 0 is used when the extra is missing.
            case PersonalInformationActivity.SEX_CODE://修改了性别
                int sex = data.getIntExtra("DATA_KEY", 0);
                uploadEntity.sex = sex;
                uploadUserInfo();
                break;
        }
    }
}
