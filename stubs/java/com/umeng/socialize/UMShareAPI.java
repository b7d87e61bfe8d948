// Stand-in for the Umeng social SDK (plain service stand-in): no platform is available, so sign-in and share report cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** 获取用户资料时回调的 action */
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 没有第三方平台可用：先 onStart，随即 onCancel */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, ACTION_GET_PROFILE);
    }

    /** 没有第三方页面会返回结果 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
