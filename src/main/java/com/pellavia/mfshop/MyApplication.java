package com.pellavia.mfshop;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gutils.GUtils;

/**
 * 初始化 GUtils、Fresco 和极光推送。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GUtils.init(this);
        Fresco.initialize(this);
        JPushInterface.init(this);
    }
}
