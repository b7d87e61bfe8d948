/*
 * Keeps the logged-in user's profile as a JSON string in private SharedPreferences, using Gson to
 * write and read it. Login state is derived from that stored entity, and clear wipes the whole
 * preference file.
 */
package com.pellavia.mfshop.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gutils.GUtils;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

//用户信息工具类
public class UserInfoHelper {
    private static UserInfoHelper config = null;
    private static final String USER_INFO_SP_NAME = "UserInfoHelper";
    private static SharedPreferences preferences;
    private Gson gson = new Gson();

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards.
     */
    public static UserInfoHelper getInstance() {
        if (config == null) config = new UserInfoHelper();
        return config;
    }

    public UserInfoHelper() {
        // The preferences field is static, so every construction, including direct use of the
        // public constructor, reassigns the handle that all instances share.
        preferences = GUtils.getSharedPreference(USER_INFO_SP_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key in this preference file, not only the user entry; commit writes
        // synchronously.
        preferences.edit().clear().commit();
    }

    public boolean isLogin() {
        // A missing or unparsable entry reads as null, and an entity with an empty user_id also
        // counts as logged out.
        if (getUserInfo() == null || TextUtils.isEmpty(getUserInfo().user_id))
            return false;
        return true;
    }

    public void putUserInfo(UserInfoEntity entity) {
        String data = gson.toJson(entity);
        GUtils.Log(data);
        preferences.edit().putString(KEYS.USER_INFO, data).commit();
    }

    public UserInfoEntity getUserInfo() {
        String data = preferences.getString(KEYS.USER_INFO, "");
        UserInfoEntity entity = null;
        try {
            // Parse errors are swallowed, so callers get null instead of an exception.
            entity = gson.fromJson(data, UserInfoEntity.class);
        } catch (Exception e) {

        }
        return entity;
    }

    private static class KEYS {
        public static final String USER_INFO = "USER_INFO";
    }
}
