/* Stand-in for the NoHttp library in this project: the outcome of one request. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {
    private final int responseCode;
    private final Headers headers;
    private final T result;
    private final Exception exception;
    private final boolean fromCache;

    public Response(int responseCode, Headers headers, T result, Exception exception, boolean fromCache) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int responseCode() {
        return responseCode;
    }

    public Headers getHeaders() {
        return headers;
    }

    /** The parsed result; null when the request failed. */
    public T get() {
        return result;
    }

    /** Why the request failed, or null. */
    public Exception getException() {
        return exception;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
