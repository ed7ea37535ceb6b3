/* Stand-in for the NoHttp library in this project: the HTTP methods the app sends. */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
