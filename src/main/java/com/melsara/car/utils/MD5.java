/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 lowercase hex
 * digits.
 */
package com.melsara.car.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5 {

    /**
     * 32位小写十六进制MD5
     */
    public static String get32MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a negative byte into 0..255, and %02x pads it to two digits. For
                // example, byte -1 gives "ff" and byte 5 gives "05".
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns null if the runtime offers no MD5 digest.
            return null;
        }
    }
}
