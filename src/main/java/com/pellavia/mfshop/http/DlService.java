/*
 * Android service that downloads and installs an app update described by the UpdataEntity passed
 * in its start intent. If an APK named from the app name and version is already in the cache
 * directory, it installs that and skips the download. Otherwise it shows a progress notification
 * and starts an asynchronous Retrofit download. An OkHttp interceptor wraps the response body so
 * read progress reaches the callback, which updates the notification. When the download finishes
 * or fails, the callback removes the notification, installs the file if it was written, and stops
 * the service.
 */
package com.pellavia.mfshop.http;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.FileResponseBody;
import com.gutils.retrofit2.GRetrofitFileDownloadUtils;
import com.gutils.retrofit2.RetrofitCallback;
import com.gutils.retrofit2.gson.GsonConverterFactory;
import com.jpush.R;
import com.pellavia.mfshop.api.ShopApi;
import com.pellavia.mfshop.http.entity.UpdataEntity;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DlService extends Service {
    private Context mContext;
    /**
     * Last percentage passed to updateNotification, used to skip repeated notifications for the
     * same or lower value.
     */
    private int preProgress = 0;
    /**
     * Fixed id, so initNotification, updateNotification and cancelNotification all act on the same
     * notification.
     */
    private int NOTIFY_ID = 0x146;
    private NotificationManager notificationManager;
    /***
     * 通知栏
     */
    private NotificationCompat.Builder builder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        // The system can restart a service with a null intent; in that case no update data exists,
        // so nothing is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            updataEntity = (UpdataEntity) intent.getSerializableExtra("DATA_KEY");
            updataApp();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private UpdataEntity updataEntity;
    private String saveFileName;

    private void updataApp() {
        // The cached file name is app name plus version plus ".apk", the same name the download is
        // saved under, so a finished earlier download is reused.
        String path = checkPackageIsDownload(getString(R.string.app_name) + updataEntity.version + ".apk");
        if (!TextUtils.isEmpty(path)) {
            installApk(new File(path));
            return;
        }
        // saveFileName is only assigned when both the URL and the version are non-empty.
        if (!TextUtils.isEmpty(updataEntity.apk_url) && !TextUtils.isEmpty(updataEntity.version)) {
            saveFileName = getString(R.string.app_name) + updataEntity.version + ".apk";
        }
        initNotification(getString(R.string.app_name) + "更新");
        final RetrofitCallback<ResponseBody> callback = new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean writtenToDisk = false;
                if (response.isSuccessful()) {
                    GUtils.Log("server contacted and has file");
                    // The body is written to the cache root path under saveFileName; the result
                    // decides between installing and deleting.
                    writtenToDisk = GRetrofitFileDownloadUtils.writeResponseBodyToDisk(
                            response.body(), GUtils.CACHE_ROOT_PATH + saveFileName);
                    GUtils.Log("file download was a success? " + writtenToDisk);
                } else {
                    GUtils.Log("server contact failed");
                }
                cancelNotification();
                // The file is built even when the server call failed, so the delete branch also
                // removes anything left at that path.
                File apk = new File(GUtils.CACHE_ROOT_PATH + saveFileName);
                if (writtenToDisk) {
                    installApk(apk);
                } else {
                    // a partial file would be taken for a finished download next time
                    apk.delete();
                }
                DlService.this.stopSelf();
            }

            @Override
            public void onLoading(long total, long current) {
                super.onLoading(total, current);
                // Converts bytes read into a whole percentage; for example, 512 of 2048 bytes
                // gives 512 * 100 / 2048 = 25.
                updateNotification(current * 100 / total);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                GUtils.Log("error");
                cancelNotification();
                DlService.this.stopSelf();
            }
        };
        // The same callback object goes both to the service builder, where the interceptor uses it
        // for progress, and to enqueue, which uses it for the result.
        Call<ResponseBody> call = getRetrofitService(callback).downloadFileWithDynamicUrlSync(updataEntity.apk_url);
        call.enqueue(callback);
    }

    /**
     * Returns the full cached path when the file exists, otherwise an empty string that updataApp
     * treats as "not downloaded".
     */
    String checkPackageIsDownload(String name) {
        if (TextUtils.isEmpty(name)) return "";
        if (new File(GUtils.CACHE_ROOT_PATH + name).exists())
            return GUtils.CACHE_ROOT_PATH + name;
        return "";
    }

    /**
     * Builds a fresh client for each download so the interceptor can be bound to this particular
     * callback.
     */
    private <T> ShopApi getRetrofitService(final RetrofitCallback<T> callback) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                // Replacing the body with a FileResponseBody makes reads of the stream report
                // progress to the callback's onLoading.
                return originalResponse.newBuilder()
                        .body(new FileResponseBody<T>(originalResponse.body(), callback))
                        .build();
            }
        });
        // 适用于Retrofit的converter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/shopapi/index.php/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ShopApi service = retrofit.create(ShopApi.class);
        return service;
    }

    private void installApk(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent is started from a service context rather than an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This MIME type makes the system package installer handle the file URI.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);

    }

    /***
     * 创建通知栏
     */
    public void initNotification(String title) {
        // The bar starts at 0 of a maximum of 100, matching the percentages computed in onLoading.
        builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(com.lorvevio.xicheng.R.drawable.ic_launcher)
                .setContentText("0%")
                .setContentTitle(title)
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /***
     * 更新通知栏
     */
    public void updateNotification(long progress) {
        int currProgress = (int) progress;
        // Only a higher percentage than last time reposts the notification; for example, repeated
        // calls with 25 after 25 post nothing, which limits notify calls during fast reads.
        if (preProgress < currProgress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, (int) progress, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = (int) progress;
    }

    /***
     * 取消通知栏
     */
    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }
}
