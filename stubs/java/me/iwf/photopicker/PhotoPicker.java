// Stand-in for the PhotoPicker library: a small working replacement of the members this app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/** 打开选图页面，结果以 KEY_SELECTED_PHOTOS（路径列表）返回 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int mPhotoCount = 9;
        private boolean mShowGif;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        /** 不提供拍照入口（没有相机页面） */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            // The real PhotoPicker puts a camera tile first in its grid when this is true; here
            // the flag has no effect.
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mShowGif = showGif;
            return this;
        }

        /** 选图页面不带预览 */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            intent.putExtra(EXTRA_SHOW_GIF, mShowGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
