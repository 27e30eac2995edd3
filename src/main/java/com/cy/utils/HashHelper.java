/*
 * Hashes text encoded as UTF-8 with SHA-1; each of the 20 digest bytes becomes two hex digits, so
 * the result is 40 characters.
 */
package com.cy.utils;

import java.security.MessageDigest;

public class HashHelper {
    // SHA-1，小写十六进制
    public static String hash(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
