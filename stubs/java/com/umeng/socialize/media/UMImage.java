// Stand-in for the Umeng social SDK (plain service stand-in): no platform is available, so sign-in and share report cancelled.
package com.umeng.socialize.media;

import android.content.Context;

/** 分享用的图片（网络地址；分享总是取消，故不保存） */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
