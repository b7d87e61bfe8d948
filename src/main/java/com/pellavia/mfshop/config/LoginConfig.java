/*
 * Lazily created singleton that stores the login entity as Gson JSON under one key in a private
 * SharedPreferences file. getLoginInfo parses the entity back, and isLogin treats a missing entity
 * or an empty key field as logged out. loginOut removes the entry, clears the user info helper and
 * posts a LOGINOUT event on the default EventBus. The preferences handle is static and reassigned
 * by every constructor call.
 */
package com.pellavia.mfshop.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gutils.GUtils;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.http.entity.LoginEntity;

import de.greenrobot.event.EventBus;

//登录信息（key、userid）
public class LoginConfig {
    private static LoginConfig config = null;
    private static final String LOGIN_CONFIG_SP_NAME = "LoginConfig";
    private static SharedPreferences preferences;
    private Gson gson = new Gson();

    public static LoginConfig getInstance() {
        if (config == null) config = new LoginConfig();
        return config;
    }

    public LoginConfig() {
        preferences = GUtils.getSharedPreference(LOGIN_CONFIG_SP_NAME, Context.MODE_PRIVATE);
    }

    public void putLoginInfo(LoginEntity entity) {
        // commit writes synchronously, so the entry is on disk when this returns.
        preferences.edit().putString(KEYS.LOGIN_INFO, gson.toJson(entity)).commit();
    }

    //未登录时返回 null
    public LoginEntity getLoginInfo() {
        // With no saved entry the default is an empty string, which Gson parses to null; a parse
        // exception is caught and also leaves null.
        String data = preferences.getString(KEYS.LOGIN_INFO, "");
        LoginEntity entity = null;
        try {
            entity = gson.fromJson(data, LoginEntity.class);
        } catch (Exception e) {

        }
        return entity;
    }

    public boolean isLogin() {
        LoginEntity entity = getLoginInfo();
        // Both checks are needed, because a stored entity can still lack a key.
        return entity != null && !TextUtils.isEmpty(entity.key);
    }

    //退出登录：连同用户信息一起清除，并通知各页面
    public void loginOut() {
        // The entry is removed before the event is posted, so subscribers that call isLogin
        // already get false.
        preferences.edit().remove(KEYS.LOGIN_INFO).commit();
        UserInfoHelper.getInstance().clear();
        EventBus.getDefault().post(new EventStatus(EventStatus.Status.LOGINOUT));
    }

    public void clear() {
        // Unlike loginOut, this wipes every key in this file and posts no event.
        preferences.edit().clear().commit();
    }

    private static class KEYS {
        public static final String LOGIN_INFO = "LOGIN_INFO";
    }
}
