/* Stand-in for the NoHttp library in this project: setup, queues and synchronous requests. */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.IOException;
import java.net.CookieStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NoHttp {
    private static Config config;
    /** Last good raw response of each request, for CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE. */
    private static final Map<String, Response<byte[]>> CACHE = new ConcurrentHashMap<>();

    private NoHttp() {
    }

    /** Sets the configuration used by every later request. */
    public static void initialize(Context context, Config config) {
        NoHttp.config = config;
    }

    /** A queue with the given number of worker threads. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    /**
     * Runs the request on the calling thread. A network or parse error gives a response whose
     * isSucceed() is false and whose getException() tells why.
     */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        Config current = config != null ? config : new Config();
        boolean cached = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        String key = request.getRequestMethod() + " " + request.getUrl() + " " + request.getEncodedParams();
        Response<byte[]> raw;
        try {
            raw = current.networkExecutor.execute(request, current);
        } catch (IOException e) {
            raw = cached ? CACHE.get(key) : null;
            if (raw == null) {
                return new Response<>(0, new Headers(), null, e, false);
            }
        }
        try {
            T result = request.parseResponse(raw.getHeaders(), raw.get());
            if (cached && !raw.isFromCache()) {
                CACHE.put(key, new Response<>(raw.responseCode(), raw.getHeaders(), raw.get(), null, true));
            }
            return new Response<>(raw.responseCode(), raw.getHeaders(), result, null, raw.isFromCache());
        } catch (Throwable t) {
            Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
            return new Response<>(raw.responseCode(), raw.getHeaders(), null, e, raw.isFromCache());
        }
    }

    /** Timeouts, cookie store and network executor; each setter returns this config. */
    public static class Config {
        int connectTimeout = 10 * 1000;
        int readTimeout = 10 * 1000;
        CookieStore cookieStore;
        NetworkExecutor networkExecutor = new URLConnectionNetworkExecutor();

        public Config setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Config setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Config setCookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Config setNetworkExecutor(NetworkExecutor networkExecutor) {
            this.networkExecutor = networkExecutor;
            return this;
        }
    }
}
