/*
 * Lazily created singleton over a private SharedPreferences file. It holds account details, list
 * and update preferences, guide state, cart count, tab index and search hint, each under a
 * constant key in KEYS. Each getter supplies its own default, and each setter commits
 * synchronously. clearLoginStatus removes only the password and leaves the other entries in place.
 */
package com.pellavia.mfshop.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gutils.GUtils;

//系统设置及保存的登录账号
public class SystemConfig {
    private static SystemConfig config = null;
    private static final String SYSTEM_CONFIG_SP_NAME = "SystemConfig";
    private static SharedPreferences preferences;

    public static SystemConfig getInstance() {
        if (config == null) config = new SystemConfig();
        return config;
    }

    public SystemConfig() {
        preferences = GUtils.getSharedPreference(SYSTEM_CONFIG_SP_NAME, Context.MODE_PRIVATE);
    }

    //上次登录的账号（手机号/用户名，第三方登录时为 uid）
    public String getAccount() {
        // Returns an empty string when no account has been saved.
        return preferences.getString(KEYS.ACCOUNT, "");
    }

    public void putAccount(String account) {
        preferences.edit().putString(KEYS.ACCOUNT, account).commit();
    }

    //登录密码，登录失效时用来自动重新登录
    public String getPwd() {
        return preferences.getString(KEYS.PWD, "");
    }

    public void putPwd(String pwd) {
        preferences.edit().putString(KEYS.PWD, pwd).commit();
    }

    //登录方式：login、weixin、sina、qq
    public String getLoginMode() {
        return preferences.getString(KEYS.LOGIN_MODE, "");
    }

    public void putLoginMode(String mode) {
        preferences.edit().putString(KEYS.LOGIN_MODE, mode).commit();
    }

    //商品列表模式：true 单列列表，false 两列网格
    public boolean getListMode() {
        // Defaults to true, so a fresh install shows the single-column list.
        return preferences.getBoolean(KEYS.LIST_MODE, true);
    }

    public void setListMode(boolean listMode) {
        preferences.edit().putBoolean(KEYS.LIST_MODE, listMode).commit();
    }

    //wifi 下自动更新
    public boolean getAutoUpdata() {
        // Off until the user enables it.
        return preferences.getBoolean(KEYS.AUTO_UPDATA, false);
    }

    public void setAutoUpdata(boolean autoUpdata) {
        preferences.edit().putBoolean(KEYS.AUTO_UPDATA, autoUpdata).commit();
    }

    //是否已经看过引导页
    public boolean isJoin() {
        // False on a fresh install, so the guide counts as unseen until setJoin(true) is stored.
        return preferences.getBoolean(KEYS.JOIN, false);
    }

    public void setJoin(boolean join) {
        preferences.edit().putBoolean(KEYS.JOIN, join).commit();
    }

    //购物车数量
    public int getCartNumber() {
        // Zero when never set; the value is only the number stored locally.
        return preferences.getInt(KEYS.CART_NUMBER, 0);
    }

    public void setCartNumber(int number) {
        preferences.edit().putInt(KEYS.CART_NUMBER, number).commit();
    }

    //当前底部导航的位置
    public void setModelIndex(int index) {
        preferences.edit().putInt(KEYS.MODEL_INDEX, index).commit();
    }

    //搜索框提示文字
    public String getSearchHint() {
        return preferences.getString(KEYS.SEARCH_HINT, "");
    }

    //退出登录：清除保存的密码，登录失效后不再自动登录；账号和登录方式保留用于登录页回填
    public void clearLoginStatus() {
        // After this, getPwd returns an empty string, while getAccount and getLoginMode still
        // return their saved values.
        preferences.edit().remove(KEYS.PWD).commit();
    }

    /**
     * The constants are the stored key names themselves, so renaming one orphans values already
     * saved under the old name.
     */
    private static class KEYS {
        public static final String ACCOUNT = "ACCOUNT";
        public static final String PWD = "PWD";
        public static final String LOGIN_MODE = "LOGIN_MODE";
        public static final String LIST_MODE = "LIST_MODE";
        public static final String AUTO_UPDATA = "AUTO_UPDATA";
        public static final String JOIN = "JOIN";
        public static final String CART_NUMBER = "CART_NUMBER";
        public static final String MODEL_INDEX = "MODEL_INDEX";
        public static final String SEARCH_HINT = "SEARCH_HINT";
    }
}
