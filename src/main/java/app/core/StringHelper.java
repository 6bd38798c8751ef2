/*
 * Builds strings and StringBuilders from fixed parts, wraps a single pair in a new HashMap, and
 * rejects a null tag.
 */
package app.core;

import java.util.HashMap;

/**
 * Small string and map builders shared by many callers, and a null check.
 */
public final class StringHelper {

    public static StringBuilder builder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, int second) {
        return first + second;
    }

    /**
     * The builder is returned unfinished, so the caller can keep appending before calling
     * toString.
     */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * The builder passed in is changed in place before its whole content is returned.
     */
    public static String appendToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Fails with NullPointerException when the tag is null. */
    public static void checkTag(Object tag) {
        java.util.Objects.requireNonNull(tag);
    }

    /**
     * Each call returns a new, mutable map holding just the one pair.
     */
    public static HashMap hashMapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
