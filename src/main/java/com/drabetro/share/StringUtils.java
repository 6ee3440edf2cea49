/*
 * Null-tolerant text helpers: null or all-blank text counts as empty, and text that fails to parse
 * as a long becomes 0.
 */
package com.drabetro.share;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
