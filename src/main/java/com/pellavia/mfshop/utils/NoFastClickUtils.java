/*
 * Flags calls that come within 500 ms of the previous call, using one static timestamp shared by
 * every caller.
 */
package com.pellavia.mfshop.utils;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 距离上一次调用不足 500 毫秒时返回 true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Updated on fast clicks too, so taps every 400 ms keep returning true.
        lastClickTime = time;
        return fast;
    }
}
