/*
 * Builds the form fields and header for a courier tracking query. The fields are a request string
 * holding the shipper and tracking codes, the business id, fixed request and data types, and a
 * signature. encrypt computes the signature by passing the request string plus the app key through
 * TokenUtils.md5, then Base64-encoding that result's UTF-8 bytes with NO_WRAP.
 */
package com.pellavia.mfshop.constant;

import android.util.Base64;

import com.pellavia.mfshop.utils.TokenUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 快递鸟即时查询接口的请求参数
 */
public class KdniaoConstant {

    //快递鸟商户 ID 和 AppKey，在快递鸟申请后填入
    public static final String EBUSINESS_ID = "";
    public static final String APP_KEY = "";

    //即时查询
    private static final String REQUEST_TYPE = "1002";
    //返回 JSON
    private static final String DATA_TYPE = "2";

    /**
     * 表单参数，值由 Retrofit 负责 URL 编码
     *
     * @param shipperCode  快递公司编码
     * @param logisticCode 快递单号
     */
    public static Map<String, String> getParaneters(String shipperCode, String logisticCode) throws UnsupportedEncodingException {
        // The same string is sent as RequestData and signed, so any format change must keep the
        // two identical.
        String requestData = "{'OrderCode':'','ShipperCode':'" + shipperCode + "','LogisticCode':'" + logisticCode + "'}";
        Map<String, String> params = new HashMap<>();
        params.put("RequestData", requestData);
        params.put("EBusinessID", EBUSINESS_ID);
        params.put("RequestType", REQUEST_TYPE);
        // Signed over the raw string, before any URL encoding is applied to the form values.
        params.put("DataSign", encrypt(requestData, APP_KEY));
        params.put("DataType", DATA_TYPE);
        return params;
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        return headers;
    }

    //签名：Base64(MD5(内容 + AppKey) 的小写十六进制)
    private static String encrypt(String content, String keyValue) throws UnsupportedEncodingException {
        String md5 = TokenUtils.md5(content + keyValue);
        // NO_WRAP keeps the signature on one line, because default Base64 output adds line breaks.
        // Encoding by charset name declares UnsupportedEncodingException, which is why both
        // callers throw it.
        return Base64.encodeToString(md5.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
