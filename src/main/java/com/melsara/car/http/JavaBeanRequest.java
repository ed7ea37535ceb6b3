/*
 * A NoHttp RestRequest that decodes the response body to text and then parses it with fastjson
 * into the generic type captured at construction.
 */
package com.melsara.car.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.RestRequest;
import com.yolanda.nohttp.rest.StringRequest;

/**
 * 将响应解析为JavaBean的请求
 */
public class JavaBeanRequest<T> extends RestRequest<T>
{
    /**
     * Holds the full generic target, for example a list of beans, which a plain Class object could
     * not express.
     */
    private TypeReference<T> type;
    /**
     * Create Java Bean Request.
     *
     * @param url           请求的url地址.
     * @param requestMethod {@link RequestMethod}.
     * @param type          响应解析的目标类型.
     */
    public JavaBeanRequest(String url, RequestMethod requestMethod, TypeReference<T> type)
    {
        super(url, requestMethod);
        this.type = type;
    }

    /**
     * 按泛型类型做json解析
     */
    @Override
    public T parseResponse(Headers headers, byte[] responseBody) throws Throwable
    {
        // Decodes the body bytes to a String using the charset given by the headers, then maps
        // that JSON onto type.
        String json = StringRequest.parseResponseString(headers, responseBody);
        return JSON.parseObject(json, type);
    }
}
