/* Stand-in for the NoHttp library in this project: sends one request over the network. */
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.IOException;

public interface NetworkExecutor {

    /**
     * Sends the request and answers the raw body as the response's result.
     *
     * @throws IOException when the network fails or the server answers an HTTP error status.
     */
    Response<byte[]> execute(Request<?> request, NoHttp.Config config) throws IOException;
}
