// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2.rxjava;

import retrofit2.Response;

/** 非 2xx 的 HTTP 响应 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
    }

    public int code() {
        return code;
    }
}
