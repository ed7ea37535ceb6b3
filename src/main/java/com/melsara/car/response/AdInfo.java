/*
 * Serializable holder pairing a name with a URL, both set by the constructor and publicly writable
 * afterwards.
 */
package com.melsara.car.response;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public String name;
    public String url;

    public AdInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
