/*
 * Singleton over a private preferences file that records liked ids as boolean keys. putLove stores
 * true, deleteLove removes the key, and getLove reports false for any id that was never stored or
 * was removed.
 */
package com.pellavia.mfshop.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gutils.GUtils;

//本地记录点过赞的动态/评论 id
public class LoveConfig {
    private static LoveConfig config = null;
    private static final String LOVE_CONFIG_SP_NAME = "LoveConfig";
    private static SharedPreferences preferences;

    public static LoveConfig getInstance() {
        if (config == null) config = new LoveConfig();
        return config;
    }

    public LoveConfig() {
        preferences = GUtils.getSharedPreference(LOVE_CONFIG_SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getLove(String id) {
        // The id itself is the preference key, so post ids and comment ids share one key space.
        return preferences.getBoolean(id, false);
    }

    public void putLove(String id) {
        preferences.edit().putBoolean(id, true).commit();
    }

    public void deleteLove(String id) {
        preferences.edit().remove(id).commit();
    }
}
