/*
 * Provides convertFailedMessage, which returns null for every response passed in.
 */
package com.melsara.car.http;

import com.yolanda.nohttp.rest.Response;

public class HttpMessageHelper
{
    public static String convertFailedMessage(Response response)
    {
        return null;
    }
}
