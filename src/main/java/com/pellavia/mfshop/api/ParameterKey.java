package com.pellavia.mfshop.api;

/**
 * Function:请求的键值的封装
 */
public class ParameterKey {

    /**
     * tokenKey
     */
    public static final String TOKEN_KEY = "api_token";
}
