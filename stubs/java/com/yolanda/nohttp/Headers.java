/* Stand-in for the NoHttp library in this project: the headers of a response. */
package com.yolanda.nohttp;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response headers; names are case-insensitive.
 */
public class Headers {
    private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers() {
    }

    /** Copies the fields of a connection; the status line (null name) is left out. */
    public Headers(Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey() != null) {
                values.computeIfAbsent(field.getKey(), k -> new ArrayList<>()).addAll(field.getValue());
            }
        }
    }

    public List<String> getValues(String name) {
        List<String> list = values.get(name);
        return list == null ? Collections.emptyList() : list;
    }

    /** The first value of the header, or null. */
    public String getValue(String name) {
        List<String> list = getValues(name);
        return list.isEmpty() ? null : list.get(0);
    }

    public String getContentType() {
        return getValue("Content-Type");
    }

    /** The cookies of every Set-Cookie header; a malformed header is skipped. */
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        for (String header : getValues("Set-Cookie")) {
            try {
                cookies.addAll(HttpCookie.parse(header));
            } catch (IllegalArgumentException ignored) {
                // not a cookie this parser understands
            }
        }
        return cookies;
    }
}
