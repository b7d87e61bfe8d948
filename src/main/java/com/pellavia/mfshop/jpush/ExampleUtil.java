/*
 * Push helpers: a blank-string check, and setTag, which registers the logged-in user's id as the
 * push alias.
 */
package com.pellavia.mfshop.jpush;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pellavia.mfshop.MyApplication;
import com.pellavia.mfshop.api.ApiHelper;

/**
 * 极光推送的工具方法
 */
public class ExampleUtil {

    private static int sequence = 0;

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 登录后以用户 id 作为推送别名
     */
    public static void setTag() {
        String uid = ApiHelper.getUID();
        if (!TextUtils.isEmpty(uid)) {
            // Each call passes a new sequence number, pre-incremented from 0, so the first call
            // sends 1.
            JPushInterface.setAlias(MyApplication.getInstance(), ++sequence, uid);
        }
    }
}
