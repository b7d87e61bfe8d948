/*
 * Application subclass that stores itself in a static field when the process starts, then
 * initializes the utility library, Fresco image loading, JPush and crash-log reporting.
 */
package com.pellavia.mfshop;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gutils.GUtils;
import com.wenming.library.LogReport;

/**
 * 初始化 GUtils、Fresco、极光推送和崩溃日志。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers run, so getInstance already returns this object to any code
        // they reach.
        instance = this;
        GUtils.init(this);
        Fresco.initialize(this);
        JPushInterface.init(this);
        LogReport.getInstance().init(this);
    }
}
