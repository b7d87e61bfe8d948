/*
 * OkHttp interceptor that rejects requests when the device is offline and turns HTTP failures into
 * IOExceptions. It also peeks at the JSON body for login-expired codes. On such a code it logs in
 * again synchronously with the stored account, then re-sends the original request with a fresh
 * "key" form field and returns that second response. Only one retry is attempted per request.
 */
package com.pellavia.mfshop.http;

import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.http.entity.LoginEntity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fails before any network call, so callers see a readable IOException instead of a
        // connection error.
        if (!GUtils.isNetWorkAvilable()) {
            throw new IOException("当前无网络连接!");
        }
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        if (isError(originalResponse)) {
            originalResponse.close();
            throw new IOException("服务器连接失败！请稍后再试");
        }
        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        // Buffering the whole body lets it be read here through a clone while leaving the original
        // stream intact for the code that consumes the response.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A charset declared in the Content-Type header takes precedence; otherwise UTF-8 is
            // used.
            charset = contentType.charset(UTF8);
        }
        String reyString = buffer.clone().readString(charset);
        try {
            JSONObject json = new JSONObject(reyString);
            int code = json.getInt("code");
            // Codes -210 and -220 trigger the re-login; any other code returns the response as is.
            if (code == -210 || code == -220) {
                /***
                 * 登陆失效,刷新key
                 */
                originalResponse = refushKey(request, chain, originalResponse);
                if (isError(originalResponse)) {
                    originalResponse.close();
                    throw new IOException("服务器连接失败！请稍后再试");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Only IOExceptions from the refresh propagate; other runtime failures during the
            // refresh are swallowed and the current response is returned.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
        }
        return originalResponse;
    }

    private boolean isError(Response mResponse) {
        return !mResponse.isSuccessful()
                || (mResponse.code() == 500)
                || (mResponse.code() == 404);
    }

    /**
     * Returns the original response unchanged when the user is not logged in or the stored
     * credentials are empty. Otherwise it re-logs in through the third-party or the password
     * endpoint, saves the new login data, and proceeds again with the rebuilt request.
     */
    private Response refushKey(Request request, Chain chain, Response originalResponse) throws IOException {
        if (LoginConfig.getInstance().isLogin()) {
            Call<WrapperRspEntity<LoginEntity>> call;
            if (isAuthorized()) {
                String uid = SystemConfig.getInstance().getAccount();
                String type = SystemConfig.getInstance().getLoginMode();
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(type)) {
                    return originalResponse;
                }
                Map<String, String> map = ApiHelper.getThirdPartyLoginMap(uid, "", "", "", type);
                call = ApiHelper.getService().thirdPartyLoginSysn(map);
            } else {
                String user = SystemConfig.getInstance().getAccount();
                String pwd = SystemConfig.getInstance().getPwd();
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                    return originalResponse;
                }
                call = ApiHelper.getService().login(user, pwd);
            }
            // Runs the login call synchronously on the interceptor's thread, so the original
            // request waits for it.
            WrapperRspEntity<LoginEntity> info = call.execute().body();
            //存储到用户信息工具类
            LoginConfig.getInstance().putLoginInfo(info.getData());
            Request.Builder requestBuilder = request.newBuilder();
            // Only form-encoded bodies get the new key; other request bodies are resent unchanged.
            if (request.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) request.body();
                for (int i = 0; i < oidFormBody.size(); i++) {
                    // Drops every existing "key" entry so the fresh key appended below is the only
                    // one.
                    if (!oidFormBody.encodedName(i).equals("key")) {
                        newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                }
                newFormBody.add("key", ApiHelper.getkey());
                requestBuilder.method(request.method(), newFormBody.build());
            }
            Request newRequest = requestBuilder.build();
            // The first response's body must be closed before the chain proceeds again, or its
            // connection stays held.
            originalResponse.body().close();
            originalResponse = chain.proceed(newRequest);
        }
        return originalResponse;
    }

    private boolean isAuthorized() {
        String loginMode = SystemConfig.getInstance().getLoginMode();
        // Any login mode containing qq, sina or weixin counts as third-party; for example,
        // "weixin_app" matches, and the contains checks already cover the exact matches.
        return loginMode != null
                && (TextUtils.equals(loginMode, "qq")
                || TextUtils.equals(loginMode, "sina")
                || TextUtils.equals(loginMode, "weixin")
                || loginMode.contains("qq")
                || loginMode.contains("sina")
                || loginMode.contains("weixin"));
    }
}
