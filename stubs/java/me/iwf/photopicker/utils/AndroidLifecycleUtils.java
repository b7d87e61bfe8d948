// Stand-in for the PhotoPicker library: a small working replacement of the members this app calls.
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class AndroidLifecycleUtils {

    /** 碎片仍挂在未结束的页面上时才加载图片 */
    public static boolean canLoadImage(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        Activity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
