package com.fennora.a.k;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /** The value's text, or "" for null. */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }
}
