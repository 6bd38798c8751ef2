package app.core;

/**
 * String checks.
 */
public final class StringUtils {

    /** True for a string with some text other than whitespace. */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }
}
