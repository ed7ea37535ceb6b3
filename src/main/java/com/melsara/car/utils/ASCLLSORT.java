/*
 * Builds the sorted key=value string used for signing.
 */
package com.melsara.car.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 参数按ASCII码排序拼接，用作签名
 */
public class ASCLLSORT {

    /**
     * 按key的ASCII码从小到大排序，跳过值为null或空的参数，拼成key=value&key=value
     *
     * @param urlEncode  是否对value做UTF-8的URL编码
     * @param keyToLower 是否把key转成小写
     */
    public static String formatUrlMap(Map<String, String> paraMap, boolean urlEncode, boolean keyToLower) {
        List<String> keys = new ArrayList<>(paraMap.keySet());
        // Keys sort by character code, so capitals come first. For example, {b=2, A=1, c=""} gives
        // the order A, b, c.
        Collections.sort(keys);
        StringBuilder buf = new StringBuilder();
        try {
            for (String key : keys) {
                String value = paraMap.get(key);
                // Null and empty values are dropped together with their key, so the example above
                // yields "A=1&b=2".
                if (value == null || value.isEmpty()) {
                    continue;
                }
                if (urlEncode) {
                    // UTF-8 URL encoding turns a space into "+" and CJK text into %XX escapes. For
                    // example, "a b" becomes "a+b".
                    value = URLEncoder.encode(value, "utf-8");
                }
                // The separator goes before every pair except the first one kept, so skipped
                // values leave no empty "&&".
                if (buf.length() > 0) {
                    buf.append('&');
                }
                buf.append(keyToLower ? key.toLowerCase() : key).append('=').append(value);
            }
        } catch (UnsupportedEncodingException e) {
            // A failure to encode returns null rather than a partial string.
            return null;
        }
        return buf.toString();
    }
}
