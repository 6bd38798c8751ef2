package app.core;

/**
 * Ends a StringBuilder with the given values and returns its text.
 */
public final class BuilderUtil {

    public static String finishWithIntAndChar(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishWithStrings(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
