/* Stand-in for the NoHttp library in this project: a request, its parameters and its parser. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameter values are kept in the order added: a String, a File or a Binary each.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, List<Object>> params = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.DEFAULT;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Turns the response body into the result; a throw makes the response a failed one. */
    public abstract T parseResponse(Headers headers, byte[] responseBody) throws Throwable;

    public void add(String key, String value) {
        put(key, value);
    }

    public void add(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void add(String key, File file) {
        put(key, file);
    }

    public void add(String key, Binary binary) {
        put(key, binary);
    }

    /** Each element is one value of the key; Files and Binaries are sent as file parts. */
    public void add(String key, List<?> values) {
        for (Object value : values) {
            put(key, value instanceof File || value instanceof Binary ? value : String.valueOf(value));
        }
    }

    private void put(String key, Object value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, List<Object>> getParams() {
        return params;
    }

    /** True when a File or Binary is among the values, so a POST goes as multipart/form-data. */
    public boolean isMultipart() {
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                if (!(value instanceof String)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text parameters as key=value pairs joined by '&', both URL-encoded in UTF-8. */
    public String getEncodedParams() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                if (value instanceof String) {
                    out.append(out.length() > 0 ? "&" : "")
                            .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode((String) value, StandardCharsets.UTF_8));
                }
            }
        }
        return out.toString();
    }
}
