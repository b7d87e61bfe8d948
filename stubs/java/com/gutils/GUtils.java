// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;

public class GUtils {
    private static final String TAG = "GUtils";
    private static Context sContext;

    /** 缓存目录（以 / 结尾） */
    public static String CACHE_ROOT_PATH;
    /** 图片保存目录（以 / 结尾） */
    public static String IMAGE_SAVE_PATH;

    /** 在 Application.onCreate 中调用一次 */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File cache = sContext.getExternalCacheDir();
        if (cache == null) cache = sContext.getCacheDir();
        File images = sContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (images == null) images = new File(sContext.getFilesDir(), "images");
        cache.mkdirs();
        images.mkdirs();
        CACHE_ROOT_PATH = cache.getAbsolutePath() + "/";
        IMAGE_SAVE_PATH = images.getAbsolutePath() + "/";
        if (sContext instanceof Application)
            GActivityManager.register((Application) sContext);
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static SharedPreferences getSharedPreference(String name) {
        return getSharedPreference(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreference(String name, int mode) {
        return sContext.getSharedPreferences(name, mode);
    }

    public static int dip2px(float dp) {
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showShort(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetWorkAvilable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int getAppVersionCode() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void closeInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void Log(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void Log(String tag, Throwable e) {
        android.util.Log.e(tag, String.valueOf(e), e);
    }
}
