/*
 * Builds Retrofit instances that all share one lazily created OkHttpClient, using either a Gson
 * converter or a converter that returns bodies as raw strings. The client runs its interceptors in
 * order: TokenInterceptor, the common parameters from UnifiedParameter, then ServerInterceptor.
 * The host is therefore rewritten last, after the earlier interceptors have seen the original URL.
 * toServerUrl does the rewriting and is public, so other code can map URLs the same way. It reads
 * the system property on every call, so a changed value affects later requests without rebuilding
 * the client.
 */
package com.pellavia.mfshop.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gutils.retrofit2.BasicParamsInterceptor;
import com.pellavia.mfshop.api.UnifiedParameter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit：OkHttp（TokenInterceptor、统一参数）+ RxJava 适配器 + 转换器。
 * 设置了 JVM 系统属性 mfshop.server（如 http://127.0.0.1:8765）时，所有请求改发到该地址的
 * scheme、host、port，路径和参数不变；未设置时不做任何改动。
 */
public class MyRetrofitHelper {

    public static final String SERVER_PROPERTY = "mfshop.server";

    public enum FactoryType {
        //响应体原样作为 String 返回
        OBJECT
    }

    /**
     * Shared by every Retrofit built here and created only inside the synchronized getClient.
     */
    private static OkHttpClient client;

    public static Retrofit init(String baseUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static Retrofit init(String baseUrl, FactoryType type) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // The one case, OBJECT, installs StringConverterFactory, which Retrofit uses for String
        // return types.
        switch (type) {
            case OBJECT:
                builder.addConverterFactory(new StringConverterFactory());
                break;
        }
        return builder.build();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients; every later call
     * returns the same instance.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(UnifiedParameter.addMyParam(new BasicParamsInterceptor.Builder()).build())
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * 设置了 mfshop.server 时，把地址的 scheme、host、port 换成它的；否则原样返回。
     */
    public static String toServerUrl(String url) {
        // OkHttp returns null for strings it cannot parse as an http or https URL, such as
        // relative paths, and those are returned unchanged.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        return toServerUrl(httpUrl).toString();
    }

    private static HttpUrl toServerUrl(HttpUrl url) {
        // Read on each call rather than cached, so the redirect follows the property's current
        // value.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // An unparseable property value is ignored rather than failing the request.
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }

    //把请求改发到 mfshop.server
    private static class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = toServerUrl(request.url());
            // The reference comparison works because toServerUrl returns the same object when
            // nothing changes, so a new request is built only when redirecting.
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }

    //响应体转成 String
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for other types lets Retrofit try the next converter factory.
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        // The finally block closes the body even when reading fails, which
                        // releases the connection.
                        try {
                            return value.string();
                        } finally {
                            value.close();
                        }
                    }
                };
            }
            return null;
        }
    }
}
