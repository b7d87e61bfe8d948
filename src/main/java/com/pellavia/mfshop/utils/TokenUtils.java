/*
 * Builds the api_token request parameter as the MD5 of model followed by action. It puts the token
 * into a new mutable map that callers then fill with their own parameters.
 */
package com.pellavia.mfshop.utils;

import com.pellavia.mfshop.api.ParameterKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口校验参数 api_token 的生成
 */
public class TokenUtils {

    /**
     * 默认请求参数，已包含 api_token，调用者继续往里放接口自己的参数
     */
    public static Map<String, String> getDefaultMD5Params(String model, String action) {
        Map<String, String> params = new HashMap<>();
        params.put(ParameterKey.TOKEN_KEY, getMD5OfToken(model, action));
        return params;
    }

    /**
     * api_token：model 与 action 拼接后的 MD5（32 位小写十六进制）
     */
    public static String getMD5OfToken(String model, String action) {
        // Plain string concatenation with no separator; a null part becomes the text "null".
        return md5(model + action);
    }

    /**
     * MD5 的 32 位小写十六进制
     */
    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0–255, so %02x prints exactly two digits
                // (byte -1 becomes ff). The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Wrapped unchecked because every Java platform is required to provide MD5 and UTF-8,
            // so callers need no catch.
            throw new RuntimeException(e);
        }
    }
}
