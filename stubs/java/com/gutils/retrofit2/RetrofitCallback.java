// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 带下载进度的 Retrofit 回调 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /** 下载进度：总字节数、已读字节数 */
    public void onLoading(long total, long current) {
    }
}
