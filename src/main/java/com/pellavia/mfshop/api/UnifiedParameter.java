/*
 * Attaches one shared parameter map to a BasicParamsInterceptor builder, so its entries go out as
 * both form fields and query parameters.
 */
package com.pellavia.mfshop.api;

import com.gutils.retrofit2.BasicParamsInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 统一添加其他参数
 */
public class UnifiedParameter {
    /**
     * 添加其他参数,同时作为表单参数和查询参数
     *
     * @param builder 拦截器构建器
     */
    public static BasicParamsInterceptor.Builder addMyParam(BasicParamsInterceptor.Builder builder) {
        Map<String, String> map = new HashMap<>();

        // The same map instance feeds both calls; returning the builder lets callers keep
        // chaining.
        return builder.addParamsMap(map).addQueryParamsMap(map);
    }

}
