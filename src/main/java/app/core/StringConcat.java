package app.core;

/**
 * Text joined from parts.
 */
public final class StringConcat {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
