/*
 * Turns a failed request's exception into a user-facing message string after logging it. Checks
 * run in a fixed order: network problem, then server problem, then JSON parse error, else a
 * generic server message, so the first match wins. Overloads for Exception and Throwable are
 * picked by the argument's static type.
 */
package com.pellavia.mfshop.exception;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonParseException;
import com.gutils.GUtils;
import com.gutils.retrofit2.rxjava.HttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

public class HttpErrorHelper {

    /**
     * Logs the exception object itself, whereas the Throwable overload logs only its getMessage
     * text.
     */
    public static String getMessage(Exception ex) {
        GUtils.Log("HttpError", ex);
        if (isNetworkProblem(ex))
            return "网络异常！请链接网络";
        if (isServerProblem(ex))
            return "服务器异常！";
        if (isJsonParseException(ex))
            return "数据解析异常！";
        return "服务器异常";
    }
    /**
     * A caller holding a Throwable lands here; unlike the Exception path, the server check below
     * omits ConnectException, so a ConnectException with the network available reaches the final
     * fallback message.
     */
    public static String getMessage(Throwable ex) {
        GUtils.Log("HttpError", ex.getMessage());
        if (isNetworkProblem(ex))
            return "网络异常！请链接网络";
        if (isServerProblem(ex))
            return "服务器异常！";
        if (isJsonParseException(ex))
            return "数据解析异常！";
        return "服务器异常";

    }

    /**
     * An unknown host or a refused connection is a network problem only while the device has no
     * network; any other IOException gets the network message, because this check runs before
     * isServerProblem.
     */
    private static boolean isNetworkProblem(Exception ex) {
        // UnknownHostException and ConnectException both extend IOException, so this test must
        // come first; otherwise they would always count as network problems. Example: an unknown
        // host with the network up returns false here, then isServerProblem returns true.
        if (ex instanceof UnknownHostException || ex instanceof ConnectException)
            return !GUtils.isNetWorkAvilable();
        if (ex instanceof NetworkErrorException || ex instanceof IOException)
            return true;
        return false;
    }

    private static boolean isServerProblem(Exception ex) {
        return ex instanceof HttpException
                || ex instanceof UnknownHostException
                || ex instanceof ConnectException;
    }

    private static boolean isJsonParseException(Exception ex) {
        return ex instanceof JsonParseException;
    }


    /**
     * Same rule and ordering as the Exception overload.
     */
    private static boolean isNetworkProblem(Throwable ex) {
        if (ex instanceof UnknownHostException || ex instanceof ConnectException)
            return !GUtils.isNetWorkAvilable();
        if (ex instanceof NetworkErrorException || ex instanceof IOException)
            return true;
        return false;
    }

    /**
     * Omits ConnectException, unlike the Exception overload.
     */
    private static boolean isServerProblem(Throwable ex) {
        return ex instanceof HttpException
                || ex instanceof UnknownHostException;
    }

    private static boolean isJsonParseException(Throwable ex) {
        return ex instanceof JsonParseException;
    }
}
