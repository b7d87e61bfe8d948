// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2.rxjava;

/** 非 2xx 的 HTTP 响应 */
public class HttpException extends RuntimeException {
}
