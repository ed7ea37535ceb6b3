/* Stand-in for the NoHttp library in this project: how a request uses the response cache. */
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /** Network only. */
    DEFAULT,
    /** When the network fails, answer with the last good body of the same request, if one is kept. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
