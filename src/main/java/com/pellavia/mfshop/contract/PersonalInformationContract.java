/*
 * Shapes a profile editor: the presenter has getUserInfo, userInfoUpdata and uploadUserInfo, opens
 * date and avatar choices, and takes activity results with a Context. The view shows a
 * UserInfoEntity, builds a SelectDateDialog, holds an image Uri and starts photo or camera flows.
 */
package com.pellavia.mfshop.contract;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.weight.dialog.SelectDateDialog;
import com.pellavia.mfshop.weight.popup.ModifyAvatarPopup;

public class PersonalInformationContract {
    public interface Presenter {

        void getUserInfo();

        void showDate();

        void userInfoUpdata();

        void uploadUserInfo();

        void showAvatarPop();

        void onActivityResult(Context mContext, int requestCode, Intent data);
    }

    public interface View extends BaseView {
        void setUserInfo(UserInfoEntity userInfo);

        SelectDateDialog showDateDialog(DatePickerDialog.OnDateSetListener listener, String date);

        void Cut();

        /**
         * With a setter and a getter, the view can keep one Uri, so a result handled later can
         * read back the Uri stored earlier.
         */
        void setImageUri(Uri imageUri);

        Uri getImageUri();

        void showSelectPhotos(ModifyAvatarPopup.OnModifyAvatarListener listener);

        void goPhoto();

        void goCamera();
    }

    /**
     * The address, collect and order contracts also use this callback for their dialogs. back
     * carries one String.
     */
    public interface callback {
        void back(String message);
    }

}
