// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** 给每个请求统一加参数：表单参数加到表单请求体，查询参数加到 url */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> paramsMap = new LinkedHashMap<>();
    private final Map<String, String> queryParamsMap = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (!queryParamsMap.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : queryParamsMap.entrySet())
                url.addQueryParameter(e.getKey(), e.getValue());
            builder.url(url.build());
        }
        if (!paramsMap.isEmpty() && request.body() instanceof FormBody) {
            FormBody old = (FormBody) request.body();
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < old.size(); i++)
                body.addEncoded(old.encodedName(i), old.encodedValue(i));
            for (Map.Entry<String, String> e : paramsMap.entrySet())
                body.add(e.getKey(), e.getValue());
            builder.method(request.method(), body.build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addParamsMap(Map<String, String> map) {
            interceptor.paramsMap.putAll(map);
            return this;
        }

        public Builder addQueryParamsMap(Map<String, String> map) {
            interceptor.queryParamsMap.putAll(map);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
