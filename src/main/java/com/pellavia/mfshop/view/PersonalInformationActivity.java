/*
 * Profile screen. The presenter loads the user's data and pushes it back through setUserInfo,
 * which fills the avatar and four text rows. Nickname and sex are edited in child activities
 * started for a result, and the date row goes through the presenter, which can open
 * showDateDialog. The avatar popup reports its choice to the presenter: goPhoto starts a gallery
 * pick, goCamera starts a permission-gated camera capture, and Cut starts a square crop. The two
 * Uri fields carry the source image into the crop and the cropped file back out through
 * getImageUri. The activity is registered on EventBus from initPresenter until onDestroy.
 */
package com.pellavia.mfshop.view;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.presenter.PersonalInformationPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.dialog.SelectDateDialog;
import com.pellavia.mfshop.weight.popup.ModifyAvatarPopup;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter> implements PersonalInformationContract.View, FcPermissionsCallbacks {
    @Bind(R.id.sex_tv)
    TextView sex_tv;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.nick_name_tv)
    TextView nick_name_tv;
    @Bind(R.id.image_ly)
    LinearLayout image_ly;
    @Bind(R.id.date_tv)
    TextView date_tv;
    @Bind(cn.lemon.multi.R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.user_name_tv)
    TextView user_name_tv;
    /**
     * The current text is passed to each child screen under DATA_KEY. The request codes NICK_CODE
     * and SEX_CODE let the presenter tell the two results apart. The user name row only shows a
     * toast saying it can't be changed.
     */
    @OnClick({R.id.top_back_img, R.id.image_ly, R.id.user_name_ly, R.id.nick_name_ly, R.id.sex_ly, R.id.date_ly})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.image_ly:
                mPresenter.showAvatarPop();
                break;
            case R.id.user_name_ly:
                showMessage("用户名无法修改哦");
                break;
            case R.id.nick_name_ly:
                Intent intent = new Intent(getContext(), NickNameActivity.class);
                intent.putExtra("DATA_KEY", nick_name_tv.getText().toString());
                startActivityForResult(intent, NICK_CODE);
                break;
            case R.id.sex_ly:
                Intent sexintent = new Intent(getContext(), SelectSexActivity.class);
                sexintent.putExtra("DATA_KEY", sex_tv.getText().toString());
                startActivityForResult(sexintent, SEX_CODE);
                break;
            case R.id.date_ly:
                mPresenter.showDate();
                break;
        }
    }

    @Override
    public void showSelectPhotos(ModifyAvatarPopup.OnModifyAvatarListener listener) {
        // The listener comes from the presenter, so the popup reports the user's choice to the
        // presenter rather than to this activity.
        ModifyAvatarPopup avatarPopup = new ModifyAvatarPopup(this);
        avatarPopup.setOnModifyAvatarListener(listener);
        avatarPopup.showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    /**
     * 昵称请求码
     */
    public static final int NICK_CODE = 121;
    /**
     * 性别请求码
     */
    public static final int SEX_CODE = 122;

    /**
     * EventBus delivers each posted EventStatus to this method on the main thread, which is why it
     * can touch the presenter directly. Statuses other than LOGIN are ignored.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.LOGIN) {
//            当登录后重新更新一下用户数据
            mPresenter.getUserInfo();
            mPresenter.userInfoUpdata();
        }
    }

    @Override
    public void initPresenter() {
        // The registration made here is undone in onDestroy. Without the unregister, the bus would
        // keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        mPresenter = new PersonalInformationPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.personal_information);
        setBackground(R.id.image_ly);
        setBackground(R.id.user_name_ly);
        setBackground(R.id.nick_name_ly);
        setBackground(R.id.sex_ly);
        setBackground(R.id.date_ly);
    }

    @Override
    public void initData() {
        mPresenter.userInfoUpdata();
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setUserInfo(UserInfoEntity userInfo) {

        // The three text fields are built by appending an empty string, so a null value shows as
        // the text null. Sex is mapped to display text by ApiHelper instead.
        new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(userInfo.image), image);
        user_name_tv.setText(userInfo.user_name + "");
        nick_name_tv.setText(userInfo.nick_name + "");
        sex_tv.setText(ApiHelper.getSexString(userInfo.sex));
        date_tv.setText(userInfo.birthday + "");
    }

    @Override
    public SelectDateDialog showDateDialog(DatePickerDialog.OnDateSetListener listener, String time) {
        // The dialog is shown before it is returned, so the caller receives an already visible
        // dialog. time is passed to it unchanged.
        SelectDateDialog dialog = new SelectDateDialog(getContext(), listener, time);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the presenter. A cancelled nickname, sex, gallery, camera
        // or crop request stops here.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(getContext(), requestCode, data);
        }
    }

    @Override
    public void goPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null); //相册选择照片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 102 marks the gallery pick; the chosen image comes back through
        // onActivityResult.
        startActivityForResult(intent, 102);
    }

    @Override
    public void goCamera() {
        // The capture itself is started in onPermissionsGranted, not here.
        requestPermission();
    }

    private Uri corpUri;
    private Uri imageUri;

    @Override
    public void Cut() {
        // A fresh temp file becomes the crop output, and corpUri keeps it so getImageUri can hand
        // the cropped file to the presenter. The crop input is whatever imageUri holds: the camera
        // file or a value set through setImageUri.
        corpUri = Uri.fromFile(ImageHelper.getTempImgFile());
        Intent intent = new Intent("com.android.camera.action.CROP"); //启动裁剪程序
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1); //X方向上的比例
        intent.putExtra("aspectY", 1); //Y方向上的比例
        intent.putExtra("outputX", 320); //裁剪区的宽
        intent.putExtra("outputY", 320);
        // With return-data false, the cropper writes a 1:1, 320 by 320 JPEG to corpUri instead of
        // putting a bitmap in the result. Request code 101 marks the crop result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //关闭人脸识别
        intent.putExtra("output", corpUri);
        intent.putExtra("scale", true);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The capture is attempted only when external storage is mounted; otherwise a toast is
        // shown and no request is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断手机是否装有SD卡
            imageUri = Uri.fromFile(ImageHelper.getTempImgFile());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On models whose name contains either checked string, no output location is passed,
            // so the camera app does not write to imageUri. On all other models the photo is saved
            // to the temp file behind imageUri. Request code 100 marks the camera result.
            if (Build.MODEL.contains("HTC") || Build.MODEL.contains("htc")) {
                // HTC 设备不指定照片保存位置
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //将拍摄的照片保存到指定URI
            }
            startActivityForResult(intent, 100);
        } else {
            GUtils.showShort("SD卡不存在");
        }
    }

    /**
     * 动态申请相机权限,照相获取图片
     */
    private void requestPermission() {
        // Code 100 here belongs to the permission request, which is separate from the camera's
        // activity result that also uses 100.
        FcPermissions.requestPermissions(this, getString(R.string.receive_camera), 100, Manifest.permission.CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the system result to FcPermissions, with this activity as the callbacks object,
        // is how the grant and deny methods here get invoked.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denied permissions go to FcPermissions together with the rationale text and the
        // setting and cancel labels. No photo is taken on this path.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.receive_camera), R.string.setting, R.string.cancel, perms);
    }

    @Override
    public Uri getImageUri() {
        return corpUri;
    }

    @Override
    public void setImageUri(Uri data) {
        imageUri = data;
    }
}
